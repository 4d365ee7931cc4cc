/*
 * Stores the live makeup state for each BeautyMode: which effects are enabled, their text, colors,
 * GUIDs, intensities and payloads, plus look-wide values such as lookId and the eyebrow setting.
 * Every access in this class to the enabled set synchronizes on the set itself, and
 * getEnabledEffects returns a copy. The per-mode string maps are unsynchronized EnumMaps, while
 * patterns, masks, payloads and lookup lists sit in ConcurrentHashMaps. Intensity reads return
 * -1000 when nothing is stored, and defaultIntensity supplies fixed fallback values.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.perfectlib.ymk.engine.MutableInteger;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LiveSettingCtrl {

    /**
     * Each method here locks on this set before reading or changing it. Code that touches the
     * public field directly gets no such guard.
     */
    public final EnumSet<BeautyMode> enabledEffects = EnumSet.noneOf(BeautyMode.class);

    /**
     * This and the other EnumMap fields have no locking in this class, unlike the
     * ConcurrentHashMap fields.
     */
    public final EnumMap<BeautyMode, String> labels = new EnumMap<>(BeautyMode.class);

    public final EnumMap<BeautyMode, String> titles = new EnumMap<>(BeautyMode.class);

    public final EnumMap<BeautyMode, String> subtitles = new EnumMap<>(BeautyMode.class);

    public final EnumMap<BeautyMode, List<YMKPrimitiveData.MakeupColor>> effectLists = new EnumMap<>(BeautyMode.class);

    public final EnumMap<BeautyMode, Integer> intensities = new EnumMap<>(BeautyMode.class);

    /**
     * ConcurrentHashMap rejects null keys, so getPattern, getListByKey and getLookupList throw
     * NullPointerException when given a null key.
     */
    public final ConcurrentHashMap<String, YMKPrimitiveData.Pattern> patterns = new ConcurrentHashMap<>();

    public final ConcurrentHashMap<String, List<YMKPrimitiveData.Mask>> listsByKey = new ConcurrentHashMap<>();

    /**
     * hasSetting tests presence here. For FACE_CONTOUR, isEnabledWithSubType expects the stored
     * object to be a FaceContourPayload.
     */
    public final ConcurrentHashMap<BeautyMode, Object> payloads = new ConcurrentHashMap<>();

    public final ConcurrentHashMap<String, List<String>> lookupLists = new ConcurrentHashMap<>();

    public final MutableInteger eyeContactPyramidStartLevel = new MutableInteger();

    public final MutableInteger eyeContactPyramidLevelCount = new MutableInteger();

    public final MutableInteger eyeContactModelArraySize = new MutableInteger();

    public int sizeIntensity;

    public String lookId;

    /**
     * volatile makes a new setting written by one thread visible to getEyebrowSetting on another
     * thread without a lock. It starts non-null at DEFAULT_SETTING.
     */
    public volatile LiveParameters.Eyebrow.Setting eyebrowSetting = LiveParameters.Eyebrow.Setting.DEFAULT_SETTING;

    public YMKPrimitiveData.SourceType sourceType;

    public final EnumMap<BeautyMode, String> colors = new EnumMap<>(BeautyMode.class);

    public final EnumMap<BeautyMode, String> textures = new EnumMap<>(BeautyMode.class);

    public final EnumMap<BeautyMode, String> skuGuids = new EnumMap<>(BeautyMode.class);

    public final EnumMap<BeautyMode, String> itemGuids = new EnumMap<>(BeautyMode.class);

    public final EnumMap<BeautyMode, String> paletteGuids = new EnumMap<>(BeautyMode.class);

    public final EnumMap<BeautyMode, String> patternGuids = new EnumMap<>(BeautyMode.class);

    public final EnumMap<BeautyMode, String> styleGuids = new EnumMap<>(BeautyMode.class);

    public final EnumMap<BeautyMode, List<YMKPrimitiveData.MakeupColor>> colorLists = new EnumMap<>(BeautyMode.class);

    public static int getDefaultIntensity(BeautyMode beautyMode) {
        return defaultIntensity(beautyMode);
    }

    public final boolean hasSetting(BeautyMode beautyMode) {
        return payloads.containsKey(beautyMode);
    }

    public final boolean hasIntensity(BeautyMode beautyMode) {
        return intensities.containsKey(beautyMode);
    }

    public final List<YMKPrimitiveData.MakeupColor> getColors(BeautyMode beautyMode) {
        return colorLists.get(beautyMode);
    }

    /**
     * Worked values: BLUSH gives 25, EYE_SIZE and FACE_RESHAPE give 0, EYE_LASHES 75, SKIN_TONER
     * 45 and EYE_CONTACT 40. EYE_BROW takes its value from EyebrowMode.ORIGINAL, and every mode
     * not listed falls through to 50.
     */
    public static int defaultIntensity(BeautyMode beautyMode) {
        switch (beautyMode) {
            case BLUSH:
                return 25;
            case EYE_SIZE:
            case FACE_RESHAPE:
                return 0;
            case EYE_BROW:
                return YMKPrimitiveData.EyebrowMode.ORIGINAL.getDefaultColorIntensity();
            case EYE_LASHES:
                return 75;
            case SKIN_TONER:
                return 45;
            case EYE_CONTACT:
                return 40;
            default:
                return 50;
        }
    }

    public final void removeEnabledEffect(BeautyMode beautyMode) {
        synchronized (enabledEffects) {
            enabledEffects.remove(beautyMode);
        }
    }

    public final void addEnabledEffect(BeautyMode beautyMode) {
        synchronized (enabledEffects) {
            enabledEffects.add(beautyMode);
        }
    }

    public final List<YMKPrimitiveData.MakeupColor> getEffectList(BeautyMode beautyMode) {
        return effectLists.get(beautyMode);
    }

    public final List<YMKPrimitiveData.Mask> getListByKey(String key) {
        return listsByKey.get(key);
    }

    public final List<String> getLookupList(String key) {
        return lookupLists.get(key);
    }

    public final String getTitle(BeautyMode beautyMode) {
        return titles.get(beautyMode);
    }

    /**
     * The copy is made under the lock, so callers can iterate without holding it. Because the
     * argument is statically an EnumSet, copyOf also works when the set is empty.
     */
    public final Set<BeautyMode> getEnabledEffects() {
        synchronized (enabledEffects) {
            return EnumSet.copyOf(enabledEffects);
        }
    }

    /**
     * This returns the shared MutableInteger itself, so a caller that changes its value changes
     * what later callers of this getter see. The same holds for the two pyramid getters below.
     */
    public final MutableInteger getEyeContactModelArraySize() {
        return eyeContactModelArraySize;
    }

    public final MutableInteger getEyeContactPyramidLevelCount() {
        return eyeContactPyramidLevelCount;
    }

    public final MutableInteger getEyeContactPyramidStartLevel() {
        return eyeContactPyramidStartLevel;
    }

    public final LiveParameters.Eyebrow.Setting getEyebrowSetting() {
        return eyebrowSetting;
    }

    /**
     * Always 0, whatever the stored state.
     */
    public final int getHiddenIntensity() {
        return 0;
    }

    public final String getLookID() {
        return lookId;
    }

    /**
     * Iterates the live set under its lock, like the other accessors of enabledEffects.
     */
    public final List<BeautyMode> getReshapeModes() {
        final List<BeautyMode> list = new ArrayList<>();
        synchronized (enabledEffects) {
            // The result follows EnumSet order, which is declaration order of BeautyMode, and is
            // empty when no enabled mode is a reshape.
            for (final BeautyMode mode : enabledEffects) {
                if (mode.isReshape()) {
                    list.add(mode);
                }
            }
        }
        return list;
    }

    public final int getSizeIntensity() {
        return sizeIntensity;
    }

    public final YMKPrimitiveData.SourceType getSourceType() {
        return sourceType;
    }

    public final YMKPrimitiveData.Pattern getPattern(String patternName) {
        return patterns.get(patternName);
    }

    public final String getLabel(BeautyMode beautyMode) {
        return labels.get(beautyMode);
    }

    /**
     * -1000 lets callers tell "not stored" apart from a stored 0, and hasIntensity gives the same
     * answer as a boolean.
     */
    public final int getIntensity(BeautyMode beautyMode) {
        if (intensities.containsKey(beautyMode)) {
            return intensities.get(beautyMode);
        }
        // No intensity stored for this mode
        return -1000;
    }

    public final String getColor(BeautyMode beautyMode) {
        return colors.get(beautyMode);
    }

    public final String getTexture(BeautyMode beautyMode) {
        return textures.get(beautyMode);
    }

    public final String getSubtitle(BeautyMode beautyMode) {
        return subtitles.get(beautyMode);
    }

    public final boolean isEnabled(BeautyMode beautyMode) {
        synchronized (enabledEffects) {
            return enabledEffects.contains(beautyMode);
        }
    }

    /**
     * A disabled mode gives false and an enabled mode other than FACE_CONTOUR gives true whatever
     * subType is. FACE_CONTOUR needs its highlight or contour setting to carry the requested
     * subtype. For example, with highlight null and the contour subtype equal to subType, the
     * result is true.
     */
    public final boolean isEnabledWithSubType(BeautyMode beautyMode, ItemSubType subType) {
        synchronized (enabledEffects) {
            if (!enabledEffects.contains(beautyMode)) {
                return false;
            }

            if (beautyMode == BeautyMode.FACE_CONTOUR) {
                Object payload = payloads.get(beautyMode);
                // instanceof is false for null, so a contour mode with no stored payload reports
                // false.
                if (!(payload instanceof FaceContourPayload)) {
                    return false;
                }

                FaceContourPayload.Setting highlightSetting = ((FaceContourPayload)payload).getHighlightSetting();
                FaceContourPayload.Setting shadingSetting = ((FaceContourPayload)payload).getContourSetting();
                return (highlightSetting != null && highlightSetting.getItemSubType() == subType) ||
                       (shadingSetting != null && shadingSetting.getItemSubType() == subType);
            } else {
                return true;
            }
        }
    }
}
