/*
 * An immutable tag value that is filled from the mutable GenericTagBuilder. The constructor throws
 * NullPointerException when the builder's type, name or imgUrl is null. It copies id and
 * tagGroupId as they are, which is 0 if they were never set.
 */
package com.renvivel.perfectlib.ph.database.ymk.generictag;

import java.util.Objects;

public final class GenericTag {
   public final String type;
   public final long id;
   public final String name;
   public final String imgUrl;
   public final long tagGroupId;

   public GenericTag(GenericTag.GenericTagBuilder builder) {
      String type = builder.type;
      Objects.requireNonNull(type);
      this.type = type;
      this.id = builder.id;
      String name = builder.name;
      Objects.requireNonNull(name);
      this.name = name;
      String imgUrl = builder.imgUrl;
      Objects.requireNonNull(imgUrl);
      this.imgUrl = imgUrl;
      this.tagGroupId = builder.tagGroupId;
   }

   /**
    * The builder's fields are public and are not checked until the builder is handed to the
    * GenericTag constructor.
    */
   public static final class GenericTagBuilder {
      public String type;
      public long id;
      public String name;
      public String imgUrl;
      public long tagGroupId;
   }
}
