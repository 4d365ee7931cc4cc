/*
 * Holds one immutable nail item of a template, built by filling a mutable builder and calling
 * build(). The constructor copies the builder's values and picks the type: the palette-only type
 * whenever a color is set, otherwise a case-insensitive match on the type name. It then uses the
 * case numbers from NailTemplateSwitchMaps to decide by type whether a label is required and
 * whether the secondary color string is parsed. The builder's copy constructor turns a built item
 * back into builder form, so it can be changed and rebuilt.
 */
package com.renvivel.perfectlib.ph.camera;

import com.renvivel.perfectlib.NailPosition;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.MakeupColor;
import com.renvivel.perfectlib.photo.template.TemplateUtils;

import java.util.Locale;
import java.util.Objects;

/**
 * A single nail item of a nail template, built by {@link NailTemplateBuilder}.
 */
public final class NailTemplate
{
   /**
    * Never null, because an unmatched or null type name falls back to POLISH_IMAGE.
    */
   public final TemplateType  type;
   public final String        imagePath;
   public final int           index;
   public final NailPosition  position;
   public final int           offsetX;
   public final int           offsetY;
   public final int           rotation;
   public final int           scale;
   public final int           thickness;
   public final float         strength;
   public final String        label;
   public final int           priority;

   public final MakeupColor   color;
   public final MakeupColor   secondaryColor;

   public NailTemplate(final NailTemplateBuilder builder)
   {
      this.position = builder.position;
      this.color = builder.color;
      this.index = builder.index;
      this.offsetX = builder.offsetX;
      this.offsetY = builder.offsetY;
      this.rotation = builder.rotation;
      this.scale = builder.scale;
      this.thickness = builder.thickness;
      this.priority = builder.priority;
      this.imagePath = builder.imagePath;

      // a palette color alone selects the palette-only type
      this.type = this.color != null ? TemplateType.V14_PALETTE_ONLY_CASE : TemplateType.fromDisplayName(builder.type);

      // Case numbers from the map are 1 for POLISH_IMAGE, 2 for TIP_SHAPE, 3 for TIP_IMAGE, 4 for
      // POLISH_COLOR and 0 for the palette-only type. The first three require a label, so a null
      // builder label throws NullPointerException here; the others drop it.
      switch (NailTemplateSwitchMaps.templateTypeSwitchMap[this.type.ordinal()])
      {
         case 1:
         case 2:
         case 3:
            this.label = Objects.requireNonNull(builder.label);
            break;
         default:
            this.label = null;
            break;
      }

      // Only TIP_SHAPE (2) and POLISH_COLOR (4) read builder.secondaryColor; for every other type
      // that string is ignored and the field stays null.
      switch (NailTemplateSwitchMaps.templateTypeSwitchMap[this.type.ordinal()])
      {
         case 2:
         case 4:
            this.secondaryColor = new MakeupColor(TemplateUtils.parseColor(builder.secondaryColor));
            break;
         default:
            this.secondaryColor = null;
            break;
      }

      this.strength = builder.strength;
   }

   public enum TemplateType
   {
      V14_PALETTE_ONLY_CASE("not part of template format; for handling v14 palette only case"),

      POLISH_IMAGE("PolishImage"),
      POLISH_COLOR("PolishColor"),
      TIP_SHAPE("TipShape"),
      TIP_IMAGE("TipImage");

      /**
       * @return
       *    True if the type is a {@link #POLISH_IMAGE}. False otherwise.
       */
      public final boolean isPolishImage()
      {
         return this == POLISH_IMAGE;
      }

      /**
       * @return
       *    True if the type is a {@link #TIP_SHAPE} or a {@link #TIP_IMAGE}. False otherwise.
       */
      public final boolean isTipType()
      {
         switch (this)
         {
            case TIP_SHAPE:
            case TIP_IMAGE:
               return true;
            default:
               return false;
         }
      }

      /**
       * equalsIgnoreCase matches "tipshape" to TIP_SHAPE and never matches null, so a null or
       * unknown name yields POLISH_IMAGE instead of an error.
       */
      public static TemplateType fromDisplayName(final String displayName)
      {
         for (final TemplateType type : copyValues())
            if (type.displayName.equalsIgnoreCase(displayName))
               return type;

         return POLISH_IMAGE;
      }

      /**
       * Each call returns a separate array, so a caller that changes it leaves other callers
       * unaffected.
       */
      public static TemplateType[] copyValues()
      {
         return values().clone();
      }

      public final String displayName;

      private TemplateType(final String value)
      {
         this.displayName = value;
      }
   }

   /**
    * Nothing is checked until build() runs the NailTemplate constructor, which is where a missing
    * label for a labelled type fails.
    */
   public static final class NailTemplateBuilder
   {
      public NailTemplateBuilder()
      {

      }

      /**
       * A template builder that copies the properties of an existing {@code NailTemplate}.
       *
       * @param template
       *    The {@code NailTemplate} to copy.
       */
      public NailTemplateBuilder(final NailTemplate template)
      {
         this.position = template.position;
         // The source item's color reference is shared here, while setColor wraps its argument in
         // a new MakeupColor.
         this.color = template.color;
         this.index = template.index;
         this.offsetX = template.offsetX;
         this.offsetY = template.offsetY;
         this.rotation = template.rotation;
         this.scale = template.scale;
         this.thickness = template.thickness;
         this.priority = template.priority;
         this.imagePath = template.imagePath;
         // Storing the display name lets the rebuilt item resolve to the same type; a palette-only
         // source resolves through its copied color instead.
         this.type = template.type.displayName;
         this.label = template.label;
         // Keeps the low 24 bits as six lowercase hex digits and drops alpha, so 0xFF12AB34
         // becomes "12ab34".
         this.secondaryColor = template.secondaryColor == null ? null : String.format(Locale.US, "%06x", template.secondaryColor.color & 0xffffff);
         this.strength = template.strength;
      }

      public NailPosition   position;
      public MakeupColor    color;
      public int            index;
      public int            offsetX;
      public int            offsetY;
      public int            rotation;
      public int            scale;
      public int            thickness;
      public int            priority;
      public String         imagePath;

      public String         type;
      /**
       * Builders that never set a strength use this default; the copy constructor overwrites it.
       */
      public float          strength = 1.5f;
      public String         label;
      public String         secondaryColor;

      public final NailTemplate build()
      {
         return new NailTemplate(this);
      }

      public final void setStrength(float strength)
      {
         this.strength = strength;
      }

      public final void setIndex(int index)
      {
         this.index = index;
      }

      public final void setPosition(NailPosition position)
      {
         this.position = position;
      }

      public final void setColor(MakeupColor color)
      {
         // Any non-null color makes the built item the palette-only type, whatever the type string
         // says.
         this.color = new MakeupColor(color);
      }

      public final void setImagePath(String imagePath)
      {
         this.imagePath = imagePath;
      }

      public final void setOffsetX(int offsetX)
      {
         this.offsetX = offsetX;
      }

      public final void setType(String type)
      {
         this.type = type;
      }

      public final void setOffsetY(int offsetY)
      {
         this.offsetY = offsetY;
      }

      public final void setLabel(String label)
      {
         this.label = label;
      }

      public final void setRotation(int rotation)
      {
         this.rotation = rotation;
      }

      public final void setSecondaryColor(String secondaryColor)
      {
         this.secondaryColor = secondaryColor;
      }

      public final void setScale(int scale)
      {
         this.scale = scale;
      }

      public final void setThickness(int thickness)
      {
         this.thickness = thickness;
      }

      public final void setPriority(int priority)
      {
         this.priority = priority;
      }
   }
}
