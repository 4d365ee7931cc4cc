/*
 * An immutable tag group value that is filled from GenericTagGroupBuilder. Construction throws
 * NullPointerException when the builder's type or name is null. id and isFreeTag are copied as
 * they are, with defaults of 0 and false.
 */
package com.renvivel.perfectlib.ph.database.ymk.generictag;

import java.util.Objects;

public class GenericTagGroup {
   public final String type;
   public final long id;
   public final String name;
   public final boolean isFreeTag;

   public GenericTagGroup(GenericTagGroup.GenericTagGroupBuilder builder) {
      String type = builder.type;
      Objects.requireNonNull(type);
      this.type = type;
      this.id = builder.id;
      String name = builder.name;
      Objects.requireNonNull(name);
      this.name = name;
      this.isFreeTag = builder.isFreeTag;
   }

   public static final class GenericTagGroupBuilder {
      public String type;
      public long id;
      public String name;
      public boolean isFreeTag;
   }
}
