/*
 * Gives each makeup feature type a label and a makeup version number; toString returns the label,
 * and getMakeupVersion finds the version from a label.
 */
package com.renvivel.perfectlib.ymk.model;

public final class SkuBeautyMode {
    private SkuBeautyMode() {
    }

    public enum FeatureType
    {
        BLUSH("blush", 71),
        SKIN_TONE("skin_toner", 39),
        EYE_SHADOW("eye_shadow", 80),
        EYE_CONTACT("eye_contact", 11),
        EYE_BROW("eye_brow", 85),
        EYE_LINE("eye_line", 87),
        EYE_LASH("eye_lash", 15),
        LIPSTICK("lipstick", 88),
        HAIR_DYE("hair_dye", 42),
        EYE_WEAR("eye_wear", 63),
        HAIR_BAND("hair_band", 0),
        NECKLACE("necklace", 60),
        EARRINGS("earrings", 91),
        FACE_CONTOUR_PATTERN("face_contour_pattern", 69),
        LIP_LINER("lip_liner", 94),
        NAIL("nail", 15),
        WATCH("watch", 81),
        BRACELET("bracelet", 82),
        RING("ring", 83),
        JEWELRY("jewelry", 78),
        BACKGROUND("background", 44),
        BRONZER("bronzer", 51),
        CONCEALER("concealer", 52),
        UNDEFINED("", 0);
    
        private final String label;
        private final int makeupVersion;
    
        private FeatureType(String label, int makeupVersion)
        {
            this.label = label;
            this.makeupVersion = makeupVersion;
        }
    
        /**
         * Returns the label, not the constant name, so Enum.valueOf cannot read this output back:
         * SKIN_TONE prints "skin_toner".
         */
        @Override
        public final String toString()
        {
            return label;
        }
    
        /**
         * Matches the label exactly, case included, in declaration order. "lipstick" gives 88,
         * while "Lipstick", null or an unknown label gives 0. HAIR_BAND also has 0, so a result of
         * 0 does not show whether the label was found.
         */
        public static int getMakeupVersion(String label)
        {
            for (FeatureType type : values())
            {
                if (type.label.equals(label))
                {
                    return type.makeupVersion;
                }
            }
            return 0;
        }
    }
}
