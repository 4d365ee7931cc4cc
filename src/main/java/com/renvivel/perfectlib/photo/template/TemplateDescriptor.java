/*
 * Immutable description of a template: its id, name, tags, description, attributes, path,
 * referenced ids, extra ids and priority. The constructor snapshots tags, referencedIds and
 * extraIds into immutable lists and turns null into an empty list, so those three can be read
 * without null checks. Builder copies an existing descriptor so that some fields can be replaced
 * before build creates a new one.
 */
package com.renvivel.perfectlib.photo.template;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

public final class TemplateDescriptor {
   public final String id;
   public final String name;
   public final List tags;
   public final String description;
   public final List attributes;
   public final String path;
   public final List referencedIds;
   public final List extraIds;
   public final int priority;

   public TemplateDescriptor(String id, String name, List<String> tags, String description, List<String> attributes, String path, List<String> referencedIds, List<String> extraIds, int priority) {
      this.id = id;
      this.name = name;
      List tagList;
      if(tags == null) {
         tagList = Collections.emptyList();
      } else {
         // ImmutableList.copyOf rejects null elements, so a tags list containing null makes the
         // constructor throw NullPointerException; the same holds for the two id lists below.
         tagList = ImmutableList.copyOf(tags);
      }

      this.tags = tagList;
      this.description = description;
      // Stored by reference without a null check, unlike the three copied lists, so it may be null
      // and reflects later changes to the caller's list.
      this.attributes = attributes;
      this.path = path;
      List referencedIdList;
      if(referencedIds == null) {
         referencedIdList = Collections.emptyList();
      } else {
         referencedIdList = ImmutableList.copyOf(referencedIds);
      }

      this.referencedIds = referencedIdList;
      List extraIdList;
      if(extraIds == null) {
         extraIdList = Collections.emptyList();
      } else {
         extraIdList = ImmutableList.copyOf(extraIds);
      }

      this.extraIds = extraIdList;
      this.priority = priority;
   }

   /**
    * Returns the empty string when there are no referenced ids, otherwise the first id in the
    * order given to the constructor.
    */
   public final String getFirstReferencedId() {
      String result;
      if(this.referencedIds.isEmpty()) {
         result = "";
      } else {
         result = (String)this.referencedIds.get(0);
      }

      return result;
   }

   /**
    * Only tags, description, attributes, referencedIds and extraIds can be reassigned; id, name,
    * path and priority always come from the source descriptor.
    */
   public static final class Builder {
      public final String id;
      public final String name;
      public List tags;
      public String description;
      public List attributes;
      public final String path;
      public List referencedIds;
      public List extraIds;
      public final int priority;

      public Builder(TemplateDescriptor descriptor) {
         this.id = descriptor.id;
         this.name = descriptor.name;
         this.tags = descriptor.tags;
         this.description = descriptor.description;
         this.attributes = descriptor.attributes;
         this.path = descriptor.path;
         this.referencedIds = descriptor.referencedIds;
         this.extraIds = descriptor.extraIds;
         this.priority = descriptor.priority;
      }

      /**
       * The lists pass through the constructor again, so a null assigned to tags, referencedIds or
       * extraIds becomes an empty list, and each is copied anew.
       */
      public final TemplateDescriptor build() {
         return new TemplateDescriptor(this.id, this.name, this.tags, this.description, this.attributes, this.path, this.referencedIds, this.extraIds, this.priority);
      }
   }
}
