/*
 * Enumerates the effects and items the library can apply, pairing each constant with a SKU feature
 * type and an event feature that are fixed at construction. Callers turn a SKU feature-type string
 * into a constant with valueOfSkuFeatureType, then read the paired values through the getters or
 * classify the constant with isAccessory and isReshape. The lookup scans constants in declaration
 * order, so the order of the list below decides which constant wins when several share a feature
 * type.
 */
package com.renvivel.perfectlib.ymk.model;

import com.renvivel.annotation.proguard.KeepPublicClassMemberNames;

@KeepPublicClassMemberNames
public enum BeautyMode
{
    /**
     * Each constant takes a SKU feature type and an event feature, in that order. Constants with
     * an UNDEFINED feature type can never be returned by valueOfSkuFeatureType. Several constants
     * share an event feature (FACE_ART and FACE_ART_LAYER_2, for instance), so neither value maps
     * back to a single constant.
     */
    BLUSH                 (SkuBeautyMode.FeatureType.BLUSH                   , YMKFeatures.EventFeature.Blush             ),
    SKIN_TONER            (SkuBeautyMode.FeatureType.SKIN_TONE               , YMKFeatures.EventFeature.Foundation        ),
    SKIN_SMOOTHER         (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.SkinSmoothener    ),
    FACE_CONTOUR          (SkuBeautyMode.FeatureType.FACE_CONTOUR_PATTERN    , YMKFeatures.EventFeature.HighlightContour  ),
    FACE_ART              (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.FaceArt           ),
    BRONZER               (SkuBeautyMode.FeatureType.BRONZER                 , YMKFeatures.EventFeature.Bronzer           ),
    CONCEALER             (SkuBeautyMode.FeatureType.CONCEALER               , YMKFeatures.EventFeature.Concealer         ),
    
    EYE_LINES             (SkuBeautyMode.FeatureType.EYE_LINE                , YMKFeatures.EventFeature.EyeLiner          ),
    EYE_LASHES            (SkuBeautyMode.FeatureType.EYE_LASH                , YMKFeatures.EventFeature.Eyelashes         ),
    EYE_SHADOW            (SkuBeautyMode.FeatureType.EYE_SHADOW              , YMKFeatures.EventFeature.EyeShadow         ),
    EYE_BROW              (SkuBeautyMode.FeatureType.EYE_BROW                , YMKFeatures.EventFeature.Eyebrows          ),
    EYE_CONTACT           (SkuBeautyMode.FeatureType.EYE_CONTACT             , YMKFeatures.EventFeature.EyeColor          ),
    
    LIP_STICK             (SkuBeautyMode.FeatureType.LIPSTICK                , YMKFeatures.EventFeature.LipColor          ),
    TEETH_WHITENER        (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.TeethWhitener     ),
    LIP_LINER             (SkuBeautyMode.FeatureType.LIP_LINER               , YMKFeatures.EventFeature.LipLiner          ),
    
    /**
     * Every shape constant from here through LIP_PEAK has an UNDEFINED feature type, so these
     * modes are reached only by naming the constant, never from a SKU feature-type string.
     */
    FACE_RESHAPE          (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.FaceReshaper      ),
    FACE_RESHAPE_LEFT     (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.FaceReshaperLeft  ),
    FACE_RESHAPE_RIGHT    (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.FaceReshaperRight ),
    CHIN_RESHAPE          (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.ChinReshaper      ),
    CHIN_RESHAPE_LEFT     (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.ChinReshaperLeft  ),
    CHIN_RESHAPE_RIGHT    (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.ChinReshaperRight ),
    CHIN_LENGTH           (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.ChinLength        ),
    FACE_WIDTH            (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.FaceWidth         ),
    FACE_CHEEKBONE        (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.FaceCheekbone     ),
    FACE_JAW              (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.FaceJaw           ),
    
    NOSE_SIZE             (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.NoseSize          ),
    NOSE_LENGTH           (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.NoseLength        ),
    NOSE_BRIDGE           (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.NoseBridge        ),
    NOSE_TIP              (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.NoseTip           ),
    NOSE_WING             (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.NoseWing          ),
    NOSE_WIDTH            (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.NoseWidth         ),
    
    EYE_SIZE              (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.EyeEnlarger       ),
    EYE_SIZE_LEFT         (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.EyeLeft           ),
    EYE_SIZE_RIGHT        (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.EyeRight          ),
    EYE_WIDTH             (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.EyeWidth          ),
    EYE_HEIGHT            (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.EyeHeight         ),
    EYE_DISTANCE          (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.EyeDistance       ),
    EYE_SLANT             (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.EyeEnlarger       ),
    
    LIP_SIZE              (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.LipReshape        ),
    LIP_WIDTH             (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.LipWidth          ),
    LIP_HEIGHT            (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.LipHeight         ),
    LIP_HEIGHT_UPPER      (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.LipHeightUpper    ),
    LIP_HEIGHT_LOWER      (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.LipHeightLower    ),
    LIP_PEAK              (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.LipPeak           ),
    
    HAIR_DYE              (SkuBeautyMode.FeatureType.HAIR_DYE                , YMKFeatures.EventFeature.HairDye           ),
    
