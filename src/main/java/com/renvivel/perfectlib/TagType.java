/*
 * Lists the tag categories that TagHandler's queries accept. Each constant pairs a feature type
 * string and a sub type key with a 3D flag, and has its own availability test against
 * PerfectLib.functionalities. TagHandler passes featureType, subType and is3d into its database
 * filters, and its public list methods return early without querying when isAvailable() is true.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;

@Keep
@KeepPublicClassMembers
public enum TagType {
    /**
     * LOOK is the only constant with is3d false, and its isAvailable() is true only when MAKEUP
     * and HAIR_COLOR are both absent.
     */
    LOOK("look", "", false){
        @Override
        public boolean isAvailable() {
            return !PerfectLib.functionalities.contains(Functionality.MAKEUP) &&
                    !PerfectLib.functionalities.contains(Functionality.HAIR_COLOR);
        }
    },
    BLUSH(SkuBeautyMode.FeatureType.BLUSH.toString(), "", true) {
        @Override
        public boolean isAvailable() {
            return !PerfectLib.functionalities.contains(Functionality.MAKEUP);
        }
    },
    EYELINER(SkuBeautyMode.FeatureType.EYE_LINE.toString(), "", true) {
        @Override
        public boolean isAvailable() {
            return !PerfectLib.functionalities.contains(Functionality.MAKEUP);
        }
    },
    EYESHADOW(SkuBeautyMode.FeatureType.EYE_SHADOW.toString(), "", true) {
        @Override
        public boolean isAvailable() {
            return !PerfectLib.functionalities.contains(Functionality.MAKEUP);
        }
    },
    EYEBROW(SkuBeautyMode.FeatureType.EYE_BROW.toString(), "", true) {
        @Override
        public boolean isAvailable() {
            return !PerfectLib.functionalities.contains(Functionality.MAKEUP);
        }
    },
    /**
     * HIGHLIGHTER, CONTOUR and HIGHLIGHTER_AND_CONTOUR share the FACE_CONTOUR_PATTERN feature
     * type, so the sub type key is what separates their query results.
     */
    HIGHLIGHTER(SkuBeautyMode.FeatureType.FACE_CONTOUR_PATTERN.toString(),
            ItemSubType.HIGHLIGHT.getKey(), true) {
        @Override
        public boolean isAvailable() {
            return !PerfectLib.functionalities.contains(Functionality.MAKEUP);
        }
    },
    CONTOUR(SkuBeautyMode.FeatureType.FACE_CONTOUR_PATTERN.toString(),
            ItemSubType.CONTOUR.getKey(), true) {
        @Override
        public boolean isAvailable() {
            return !PerfectLib.functionalities.contains(Functionality.MAKEUP);
        }
    },
    HIGHLIGHTER_AND_CONTOUR(SkuBeautyMode.FeatureType.FACE_CONTOUR_PATTERN.toString(),
            ItemSubType.HIGHLIGHT_CONTOUR.getKey(), true) {
        @Override
        public boolean isAvailable() {
            return !PerfectLib.functionalities.contains(Functionality.MAKEUP);
        }
    },
    FOUNDATION(SkuBeautyMode.FeatureType.SKIN_TONE.toString(), "", true) {
        @Override
        public boolean isAvailable() {
            return !PerfectLib.functionalities.contains(Functionality.MAKEUP);
        }
    },
    LIPSTICK(SkuBeautyMode.FeatureType.LIPSTICK.toString(), "", true) {
        @Override
        public boolean isAvailable() {
            return !PerfectLib.functionalities.contains(Functionality.MAKEUP);
        }
    },
    MASCARA(SkuBeautyMode.FeatureType.EYE_LASH.toString(), "", true) {
        @Override
        public boolean isAvailable() {
            return !PerfectLib.functionalities.contains(Functionality.MAKEUP);
        }
    },
    /**
     * HAIR_DYE is the one constant gated on HAIR_COLOR rather than MAKEUP.
     */
    HAIR_DYE(SkuBeautyMode.FeatureType.HAIR_DYE.toString(), "", true) {
        @Override
        public boolean isAvailable() {
            return !PerfectLib.functionalities.contains(Functionality.HAIR_COLOR);
        }
    };

    /**
     * Returns true when the functionality this constant depends on is missing from
     * PerfectLib.functionalities. TagHandler's list methods treat true as the signal to skip the
     * query.
     */
    public abstract boolean isAvailable();

    TagType(String featureType, String subType, boolean is3d) {
        this.featureType = featureType;
        this.subType = subType;
        this.is3d = is3d;
    }

    /**
     * featureType and subType are the Type and SubType values matched in
     * TagHandler.getGenericTagGuids; is3d decides whether those results are filtered against
     * ProductMaskDetail.
     */
    final String featureType;
    final String subType;
    final boolean is3d;
}
