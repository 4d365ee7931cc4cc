/*
 * Record of a stored template with its referenced ids, size and last-modified time, convertible to
 * ContentValues for a database row. The shorter constructors chain to the full one and default
 * size to 0. The id-only form also uses lastModified 0 and no referenced ids.
 */
package com.renvivel.perfectlib.photo.template;

import android.content.ContentValues;

import com.renvivel.perfectlib.makeupcam.template.TemplatePaths;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TemplateEntry {
   public final String id;
   public final List referencedIds;
   public final long size;
   public final long lastModified;

   public TemplateEntry(String id) {
      this(id, Collections.<String>emptyList(), 0L);
   }

   /**
    * A null referencedId yields a one-element list holding null, not an empty list.
    */
   public TemplateEntry(String id, String referencedId, long lastModified) {
      this(id, Collections.singletonList(referencedId), lastModified);
   }

   public TemplateEntry(String id, Collection<String> referencedIds, long lastModified) {
      this(id, referencedIds, 0L, lastModified);
   }

   public TemplateEntry(String id, Collection<String> referencedIds, long size, long lastModified) {
      this.id = id;
      List ids;
      if(referencedIds != null) {
         // Copied into an unmodifiable list, so later changes to the caller's collection do not
         // show here; null becomes an empty list.
         ids = Collections.unmodifiableList(new ArrayList<String>(referencedIds));
      } else {
         ids = Collections.emptyList();
      }

      this.referencedIds = ids;
      this.size = size;
      this.lastModified = lastModified;
   }

   public final ContentValues toContentValues() {
      ContentValues values = new ContentValues();
      values.put("Id", this.id);
      // The referenced ids go into a single column as one JSON string produced by
      // TemplatePaths.toJsonString.
      values.put("ReferencedIds", TemplatePaths.toJsonString(this.referencedIds));
      values.put("Size", Long.valueOf(this.size));
      values.put("LastModified", Long.valueOf(this.lastModified));
      return values;
   }
}
