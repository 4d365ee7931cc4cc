// Stand-in for the push SDK's event attributes (com.batch.android, served by no registry).
package com.batch.android;

import java.util.HashMap;
import java.util.Map;

public final class BatchEventAttributes {

    final Map<String, Object> values = new HashMap<>();

    public BatchEventAttributes put(String key, String value) {
        values.put(key, value);
        return this;
    }
}
