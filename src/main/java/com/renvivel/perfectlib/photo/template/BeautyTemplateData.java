/*
 * Holds Gson-mapped template data and helpers that pull typed attribute entries out of it. An
 * ItemList wraps a list of Item2 records, each with an id, an Attributes2 payload of pattern,
 * palette, texture and shape slots, and a last-modified time. The getters walk that list and keep
 * only slots that were actually filled, judged by comparing each slot by reference against the
 * shared default instances set in the Attributes2 constructor. asOptional separately wraps
 * TemplateUtils.TemplateData, yielding absent only when it has neither items nor extra items.
 */
package com.renvivel.perfectlib.photo.template;

import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.ph.template.idc.IdcItem;
import com.renvivel.perfectlib.ph.template.idc.IdcPalette;
import com.renvivel.perfectlib.ph.template.idc.ItemDescriptor;
import com.renvivel.perfectlib.ph.template.idc.TemplateAttributes;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class BeautyTemplateData {
   /**
    * Returns data wrapped when at least one of extraItems or items is non-empty and
    * Optional.absent() when both are empty; both lists must be non-null because isEmpty is called
    * on them.
    */
   public static Optional asOptional(TemplateUtils.TemplateData data) {
      Optional result;
      if(!data.extraItems.isEmpty()) {
         if(!data.items.isEmpty()) {
            result = Optional.of(data);
         } else {
            result = Optional.of(data);
         }
      } else if(!data.items.isEmpty()) {
         result = Optional.of(data);
      } else {
         result = Optional.absent();
      }

      return result;
   }

   @Gsonlizable
   public static final class Attributes2 {
      final ItemDescriptor pattern;
      final IdcPalette palette;
      final TemplateAttributes texture;
      final IdcItem shape;

      /**
       * Gson can use a private no-argument constructor, so fields missing from the JSON keep these
       * defaults rather than becoming null.
       */
      private Attributes2() {
         ItemDescriptor defaultPattern = ItemDescriptor.DEFAULT;
         this.pattern = defaultPattern;
         IdcPalette defaultPalette = IdcPalette.INSTANCE;
         this.palette = defaultPalette;
         TemplateAttributes defaultTexture = TemplateAttributes.EMPTY;
         this.texture = defaultTexture;
         IdcItem defaultShape = IdcItem.INSTANCE;
         this.shape = defaultShape;
      }

      /**
       * Delegates to the private constructor so Item2 can build the same all-default payload; the
       * argument is ignored.
       */
      public Attributes2(int unused) {
         this();
      }
   }

   @Gsonlizable
   public static final class Item2 {
      final String id;
      final BeautyTemplateData.Attributes2 payload;
      final long lastModified;

      /**
       * Defaults are an empty id, an all-default payload and time 0, so an item whose JSON lacks
       * an id is skipped by every ItemList getter.
       */
      public Item2() {
         this.id = "";
         this.payload = new BeautyTemplateData.Attributes2((int)0);
         this.lastModified = 0L;
      }
   }

   @Gsonlizable
   public static class ItemList {
      /**
       * Starts as an immutable empty list so an ItemList whose JSON lacks result reads as empty;
       * the getters also guard against null through MoreCollections.isNullOrEmpty.
       */
      List<BeautyTemplateData.Item2> result = Collections.emptyList();

      private ItemList() {}

      /**
       * Collects (pattern, lastModified) pairs in list order. An item qualifies only if its id is
       * non-empty, its pattern is not the ItemDescriptor.DEFAULT instance and the pattern's
       * attr_guid is non-empty. For example, items with ids "a", "" and "b", where "b" has no
       * pattern, give one pair, for "a". Returns an immutable empty list when result is null or
       * empty, otherwise a new ArrayList that may itself be empty.
       */
      public final List getPatternEntries() {
         List entries;
         if(MoreCollections.isNullOrEmpty(this.result)) {
            entries = Collections.emptyList();
         } else {
            ArrayList list = new ArrayList();
            Iterator iterator = this.result.iterator();

            while(iterator.hasNext()) {
               BeautyTemplateData.Item2 item = (BeautyTemplateData.Item2)iterator.next();
               if(!TextUtils.isEmpty(item.id)) {
                  ItemDescriptor pattern = item.payload.pattern;
                  // The check is by reference, so a pattern equal in content to DEFAULT but a
                  // different instance passes here and is then judged by attr_guid alone.
                  if(pattern != ItemDescriptor.DEFAULT && !TextUtils.isEmpty(pattern.attr_guid)) {
                     list.add(Pair.create(pattern, Long.valueOf(item.lastModified)));
                  }
               }
            }

            entries = list;
         }

         return entries;
      }

      /**
       * Applies the same filter as getPatternEntries but returns the bare ItemDescriptor objects
       * without timestamps.
       */
      public final List getPatterns() {
         List entries;
         if(MoreCollections.isNullOrEmpty(this.result)) {
            entries = Collections.emptyList();
         } else {
            ArrayList list = new ArrayList();
            Iterator iterator = this.result.iterator();

            while(iterator.hasNext()) {
               BeautyTemplateData.Item2 item = (BeautyTemplateData.Item2)iterator.next();
               if(!TextUtils.isEmpty(item.id)) {
                  ItemDescriptor pattern = item.payload.pattern;
                  if(pattern != ItemDescriptor.DEFAULT && !TextUtils.isEmpty(pattern.attr_guid)) {
                     list.add(pattern);
                  }
               }
            }

            entries = list;
         }

         return entries;
      }

      /**
       * Same walk for the palette slot, compared by reference against IdcPalette.INSTANCE; each
       * match becomes a (palette, lastModified) pair.
       */
      public final List getPaletteEntries() {
         List entries;
         if(MoreCollections.isNullOrEmpty(this.result)) {
            entries = Collections.emptyList();
         } else {
            ArrayList list = new ArrayList();
            Iterator iterator = this.result.iterator();

            while(iterator.hasNext()) {
               BeautyTemplateData.Item2 item = (BeautyTemplateData.Item2)iterator.next();
               if(!TextUtils.isEmpty(item.id)) {
                  IdcPalette palette = item.payload.palette;
                  if(palette != IdcPalette.INSTANCE && !TextUtils.isEmpty(palette.attr_guid)) {
                     list.add(Pair.create(palette, Long.valueOf(item.lastModified)));
                  }
               }
            }

            entries = list;
         }

         return entries;
      }

      /**
       * Same walk for the texture slot, compared by reference against TemplateAttributes.EMPTY.
       */
      public final List getTextureEntries() {
         List entries;
         if(MoreCollections.isNullOrEmpty(this.result)) {
            entries = Collections.emptyList();
         } else {
            ArrayList list = new ArrayList();
            Iterator iterator = this.result.iterator();

            while(iterator.hasNext()) {
               BeautyTemplateData.Item2 item = (BeautyTemplateData.Item2)iterator.next();
               if(!TextUtils.isEmpty(item.id)) {
                  TemplateAttributes texture = item.payload.texture;
                  if(texture != TemplateAttributes.EMPTY && !TextUtils.isEmpty(texture.attr_guid)) {
                     list.add(Pair.create(texture, Long.valueOf(item.lastModified)));
                  }
               }
            }

            entries = list;
         }

         return entries;
      }

      /**
       * Same walk for the shape slot, compared by reference against IdcItem.INSTANCE.
       */
      public final List getShapeEntries() {
         List entries;
         if(MoreCollections.isNullOrEmpty(this.result)) {
            entries = Collections.emptyList();
         } else {
            ArrayList list = new ArrayList();
            Iterator iterator = this.result.iterator();

            while(iterator.hasNext()) {
               BeautyTemplateData.Item2 item = (BeautyTemplateData.Item2)iterator.next();
               if(!TextUtils.isEmpty(item.id)) {
                  IdcItem shape = item.payload.shape;
                  if(shape != IdcItem.INSTANCE && !TextUtils.isEmpty(shape.attr_guid)) {
                     list.add(Pair.create(shape, Long.valueOf(item.lastModified)));
                  }
               }
            }

            entries = list;
         }

         return entries;
      }
   }
}
