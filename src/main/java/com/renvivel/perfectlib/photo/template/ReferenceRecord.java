/*
 * Pairs an id with the ids it references and writes both into a ContentValues row. The referenced
 * ids go in as a single JSON string built by TemplatePaths.
 */
package com.renvivel.perfectlib.photo.template;

import android.content.ContentValues;

import com.renvivel.perfectlib.makeupcam.template.TemplatePaths;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ReferenceRecord {
    public final String id;
    public final List<String> referencedIds;

    public ReferenceRecord(String id, String referencedId) {
        this.id = id;
        // The single-id form makes a one-element list; a null id is kept as that one element.
        this.referencedIds = Collections.singletonList(referencedId);
    }

    public ReferenceRecord(String id, Collection<String> referencedIds) {
        this.id = id;
        // A null collection gives an empty list. Guava's copyOf rejects null elements and keeps
        // the caller's order.
        this.referencedIds = referencedIds != null ? ImmutableList.copyOf(referencedIds) : Collections.emptyList();
    }

    public final ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Id", this.id);
        contentValues.put("ReferencedIds", TemplatePaths.toJsonString(this.referencedIds));
        return contentValues;
    }
}
