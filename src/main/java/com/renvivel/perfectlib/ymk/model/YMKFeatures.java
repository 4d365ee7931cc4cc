/*
 * Holds one enum that pairs each feature constant with the prefix string used to tag applied
 * features; the outer class only hosts it. Each prefix is set once by the enum constructor and
 * read back unchanged through getApplyPrefixName, with no lookup, conversion or fallback. Prefixes
 * follow no single naming rule, so callers must go through the constant rather than derive a
 * string from its name.
 */
package com.renvivel.perfectlib.ymk.model;

public final class YMKFeatures {
    /**
     * Private so the holder can't be instantiated; all use goes through the nested enum.
     */
    private YMKFeatures() {
    }

    /**
     * Each constant carries the prefix name used to tag applied features.
     */
    public enum EventFeature
    {
        Looks                   ("looks"),
        SkinSmoothener          ("skinsmooth"),
        Foundation              ("foundation"),
        Blush                   ("blush"),
        /**
         * Prefixes mix styles: "faceReshape" here is camelCase while the left and right variants
         * below are snake_case, so no single rule derives a prefix from the constant name.
         */
        FaceReshaper            ("faceReshape"),
        FaceReshaperLeft        ("face_shaper_left"),
        FaceReshaperRight       ("face_shaper_right"),
        FaceContour             ("faceContour"),
        /**
         * "face_contour" differs from FaceContour's "faceContour" only by the underscore and
         * letter case, so even a case-insensitive match keeps them apart.
         */
        FaceContourPattern      ("face_contour"),
        FaceHighlight           ("face_highlight"),
        HighlightContour        ("highlightcontour"),
        NoseEnhance             ("noseEnhance"),
        BlemishRemoval          ("blemishRemoval"),
        ShineRemoval            ("shineRemoval"),
        /**
         * FaceArt is tagged "face_paint", a prefix that does not follow its constant name.
         */
        FaceArt                 ("face_paint"),
        /**
         * Mustache shares the empty prefix with UNDEFINED, so the prefix alone cannot tell them apart.
         */
        Mustache                (""),
        EyeLiner                ("eyeliner"),
        Eyelashes               ("eyelashes"),
        /**
         * "fakeeyelashes" ends with Eyelashes' "eyelashes", so a suffix match on prefixes would
         * confuse the two.
         */
        FakeEyelashes           ("fakeeyelashes"),
        EyeShadow               ("eyeshadow"),
        Eyebrows                ("eyebrows"),
        EyeColor                ("eyecolor"),
        EyeBagRemoval           ("eyeBagRemoval"),
        EyeEnlarger             ("eyeEnlarger"),
        RedEyeRemoval           ("redEyeRemoval"),
        DoubleEyelid            ("eyelid"),
        EyeSparkle              ("eyeSparkle"),
        /**
         * The prefix differs from the constant name for several entries, for example LipColor is
         * "lipstick" and HairDye is "haircolor"; compare by constant, not by name.
         */
        LipColor                ("lipstick"),
        TeethWhitener           ("teethWhitener"),
        Wig                     ("wig"),
        HairDye                 ("haircolor"),
        EyeWear                 ("eyewear"),
        /**
         * HairBand uses "headband", not a form of its constant name.
         */
        HairBand                ("headband"),
        Necklace                ("necklace"),
        Earrings                ("earrings"),
        Hat                     ("hat"),
        LipLiner                ("lipliner"),
    
        /**
         * LipReshape is tagged "lip_size", unlike its constant name.
         */
        LipReshape              ("lip_size"),
        LipWidth                ("lip_width"),
        LipHeight               ("lip_height"),
        LipHeightUpper          ("lip_height_upper"),
        LipHeightLower          ("lip_height_lower"),
        LipPeak                 ("lip_peak"),
        ChinReshaper            ("chin_shaper"),
        ChinReshaperLeft        ("chin_shaper_left"),
        ChinReshaperRight       ("chin_shaper_right"),
        ChinLength              ("chin_length"),
        FaceWidth               ("face_width"),
        FaceCheekbone           ("cheekbone"),
        FaceJaw                 ("jaw"),
        NoseSize                ("nose_size"),
    
        /**
         * NoseLength's prefix is "nose_lift", not a length-based name.
         */
        NoseLength              ("nose_lift"),
    
        NoseBridge              ("nose_bridge"),
        NoseTip                 ("nose_tip"),
        NoseWing                ("nose_wing"),
        NoseWidth               ("nose_width"),
        EyeWidth                ("eye_width"),
        EyeHeight               ("eye_height"),
        EyeLeft                 ("eye_size_left"),
        EyeRight                ("eye_size_right"),
        EyeDistance             ("eye_distance"),
        EyeAngle                ("eye_angle"),
        Nails                   ("nails"),
        Watch                   ("watch"),
        Bracelet                ("bracelet"),
        Ring                    ("ring"),
        /**
         * Jewelry's prefix is "stacking".
         */
        Jewelry                 ("stacking"),
        Background              ("background"),
        Bronzer                 ("bronzer"),
        Concealer               ("concealer"),
        /**
         * A scan of values() comparing prefixes meets Mustache before UNDEFINED, since both use ""
         * and values() follows declaration order.
         */
        UNDEFINED               ("");
        /**
         * Final and assigned once in the constructor, so a constant's prefix can't change at
         * runtime.
         */
        private final String applyPrefixName;
    
        EventFeature(String applyPrefixName)
        {
            this.applyPrefixName = applyPrefixName;
        }

        /**
         * May be empty for Mustache and UNDEFINED.
         */
        public final String getApplyPrefixName()
        {
            return applyPrefixName;
        }
    }
}
