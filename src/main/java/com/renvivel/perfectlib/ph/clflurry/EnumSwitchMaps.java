/*
 * Builds three lookup tables that turn the ordinal of a BeautyMode, PerfectEffect or
 * YMKFeatures.EventFeature constant into a small case number for switch statements. Each table is
 * sized from its enum's values() and filled in a static block when the class is first used. Listed
 * constants get consecutive numbers from 1 in the order written. Every other constant keeps 0,
 * which matches no case and so takes a switch's default branch. A number means something only
 * within its own table: case 1 is FACE_RESHAPE in one table, RING in the next and Eyelashes in the
 * third.
 */
package com.renvivel.perfectlib.ph.clflurry;

import com.renvivel.perfectlib.PerfectEffect;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.YMKFeatures;

/**
 * The class is abstract with only static members, so it cannot be instantiated directly, and
 * package-private, so only this package reads the tables.
 */
abstract class EnumSwitchMaps
{
   /**
    * There is one slot per BeautyMode constant, indexed by ordinal. Ordinals are read during
    * initialization, so reordering the enum keeps each constant's case number, while a constant
    * added to the enum but not listed below stays 0.
    */
   public static final int[] beautyModeSwitchMap = new int[BeautyMode.values().length];
   static
   {
      // Each assignment sits in its own try. A constant missing from the BeautyMode loaded at run
      // time raises NoSuchFieldError on access, which leaves only that slot at 0 while the
      // remaining entries are still filled.
      try
      {
         // Cases 1 to 3 give FACE_RESHAPE and its left and right forms adjacent numbers, and cases
         // 4 to 6 do the same for CHIN_RESHAPE.
         beautyModeSwitchMap[BeautyMode.FACE_RESHAPE.ordinal()] = 1;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.FACE_RESHAPE_LEFT.ordinal()] = 2;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.FACE_RESHAPE_RIGHT.ordinal()] = 3;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.CHIN_RESHAPE.ordinal()] = 4;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.CHIN_RESHAPE_LEFT.ordinal()] = 5;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.CHIN_RESHAPE_RIGHT.ordinal()] = 6;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         // Cases 7 to 10 are further face shape modes, each a single entry without side variants.
         beautyModeSwitchMap[BeautyMode.CHIN_LENGTH.ordinal()] = 7;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.FACE_WIDTH.ordinal()] = 8;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.FACE_CHEEKBONE.ordinal()] = 9;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.FACE_JAW.ordinal()] = 10;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         // Cases 11 to 16 are the nose modes.
         beautyModeSwitchMap[BeautyMode.NOSE_SIZE.ordinal()] = 11;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.NOSE_LENGTH.ordinal()] = 12;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.NOSE_BRIDGE.ordinal()] = 13;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.NOSE_TIP.ordinal()] = 14;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.NOSE_WING.ordinal()] = 15;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.NOSE_WIDTH.ordinal()] = 16;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         // Cases 17 to 23 are the eye modes; only EYE_SIZE has left and right forms, numbered 18
         // and 19.
         beautyModeSwitchMap[BeautyMode.EYE_SIZE.ordinal()] = 17;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.EYE_SIZE_LEFT.ordinal()] = 18;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.EYE_SIZE_RIGHT.ordinal()] = 19;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.EYE_WIDTH.ordinal()] = 20;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.EYE_HEIGHT.ordinal()] = 21;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.EYE_DISTANCE.ordinal()] = 22;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.EYE_SLANT.ordinal()] = 23;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         // Cases 24 to 29 are the lip modes, with the upper and lower height as 27 and 28.
         beautyModeSwitchMap[BeautyMode.LIP_SIZE.ordinal()] = 24;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.LIP_WIDTH.ordinal()] = 25;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.LIP_HEIGHT.ordinal()] = 26;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.LIP_HEIGHT_UPPER.ordinal()] = 27;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.LIP_HEIGHT_LOWER.ordinal()] = 28;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.LIP_PEAK.ordinal()] = 29;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         // Cases 30 to 33 are the last BeautyMode constants listed, so 33 is the highest number
         // used in this table.
         beautyModeSwitchMap[BeautyMode.SKIN_SMOOTHER.ordinal()] = 30;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.TEETH_WHITENER.ordinal()] = 31;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.EYE_LASHES.ordinal()] = 32;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         beautyModeSwitchMap[BeautyMode.FACE_CONTOUR.ordinal()] = 33;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
   }

   /**
    * This block runs after the first one, in textual order, during the same class initialization.
    * The first block cannot stop it, because each NoSuchFieldError is caught where it arises. Only
    * RING, BRACELET and WATCH get cases, 1 to 3; every other PerfectEffect constant keeps 0.
    */
   public static final int[] perfectEffectSwitchMap = new int[PerfectEffect.values().length];
   static
   {
      try
      {
         perfectEffectSwitchMap[PerfectEffect.RING.ordinal()] = 1;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         perfectEffectSwitchMap[PerfectEffect.BRACELET.ordinal()] = 2;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         perfectEffectSwitchMap[PerfectEffect.WATCH.ordinal()] = 3;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
   }

   /**
    * The EventFeature constants listed below get cases 1 to 25 in written order, so Foundation is
    * 3 and RedEyeRemoval is 25. Any EventFeature constant not listed keeps 0.
    */
   public static final int[] eventFeatureSwitchMap = new int[YMKFeatures.EventFeature.values().length];
   static
   {
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.Eyelashes.ordinal()] = 1;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.Eyebrows.ordinal()] = 2;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.Foundation.ordinal()] = 3;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.Bronzer.ordinal()] = 4;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.Concealer.ordinal()] = 5;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.EyeColor.ordinal()] = 6;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.Wig.ordinal()] = 7;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.HairDye.ordinal()] = 8;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.Blush.ordinal()] = 9;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.EyeLiner.ordinal()] = 10;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.EyeShadow.ordinal()] = 11;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         // FaceContourPattern (12) and FaceContour (14) are separate constants with separate
         // cases, as are FaceHighlight (13) and HighlightContour (15).
         eventFeatureSwitchMap[YMKFeatures.EventFeature.FaceContourPattern.ordinal()] = 12;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.FaceHighlight.ordinal()] = 13;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.FaceContour.ordinal()] = 14;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.HighlightContour.ordinal()] = 15;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.LipColor.ordinal()] = 16;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.DoubleEyelid.ordinal()] = 17;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.FaceArt.ordinal()] = 18;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         // EyeWear, Necklace and Earrings take 19 to 21. RING, BRACELET and WATCH are numbered in
         // their own table, so their cases 1 to 3 never clash with the numbers here.
         eventFeatureSwitchMap[YMKFeatures.EventFeature.EyeWear.ordinal()] = 19;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.Necklace.ordinal()] = 20;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.Earrings.ordinal()] = 21;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.LipLiner.ordinal()] = 22;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.Background.ordinal()] = 23;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         eventFeatureSwitchMap[YMKFeatures.EventFeature.BlemishRemoval.ordinal()] = 24;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
      try
      {
         // All numbers in this table are distinct, and the highest is 25, held by RedEyeRemoval.
         eventFeatureSwitchMap[YMKFeatures.EventFeature.RedEyeRemoval.ordinal()] = 25;
      }
      catch (final NoSuchFieldError ignored)
      {
      }
   }
}
