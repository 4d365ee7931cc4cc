/*
 * Refines a BeautyMode into finer item kinds, each holding its parent mode, an event feature that
 * may be null, a primary key and the set of keys it answers to. The of method resolves a parent
 * mode and a key string to a sub-type, falling back to NONE.
 */
package com.renvivel.perfectlib.ymk.model;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public enum ItemSubType
{
    NONE                    (BeautyMode.UNDEFINED, null, "none"),
    
    EYELASHES               (BeautyMode.EYE_LASHES, YMKFeatures.EventFeature.FakeEyelashes, "eyelashes"),
    MASCARA                 (BeautyMode.EYE_LASHES, YMKFeatures.EventFeature.Eyelashes,     "mascara", ""),
    
    HIGHLIGHT               (BeautyMode.FACE_CONTOUR, YMKFeatures.EventFeature.FaceHighlight, "highlight"),
    CONTOUR                 (BeautyMode.FACE_CONTOUR, YMKFeatures.EventFeature.FaceContourPattern,     "contour", ""),
    HIGHLIGHT_CONTOUR       (BeautyMode.FACE_CONTOUR, YMKFeatures.EventFeature.HighlightContour,     "highlight_contour"),
    
    EYEWEAR_CUBE            (BeautyMode.EYE_WEAR, null, "cubeEyewear"),
    EYEWEAR_3D              (BeautyMode.EYE_WEAR, null, "real3DEyewear"),
    
    NAIL_POLISH             (BeautyMode.NAIL, null, "polishNail", ""),
    NAIL_TIP                (BeautyMode.NAIL, null, "pressOnNail")
    
    ;

    public final BeautyMode primaryType;
    private final YMKFeatures.EventFeature eventFeature;
    private final String key;
    private final Set<String> queryKeys;

    /**
     * keys needs at least one entry, because keys[0] becomes the primary key. The set copies every
     * key, so an extra key only widens what of() accepts, and ImmutableSet.copyOf throws on a null
     * key.
     */
    private ItemSubType(BeautyMode primaryType, YMKFeatures.EventFeature eventFeature, String... keys)
    {
        this.primaryType = primaryType;
        this.eventFeature = eventFeature;
        this.key = keys[0];
        this.queryKeys = ImmutableSet.copyOf(keys);
    }

    /**
     * Compares the parent mode by identity and the key by exact, case-sensitive equality, and
     * returns the first hit in declaration order. A null or unmatched key yields NONE. For
     * example, of(EYE_LASHES, "mascara") returns MASCARA, while of(FACE_CONTOUR, "mascara")
     * returns NONE.
     */
    public static ItemSubType of(BeautyMode primaryType, String queryKey)
    {
        for (ItemSubType subType : values())
        {
            if (subType.primaryType == primaryType)
            {
                for (String q : subType.getQueryKeys())
                {
                    if (q.equals(queryKey))
                    {
                        return subType;
                    }
                }
            }
        }
        return NONE;
    }

    public final YMKFeatures.EventFeature getEventFeature()
    {
        return eventFeature;
    }

    public final String getKey()
    {
        return key;
    }
    
    public final Set<String> getQueryKeys()
    {
        return queryKeys;
    }
}
