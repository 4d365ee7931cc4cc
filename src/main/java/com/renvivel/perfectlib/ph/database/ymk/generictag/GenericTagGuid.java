/*
 * An immutable value holding a type, a subType, a tag id, a 3D flag and a guid, copied from
 * GenericTagGuidBuilder. Construction throws NullPointerException when type, subType or guid is
 * null. tagId and is3d are copied as they are, with defaults of 0 and false.
 */
package com.renvivel.perfectlib.ph.database.ymk.generictag;

import java.util.Objects;

public final class GenericTagGuid {
   public final String type;
   public final String subType;
   public final long tagId;
   public final boolean is3d;
   public final String guid;

   public GenericTagGuid(GenericTagGuid.GenericTagGuidBuilder builder) {
      String type = builder.type;
      Objects.requireNonNull(type);
      this.type = type;
      String subType = builder.subType;
      Objects.requireNonNull(subType);
      this.subType = subType;
      this.tagId = builder.tagId;
      this.is3d = builder.is3d;
      String guid = builder.guid;
      Objects.requireNonNull(guid);
      this.guid = guid;
   }

   public static final class GenericTagGuidBuilder {
      public String type;
      public String subType;
      public long tagId;
      public boolean is3d;
      public String guid;
   }
}
