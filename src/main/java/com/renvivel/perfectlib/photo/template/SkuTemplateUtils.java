/*
 * Maps SKU feature names to beauty modes and classifies modes. beautyModeFromFeatureName first
 * resolves the name case-insensitively to a FeatureType. It then picks the first BeautyMode, in
 * declaration order, with that feature type, and returns UNDEFINED when none matches.
 */
package com.renvivel.perfectlib.photo.template;

import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;

public abstract class SkuTemplateUtils {
   /**
    * An unknown name gives FeatureType.UNDEFINED, so the result is then the first mode declared
    * with that feature type, which need not be BeautyMode.UNDEFINED.
    */
   public static BeautyMode beautyModeFromFeatureName(String featureName) {
      SkuBeautyMode.FeatureType featureType = parseFeatureType(featureName);
      BeautyMode result = BeautyMode.UNDEFINED;
      BeautyMode[] modes = BeautyMode.values();
      int count = modes.length;

      for(int index = 0; index < count; ++index) {
         BeautyMode mode = modes[index];
         if(mode.getFeatureType() == featureType) {
            result = mode;
            break;
         }
      }

      return result;
   }

   /**
    * EYE_CONTACT, FACE_ART and FACE_ART_LAYER_2 always return true; every other mode defers to its
    * isAccessory flag, and a null mode throws NullPointerException at the switch.
    */
   public static boolean isFaceOrAccessoryMode(BeautyMode mode) {
      boolean result;
      switch(mode) {
      case EYE_CONTACT:
      case FACE_ART:
      case FACE_ART_LAYER_2:
         result = true;
         break;
      default:
         result = mode.isAccessory();
      }

      return result;
   }

   /**
    * Sub item mode: the SKU item is the pattern and the sub item its palette, as for face and
    * accessory modes (ApplyEffectUtility.generateApplySkuInfo).
    */
   public static boolean isSubItemMode(BeautyMode mode) {
      return isFaceOrAccessoryMode(mode);
   }

   // the last matching feature type wins
   public static SkuBeautyMode.FeatureType parseFeatureType(String featureName) {
      SkuBeautyMode.FeatureType result = SkuBeautyMode.FeatureType.UNDEFINED;
      SkuBeautyMode.FeatureType[] types = SkuBeautyMode.FeatureType.values();
      int count = types.length;

      for(int index = 0; index < count; ++index) {
         SkuBeautyMode.FeatureType type = types[index];
         // A null featureName matches nothing, since equalsIgnoreCase returns false for null, so
         // the result stays UNDEFINED.
         if(type.toString().equalsIgnoreCase(featureName)) {
            result = type;
         }
      }

      return result;
   }
}