    /**
     * EYE_WEAR, CUBE_EYEWEAR and REAL_3D_EYEWEAR all carry the EYE_WEAR feature type. Because
     * EYE_WEAR is declared first, a lookup of that feature type yields EYE_WEAR, and moving either
     * of the other two above it would change that result.
     */
    EYE_WEAR              (SkuBeautyMode.FeatureType.EYE_WEAR                , YMKFeatures.EventFeature.EyeWear           ),
    HAIR_BAND             (SkuBeautyMode.FeatureType.HAIR_BAND               , YMKFeatures.EventFeature.HairBand          ),
    NECKLACE              (SkuBeautyMode.FeatureType.NECKLACE                , YMKFeatures.EventFeature.Necklace          ),
    EARRINGS              (SkuBeautyMode.FeatureType.EARRINGS                , YMKFeatures.EventFeature.Earrings          ),
    CUBE_EYEWEAR          (SkuBeautyMode.FeatureType.EYE_WEAR                , YMKFeatures.EventFeature.EyeWear           ),
    REAL_3D_EYEWEAR       (SkuBeautyMode.FeatureType.EYE_WEAR                , YMKFeatures.EventFeature.EyeWear           ),
    FACE_ART_LAYER_2      (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.FaceArt           ),
    NAIL                  (SkuBeautyMode.FeatureType.NAIL                    , YMKFeatures.EventFeature.Nails             ),
    WATCH                 (SkuBeautyMode.FeatureType.WATCH                   , YMKFeatures.EventFeature.Watch             ),
    BRACELET              (SkuBeautyMode.FeatureType.BRACELET                , YMKFeatures.EventFeature.Bracelet          ),
    RING                  (SkuBeautyMode.FeatureType.RING                    , YMKFeatures.EventFeature.Ring              ),
    JEWELRY               (SkuBeautyMode.FeatureType.JEWELRY                 , YMKFeatures.EventFeature.Jewelry           ),
    BACKGROUND            (SkuBeautyMode.FeatureType.BACKGROUND              , YMKFeatures.EventFeature.Background        ),
    
    /**
     * Fallback returned by valueOfSkuFeatureType when no constant matches.
     */
    UNDEFINED             (SkuBeautyMode.FeatureType.UNDEFINED               , YMKFeatures.EventFeature.UNDEFINED         ),
    
    ;
    
    private final SkuBeautyMode.FeatureType featureType;
    private final YMKFeatures.EventFeature eventFeature;

    private BeautyMode(SkuBeautyMode.FeatureType featureType, YMKFeatures.EventFeature eventFeature)
    {
        this.featureType = featureType;
        this.eventFeature = eventFeature;
    }

    /**
     * Returns the first constant, in declaration order, whose feature type is not UNDEFINED and
     * whose toString text equals s ignoring case. A null or unknown s matches nothing and yields
     * UNDEFINED rather than throwing, so callers test for UNDEFINED. For example, a string equal
     * to EYE_WEAR's feature-type text returns EYE_WEAR, not CUBE_EYEWEAR, since the loop stops at
     * the first hit.
     */
    public static BeautyMode valueOfSkuFeatureType(String s)
    {
        for (BeautyMode mode : values())
        {
            // The UNDEFINED guard stops placeholder constants from matching a string equal to
            // UNDEFINED's text. Without it, SKIN_SMOOTHER, the first such constant, would be
            // returned for that string instead of the fallback.
            if (mode.featureType != SkuBeautyMode.FeatureType.UNDEFINED && mode.featureType.toString().equalsIgnoreCase(s))
            {
                return mode;
            }
        }
        return UNDEFINED;
    }

    /**
     * Not unique across constants: the eyewear modes share one, as do EYE_SIZE and EYE_SLANT.
     */
    public final YMKFeatures.EventFeature getEventFeature()
    {
        return eventFeature;
    }
    
    public final SkuBeautyMode.FeatureType getFeatureType()
    {
        return featureType;
    }

    /**
     * True for exactly ten constants: the three eyewear modes, HAIR_BAND, NECKLACE, EARRINGS,
     * WATCH, BRACELET, RING and JEWELRY. NAIL, HAIR_DYE and BACKGROUND fall to the default and
     * return false. Any constant added later also returns false unless it is listed here.
     */
    public final boolean isAccessory()
    {
        switch (this)
        {
        case EYE_WEAR:
        case HAIR_BAND:
        case NECKLACE:
        case EARRINGS:
        case CUBE_EYEWEAR:
        case REAL_3D_EYEWEAR:
        case WATCH:
        case BRACELET:
        case RING:
        case JEWELRY:
            return true;
        default:
            return false;
        }
    }

    /**
     * True for the 29 face, nose, eye and lip shape constants, from FACE_RESHAPE through LIP_PEAK.
     * Every other constant, including UNDEFINED, returns false. A new shape constant must be added
     * to this switch as well as to the list above.
     */
    public final boolean isReshape()
    {
        switch (this)
        {
        case FACE_RESHAPE:
        case FACE_RESHAPE_LEFT:
        case FACE_RESHAPE_RIGHT:
        case CHIN_RESHAPE:
        case CHIN_RESHAPE_LEFT:
        case CHIN_RESHAPE_RIGHT:
        case CHIN_LENGTH:
        case FACE_WIDTH:
        case FACE_CHEEKBONE:
        case FACE_JAW:
            
        case NOSE_SIZE:
        case NOSE_LENGTH:
        case NOSE_BRIDGE:
        case NOSE_TIP:
        case NOSE_WING:
        case NOSE_WIDTH:
            
        case EYE_SIZE:
        case EYE_SIZE_LEFT:
        case EYE_SIZE_RIGHT:
        case EYE_WIDTH:
        case EYE_HEIGHT:
        case EYE_DISTANCE:
        case EYE_SLANT:
            
        case LIP_SIZE:
        case LIP_WIDTH:
        case LIP_HEIGHT:
        case LIP_HEIGHT_UPPER:
        case LIP_HEIGHT_LOWER:
        case LIP_PEAK:
            return true;
        default:
            return false;
        }
    }
}
