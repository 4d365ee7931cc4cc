// Stand-in for the push SDK's profile editor (com.batch.android, served by no registry): the
// attributes are kept in this editor only; save() sends nothing.
package com.batch.android;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class BatchProfileAttributeEditor {

    final Map<String, Object> attributes = new HashMap<>();

    BatchProfileAttributeEditor() {}

    /**
     * Keys and values are stored exactly as given, while the SDK refuses attribute names that are
     * not letters, digits or underscores of up to 30 characters; this stub checks neither.
     */
    public BatchProfileAttributeEditor setAttribute(String key, boolean value) {
        attributes.put(key, value);
        return this;
    }

    public BatchProfileAttributeEditor setAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public BatchProfileAttributeEditor removeAttribute(String key) {
        attributes.remove(key);
        return this;
    }

    @SuppressWarnings("unchecked")
    public BatchProfileAttributeEditor addToArray(String key, String value) {
        Object current = attributes.get(key);
        Set<String> values = current instanceof Set ? (Set<String>) current : new LinkedHashSet<>();
        values.add(value);
        attributes.put(key, values);
        return this;
    }

    public BatchProfileAttributeEditor removeFromArray(String key, String value) {
        Object current = attributes.get(key);
        if (current instanceof Set) {
            ((Set<?>) current).remove(value);
        }
        return this;
    }

    public void save() {}
}
