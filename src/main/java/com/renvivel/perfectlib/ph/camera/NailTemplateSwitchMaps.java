/*
 * Maps each TemplateType ordinal to the case number that the NailTemplate constructor switches on.
 * V14_PALETTE_ONLY_CASE is not listed, so it keeps 0 and takes the default branch.
 */
package com.renvivel.perfectlib.ph.camera;

import com.renvivel.perfectlib.ph.camera.NailTemplate.TemplateType;

abstract class NailTemplateSwitchMaps
{
   public static final int[] templateTypeSwitchMap = new int[TemplateType.copyValues().length];
   static
   {
      // Each assignment has its own try, so a constant missing at run time, which raises
      // NoSuchFieldError, leaves only that slot at 0.
      try
      {
         templateTypeSwitchMap[TemplateType.POLISH_IMAGE.ordinal()] = 1;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         templateTypeSwitchMap[TemplateType.TIP_SHAPE.ordinal()] = 2;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         templateTypeSwitchMap[TemplateType.TIP_IMAGE.ordinal()] = 3;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         templateTypeSwitchMap[TemplateType.POLISH_COLOR.ordinal()] = 4;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
   }
}
