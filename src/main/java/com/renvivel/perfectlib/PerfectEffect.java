/*
 * Lists every effect kind the library exposes and ties each one to a BeautyMode, an ItemSubType
 * and a YMKFeatures.EventFeature. Constants declared with only a mode and a subtype take their
 * event feature from the mode. The others name their event feature directly. The static of method
 * works the other way: it turns a mode and subtype pair back into a constant. It handles lashes,
 * the second face art layer and eyewear as special cases before falling back to a general search
 * over all constants.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.renvivel.perfectlib.ymk.model.YMKFeatures;

/**
 * Defines the types of effect that PerfectLib supports.
 *
 * @see ProductId
 * @see PhotoMakeup
 * @see EffectConfig
 */
@Keep
@KeepPublicClassMembers
public enum
    PerfectEffect
{

    /**
     * Eyeshadow effect.
     */
    EYESHADOW(BeautyMode.EYE_SHADOW, ItemSubType.NONE),

    /**
     * Eyelashes effect.
     */
    EYELASHES(BeautyMode.EYE_LASHES, ItemSubType.EYELASHES),

    /**
     * Mascara effect.
     */
    MASCARA(BeautyMode.EYE_LASHES, ItemSubType.MASCARA),

    /**
     * Eyeliner effect.
     */
    EYELINER(BeautyMode.EYE_LINES, ItemSubType.NONE),

    /**
     * Blush effect.
     */
    BLUSH(BeautyMode.BLUSH, ItemSubType.NONE),

    /**
     * Face/Skin foundation effect.
     */
    FOUNDATION(BeautyMode.SKIN_TONER, ItemSubType.NONE),

    /**
     * Lipstick effect.
     */
    LIPSTICK(BeautyMode.LIP_STICK, ItemSubType.NONE),

    /**
     * Hair color effect.
     */
    HAIR_COLOR(BeautyMode.HAIR_DYE, ItemSubType.NONE),

    /**
     * Eye color effect.
     */
    EYE_COLOR(BeautyMode.EYE_CONTACT, ItemSubType.NONE),

    /**
     * Eyebrow effect.
     */
    EYEBROW(BeautyMode.EYE_BROW, ItemSubType.NONE),

    /**
     * Face art effect.
     */
    FACE_ART(BeautyMode.FACE_ART, ItemSubType.NONE),

    /**
     * Eyewear effect.
     */
    EYEWEAR(BeautyMode.CUBE_EYEWEAR, ItemSubType.EYEWEAR_CUBE),

    /**
     * 3D eyewear effect.
     */
    EYEWEAR_3D(BeautyMode.REAL_3D_EYEWEAR, ItemSubType.EYEWEAR_3D),

    /**
     * Earring effect.
     */
    EARRINGS(BeautyMode.EARRINGS, ItemSubType.NONE),

    /**
     * Headband effect.
     */
    HEADBAND(BeautyMode.HAIR_BAND, ItemSubType.NONE),

    /**
     * Highlighter effect.
     */
    HIGHLIGHTER(BeautyMode.FACE_CONTOUR, ItemSubType.HIGHLIGHT, YMKFeatures.EventFeature.FaceHighlight),

    /**
     * Contour effect.
     */
    CONTOUR(BeautyMode.FACE_CONTOUR, ItemSubType.CONTOUR, YMKFeatures.EventFeature.FaceContourPattern),

    /**
     * Highlighter and contour effect.
     */
    HIGHLIGHTER_AND_CONTOUR(BeautyMode.FACE_CONTOUR, ItemSubType.HIGHLIGHT_CONTOUR, YMKFeatures.EventFeature.HighlightContour),

    /**
     * Lip liner
     */
    LIP_LINER(BeautyMode.LIP_LINER, ItemSubType.NONE, YMKFeatures.EventFeature.LipLiner),

    /**
     * Fun sticker effect.
     */
    FUN_STICKER(BeautyMode.UNDEFINED, ItemSubType.NONE, YMKFeatures.EventFeature.UNDEFINED),

    /**
     * Background effect.
     */
    BACKGROUND(BeautyMode.BACKGROUND, ItemSubType.NONE, YMKFeatures.EventFeature.Background),

    /**
     * Bronzer effect.
     */
    BRONZER(BeautyMode.BRONZER, ItemSubType.NONE, YMKFeatures.EventFeature.Bronzer),

    /**
     * Concealer effect.
     */
    CONCEALER(BeautyMode.CONCEALER, ItemSubType.NONE, YMKFeatures.EventFeature.Concealer),

    /**
     * SkinSmooth effect.
     */
    SKIN_SMOOTH(BeautyMode.SKIN_SMOOTHER, ItemSubType.NONE),

    /**
     * Teeth whitening effect.
     */
    TEETH_WHITENING(BeautyMode.TEETH_WHITENER, ItemSubType.NONE),

    /**
     * Nail effect.
     */
    NAIL(BeautyMode.NAIL, ItemSubType.NAIL_POLISH, YMKFeatures.EventFeature.Nails),
    /**
     * NAIL_TIP shares the NAIL mode and the Nails event feature with NAIL, so only the subtype
     * tells them apart. Calling of with NAIL_TIP as the subtype is the only way to reach this
     * constant.
     */
    NAIL_TIP(BeautyMode.NAIL, ItemSubType.NAIL_TIP, YMKFeatures.EventFeature.Nails),

    /**
     * Watch effect.
     */
    WATCH(BeautyMode.WATCH, ItemSubType.NONE, YMKFeatures.EventFeature.Watch),

    /**
     * Bracelet effect. Its event feature is given directly here instead of being read from the
     * mode.
     */
    BRACELET(BeautyMode.BRACELET, ItemSubType.NONE, YMKFeatures.EventFeature.Bracelet),

    /**
     * Finger Ring effect
     */
    RING(BeautyMode.RING, ItemSubType.NONE, YMKFeatures.EventFeature.Ring),

    /**
     * Jewelry effect.
     */
    JEWELRY(BeautyMode.JEWELRY, ItemSubType.NONE, YMKFeatures.EventFeature.Jewelry),

    /**
     * Necklace effect.
     */
    NECKLACE(BeautyMode.NECKLACE, ItemSubType.NONE, YMKFeatures.EventFeature.Necklace),
    ;

    /**
     * The associated {@link BeautyMode}.
     */
    public final BeautyMode beautyMode;

    /**
     * {@link ItemSubType} of the {@link PerfectEffect}.
     */
    final ItemSubType itemSubType;

    /**
     * For three-argument constants this is the feature given in the declaration; for two-argument
     * constants it is what the mode's getEventFeature returns. NAIL and NAIL_TIP both carry Nails,
     * so this value does not identify a single constant.
     */
    public final YMKFeatures.EventFeature eventFeature;

    /**
     * Delegates to the full constructor, so eventFeature is assigned exactly once in both forms.
     * For example, EYESHADOW gets BeautyMode.EYE_SHADOW.getEventFeature().
     */
    PerfectEffect(final BeautyMode beautyMode, final ItemSubType itemSubType)
    {
        this(beautyMode, itemSubType, beautyMode.getEventFeature());
    }

    PerfectEffect(final BeautyMode beautyMode, final ItemSubType itemSubType, final YMKFeatures.EventFeature eventFeature)
    {
        this.beautyMode = beautyMode;
        this.itemSubType = itemSubType;
        this.eventFeature = eventFeature;
    }

    /**
     * Maps a mode and subtype back to a constant, trying the special cases first and then the
     * general search. Throws IllegalArgumentException when nothing matches.
     */
    public static PerfectEffect of(final BeautyMode beautyMode, final ItemSubType itemSubType)
    {
        // Every lashes subtype other than EYELASHES resolves to MASCARA, NONE included, so this
        // mode never reaches the exception.
        if (beautyMode == BeautyMode.EYE_LASHES)
        {
            return (itemSubType == ItemSubType.EYELASHES) ? EYELASHES : MASCARA;
        }
        // The second face art layer has no constant of its own. It resolves to FACE_ART whatever
        // the subtype.
        if (beautyMode == BeautyMode.FACE_ART_LAYER_2)
        {
            return FACE_ART;
        }
        // No constant carries BeautyMode.EYE_WEAR, so this subtype search is the only way that
        // mode can succeed. For example, EYE_WEAR with EYEWEAR_3D gives EYEWEAR_3D. An unmatched
        // subtype drops to the general loop, finds no constant and throws.
        if (beautyMode == BeautyMode.EYE_WEAR)
        {
            for (PerfectEffect perfectEffect : values())
            {
                // Only the eyewear constants are compared here, by subtype. Other subtypes fall
                // through.
                if ((perfectEffect == EYEWEAR || perfectEffect == EYEWEAR_3D) && perfectEffect.itemSubType == itemSubType)
                {
                    return perfectEffect;
                }
            }
        }
        // Returns the first constant, in declaration order, whose mode and subtype both equal the
        // inputs. For example, FACE_CONTOUR with HIGHLIGHT_CONTOUR gives HIGHLIGHTER_AND_CONTOUR,
        // and UNDEFINED with NONE gives FUN_STICKER.
        for (PerfectEffect perfectEffect : values())
        {
            if (perfectEffect.beautyMode == beautyMode && perfectEffect.itemSubType == itemSubType)
            {
                return perfectEffect;
            }
        }
        throw new IllegalArgumentException("Unsupported mode=" + beautyMode + ", itemSubType=" + itemSubType);
    }
}
