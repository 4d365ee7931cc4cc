/*
 * Loads a sticker template from a folder's sticker_template.json with Gson and turns it into
 * runtime lists. loadFromFolder parses the JSON, upgrades legacy versions (1 to 2, then 2 to 3),
 * strips null entries from the sticker lists, binds face distortions to face stickers by file
 * name, fills the per-face lists faceStickerList and distortionList, and then applies the enabled
 * features. These steps must run in that order, because later steps iterate lists without null
 * checks after earlier steps have made them non-null. validate caches its verdict and checks the
 * guid, the version and the file names. The nested classes are the Gson shapes of the JSON
 * entries.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import android.graphics.PointF;
import android.text.TextUtils;

import com.renvivel.annotation.proguard.KeepPublicClassMemberNames;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.google.common.base.Predicates;
import com.google.common.base.Strings;
import com.google.common.collect.Collections2;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import lombok.SneakyThrows;

@Gsonlizable
public final class FunStickerTemplate {
    /**
     * Sentinel instance: validate always reports it invalid, while isVersionSupported reports true
     * for it.
     */
    public static final FunStickerTemplate EMPTY = new FunStickerTemplate();
    /**
     * These features are applied at the end of loadFromFolder. With only FACE_DISTORTION listed,
     * that step clears the distortion bindings and collects no trigger ids.
     */
    public static final List<SupportedFeature> supportedFeatures =
            ImmutableList.of(SupportedFeature.FACE_DISTORTION);
    private String guid;
    private int version;
    private List<SceneSticker> scene_sticker;
    /**
     * These are the legacy version 1 fields. loadFromFolder wraps them into a single
     * MultiFaceSticker with face_count 1.
     */
    @Deprecated
    private String look_guid; // use multi_face_sticker
    @Deprecated
    private List<FaceSticker> face_sticker; // use multi_face_sticker
    /**
     * not declared variable --> not exists in json --> aka transient as a GSON field
     **/
    public transient String resourcePath;
    /**
     * Memo for validate: once isValidated is set, isValid is returned without checking again, so
     * later edits to the template are not revalidated.
     */
    private boolean isValidated;
    private boolean isValid;
    private List<String> categories;
    private String thumbnail;
    private List<String> action_hint;

    /**
     * getActionHints caches its result here. Once this is set, it wins over action_hint in
     * resolveActionHints.
     */
    public transient List<ActionHint> actionHints;
    private List<MultiFaceSticker> multi_face_sticker;
    /**
     * Per-face slot list built by loadFromFolder from multi_face_sticker. It is transient, so Gson
     * neither reads nor writes it.
     */
    public final transient ArrayList<MultiFaceSticker> faceStickerList = new ArrayList<>();
    private List<FaceDistortionSticker> face_distortion;
    /**
     * Holds the distortion for each face slot. fillDistortions fills it and
     * clearDistortionBindings resets it.
     */
    public final transient ArrayList<FaceDistortionSticker> distortionList =
            new ArrayList<>();
    private List<ExtraEvent> extra_event;
    private List<String> action_hint_image;

    /**
     * Returns enumHints untouched when it is present, and an empty list when both inputs are null.
     * Otherwise it maps each string through ActionHintFunction, keeps the results EffectPredicate
     * accepts, and removes duplicates with toSet, which keeps first-seen order. The result is
     * never null.
     */
    public static List<ActionHint> resolveActionHints(List<String> stringHints,
                                                      List<ActionHint> enumHints, ActionHint defaultHint) {
        if (enumHints != null) {
            //prefer enum hint if enum hint is provided
            return enumHints;
        } else if (stringHints == null) {
            return Collections.emptyList();
        }

        return FluentIterable.from(stringHints).transform(
                        new ActionHintFunction(defaultHint))
                .filter(new EffectPredicate(defaultHint, 1)).toSet()
                .asList();
    }

    /**
     * Parses a name without regard to case by upper-casing it with Locale.US, so the result does
     * not depend on the device locale. Any failure is logged at level 5 and yields def: this
     * covers a null string, which makes toUpperCase throw, and an unknown name. def must be
     * non-null because its class is read.
     */
    public static <E extends Enum<E>> E parseEnumOrDefault(String string, E def) {
        @SuppressWarnings("unchecked")
        final Class<E> clazz = (Class<E>) def.getClass();
        try {
            return Enum.valueOf(clazz, string.toUpperCase(Locale.US));
        } catch (Throwable e) {
            Log.log(
                    5,
                    "FunStickerTemplate",
                    "The name doesn't exist in input enum!!! " + "class=" + clazz
                            + ", name=" + string);
        }

        return def;
    }

    /**
     * Throws NullPointerException on the first item whose file_name is null or empty. validate
     * relies on this to mark such a template invalid. A null iterable also throws.
     */
    public static void validateFileNames(Iterable<? extends StickerItem> iterable) {
        for (StickerItem item : iterable) {
            if (TextUtils.isEmpty(item.file_name)) {
                throw new NullPointerException("file_name is empty or null string.");
            }
        }
    }

    @SneakyThrows
    public static FunStickerTemplate loadFromFolder(String folderPath) {
        final FunStickerTemplate sticker;
        String fileName = "sticker_template.json";

        String templateName;
        List<SupportedFeature> enabledFeature = FunStickerTemplate.supportedFeatures;
        try {
            {
                //<editor-fold desc="parseTemplate()">
                FileInputStream stream = new FileInputStream(new File(folderPath, fileName));
                InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
                try {
                    // The finally closes the reader before any processing, whether or not parsing
                    // succeeds.
                    sticker = GsonHelper.plainGson.fromJson(reader, FunStickerTemplate.class);
                } finally {
                    IO.closeQuietly(reader);
                }

                // Fails fast if parsing produced null, so the steps below can safely dereference
                // sticker.
                Objects.requireNonNull(sticker,
                        "parsed template is null!!! folder=" + folderPath);
                Log.log(3, "FunStickerTemplate", "parseTemplate folder=" + folderPath);
                // Stores the folder with a trailing slash so callers can append file names
                // directly.
                sticker.resourcePath = IO.addTrailingSlash(folderPath);
                IO.addTrailingSlash(folderPath);

                // Version 1 is rewritten as version 2 with one MultiFaceSticker holding the legacy
                // fields, and any multi_face_sticker from the JSON is replaced. This must run
                // before upgradeActionHints, which acts only on version 2, so a version 1 file
                // ends as version 3.
                if (sticker.version == 1) {
                    sticker.version = 2; // convert version=1 => version=2
                    sticker.multi_face_sticker = new ArrayList<>();
                    MultiFaceSticker mfs = new MultiFaceSticker();
                    mfs.face_count = 1;
                    mfs.look_guid = sticker.look_guid;
                    mfs.face_sticker = sticker.face_sticker;
                    sticker.multi_face_sticker.add(mfs);
                }

                sticker.upgradeActionHints();

                // A null list becomes an immutable empty list; otherwise nulls are filtered out
                // into a fresh mutable copy. The same pattern repeats below.
                sticker.scene_sticker = sticker.scene_sticker == null ?
                        Collections.<SceneSticker>emptyList() :
                        new ArrayList<>(
                                Collections2.filter(
                                        sticker.scene_sticker,
                                        Predicates.notNull()));

                // face_distortion must be non-null here, because bindFaceDistortions copies it
                // into an ArrayList.
                sticker.face_distortion = sticker.face_distortion == null ?
                        Collections.<FaceDistortionSticker>emptyList() :
                        new ArrayList<>(
                                Collections2.filter(sticker.face_distortion,
                                        Predicates.notNull()));

                // Normalization must come before bindFaceDistortions and the padding loop, which
                // iterate multi_face_sticker and each face_sticker list without null checks.
                sticker.normalizeMultiFaceStickers();
                final FaceDistortionSticker defaultDistortion =
                        sticker.bindFaceDistortions();

                // Only one face slot is filled. Whether face_count is 0 or a positive n, the first
                // entry that reaches the slot takes it. For example, with entries [face_count 2,
                // face_count 0], the first entry is added once and the loop breaks on the next. An
                // entry with a negative face_count adds nothing, and the next entry is tried.
                int paddingFaceCount = 1;

                for (MultiFaceSticker mfs : sticker.multi_face_sticker) {
                    //for each MultiFaceSticker
                    if (paddingFaceCount <= 0) {
                        //no more padding, break
                        break;
                    }
                    if (mfs.face_count == 0) {
                        //if sub-rule equals to 0 -> pad to all remaining face
                        for (; paddingFaceCount > 0; paddingFaceCount--) {
                            sticker.faceStickerList.add(mfs);
                        }
                        //no more padding, break
                    } else {
                        //if sub-rule equals to n (where n > 0) -> pad to n-faces
                        for (int faceCount = mfs.face_count; faceCount > 0; faceCount--) {
                            if (paddingFaceCount <= 0) {
                                //no more padding, break
                                break;
                            }
                            paddingFaceCount--;
                            sticker.faceStickerList.add(mfs);
                        }
                    }
                }

                // Needs the faceStickerList built above, and picks each slot's distortion from the
                // bindings made by bindFaceDistortions.
                sticker.fillDistortions(defaultDistortion);

                // Keeps the non-null events that TriggeredStickerPredicate accepts.
                sticker.extra_event =
                        sticker.extra_event == null ? Collections.<ExtraEvent>emptyList() :
                                new ArrayList<>(
                                        Collections2.filter(sticker.extra_event, Predicates.and(
                                                Predicates.notNull(),
                                                new TriggeredStickerPredicate())));

                // Collects TriggerEvent ordinals for the enabled features. enableTriggers then
                // switches stickers that use those events to ALWAYS_ON.
                ArrayList<Integer> triggerTypeIds = Lists.newArrayList();
                //auto triggers
                for (SupportedFeature sf : enabledFeature) {
                    switch (sf) {
                        case MOUTH:
                            triggerTypeIds.add(
                                    TriggerableSticker.TriggerEvent.MOUTH_CLOSED_STATE_REPEAT
                                            .ordinal());
                            triggerTypeIds.add(
                                    TriggerableSticker.TriggerEvent.MOUTH_CLOSING_EVENT_ONCE
                                            .ordinal());
                            triggerTypeIds.add(
                                    TriggerableSticker.TriggerEvent.MOUTH_OPENED_STATE_REPEAT
                                            .ordinal());
                            triggerTypeIds.add(
                                    TriggerableSticker.TriggerEvent.MOUTH_OPENING_EVENT_ONCE
                                            .ordinal());
                            break;
                        case EYE_BLINKING:
                            triggerTypeIds.add(
                                    TriggerableSticker.TriggerEvent.EYE_BLINKING_EVENT_ONCE
                                            .ordinal());
                            break;
                        case FACE_DISTORTION:
                            // Replaces distortionList with a single DEFAULT entry and drops every
                            // face sticker's distortion binding made above.
                            sticker.clearDistortionBindings();
                            break;
                        default:
                            break;
                    }
                }

                // Skipped when no MOUTH or EYE_BLINKING feature is enabled, as is the case with
                // the current supportedFeatures.
                if (!MoreCollections.isNullOrEmpty(triggerTypeIds)) {
                    sticker.enableTriggers(triggerTypeIds);
                }

                return sticker;
                //</editor-fold>
            }
        } catch (Throwable e) {
            templateName = folderPath;
            Log.e("FunStickerTemplate", "parseTemplate " + "folder=" + templateName,
                    e);
            throw e;
        }

    }

    /**
     * Fill the cache list:distortionList
     * Faces without a bound distortion get the given default distortion
     */
    public final void fillDistortions(
            FaceDistortionSticker defaultDistortion) {
        // Each slot takes the distortion of its first face sticker that has one, and
        // defaultDistortion otherwise. paddingFaceCount counts down once per slot, so when
        // faceStickerList is empty a single FaceDistortionSticker.DEFAULT is added instead. The
        // method appends without clearing, so a second call adds more entries.
        int paddingFaceCount = 1;
        for (MultiFaceSticker mfs : faceStickerList) {
            FaceDistortionSticker dis = defaultDistortion;
            for (FaceSticker faceSticker : mfs.face_sticker) {
                if (faceSticker.distortion != null) {
                    dis = faceSticker.distortion;
                    break;
                }
            }
            distortionList.add(dis);
            paddingFaceCount--;
        }

        for (; paddingFaceCount > 0; paddingFaceCount--) {
            distortionList.add(FaceDistortionSticker.DEFAULT);
        }
    }

    /**
     * Sets triggerIndex to ALWAYS_ON for every scene and face sticker whose parsed trigger is in
     * triggerTypeIds. getTriggerIndex runs first, so each trigger is parsed before it is
     * overwritten. Null face_sticker lists are treated as empty.
     */
    public final void enableTriggers(ArrayList<Integer> triggerTypeIds) {
        if (!MoreCollections.isNullOrEmpty(scene_sticker)) {
            for (SceneSticker ss : scene_sticker) {
                if (triggerTypeIds.contains(ss.getTriggerIndex())) {
                    ss.triggerIndex =
                            TriggerableSticker.TriggerEvent.ALWAYS_ON.ordinal();
                }
            }
        }

        if (!MoreCollections.isNullOrEmpty(faceStickerList)) {
            for (MultiFaceSticker mfs : faceStickerList) {
                List<FaceSticker> fsticker = mfs.face_sticker == null
                        ? Collections.<FaceSticker>emptyList() :
                        mfs.face_sticker;
                for (FaceSticker fs : fsticker) {
                    if (triggerTypeIds.contains(fs.getTriggerIndex())) {
                        fs.triggerIndex =
                                TriggerableSticker.TriggerEvent.ALWAYS_ON.ordinal();
                    }
                }
            }
        }
    }

    /**
     * Resets distortionList to exactly one FaceDistortionSticker.DEFAULT and clears the distortion
     * on every face sticker in faceStickerList, so no face keeps a bound distortion.
     */
    public final void clearDistortionBindings() {
        distortionList.clear();

        int paddingFaceCount = 1;
        for (; paddingFaceCount > 0; paddingFaceCount--) {
            distortionList.add(FaceDistortionSticker.DEFAULT);
        }

        if (!MoreCollections.isNullOrEmpty(faceStickerList)) {
            for (MultiFaceSticker mfs : faceStickerList) {
                List<FaceSticker> fsticker = mfs.face_sticker == null
                        ? Collections.<FaceSticker>emptyList() :
                        mfs.face_sticker;

                for (FaceSticker sticker : fsticker) {
                    sticker.distortion = null;
                }
            }
        }
    }

    /**
     * @return guid for client use
     */
    public final String getGuid() {
        return guid;
    }

    /**
     * @return template version
     */
    public final int getVersion() {
        return version;
    }

    /**
     * Never returns null; a template not created by loadFromFolder may still hold a null list.
     */
    public final List<SceneSticker> getSceneSticker() {
        return scene_sticker != null ? scene_sticker : Collections.<SceneSticker>emptyList();
    }

    /**
     * Resolves on the first call and stores the result in actionHints. Later calls return that
     * stored list, so changes to action_hint after the first call are ignored.
     */
    public final List<ActionHint> getActionHints() {
        return actionHints =
                resolveActionHints(action_hint, actionHints, ActionHint.NONE);
    }

    /**
     * Runs only on version 2 and bumps it to 3, deriving action_hint_image from the hints.
     * MULTIFACE gives "multiface", MULTIFACE3 gives "multiface3", and every other hint is skipped.
     * For example, [MULTIFACE, BLINK] yields ["multiface"], and a list with neither yields null.
     */
    public final void upgradeActionHints() {
        if (version != 2) {
            return;
        }

        version = 3;

        final List<ActionHint> list =
                FunStickerTemplate.resolveActionHints(
                        action_hint, null, ActionHint.NONE
                );

        if (list != null) {
            final List<String> imageHints = new ArrayList<>();
            for (ActionHint actionHint : list) {
                final String imgHint;
                switch (actionHint) {
                    case MULTIFACE:
                        imgHint = "multiface";
                        break;
                    case MULTIFACE3:
                        imgHint = "multiface3";
                        break;
                    default:
                        continue;
                }

                imageHints.add(imgHint);
            }

            action_hint_image = !imageHints.isEmpty() ? imageHints : null;
        }
    }

    /**
     * Replaces null lists with immutable empty ones and strips null elements at three levels: the
     * multi-face list, each face_sticker list and each image_anchor_point list.
     */
    public final void normalizeMultiFaceStickers() {
        multi_face_sticker = multi_face_sticker == null ?
                Collections.<MultiFaceSticker>emptyList() :
                new ArrayList<>(
                        Collections2.filter(multi_face_sticker,
                                Predicates.notNull()));

        for (MultiFaceSticker mfs : multi_face_sticker) {
            mfs.face_sticker = mfs.face_sticker == null ?
                    Collections.<FaceSticker>emptyList() :
                    new ArrayList<>(
                            Collections2.filter(
                                    mfs.face_sticker,
                                    Predicates.notNull()));
            for (FaceSticker fs : mfs.face_sticker) {
                fs.image_anchor_point =
                        fs.image_anchor_point == null ?
                                Collections.<PointF>emptyList() :
                                new ArrayList<>(
                                        Collections2.filter(
                                                fs.image_anchor_point,
                                                Predicates.notNull()));
            }
        }
    }

    /**
     * Each distortion binds to the first face sticker whose file_name equals its
     * reference_sticker_name. The search walks the MultiFaceSticker entries in order and skips any
     * entry that already received a distortion. Bound distortions are removed from the working
     * copy. The first unbound one is marked selected and returned as the default; if none is left,
     * FaceDistortionSticker.DEFAULT is returned. Example: if distortions A and B both reference
     * "x.png" in one entry, A binds, while B stays unbound and becomes the default.
     */
    public final FaceDistortionSticker bindFaceDistortions() {
        final HashSet<Integer> allBoundIndexes = new HashSet<>();
        final ArrayList<FaceDistortionSticker> unbound = new ArrayList<>(
                face_distortion);

        final Iterator<FaceDistortionSticker> iterator = unbound.iterator();
        while (iterator.hasNext()) {
            final FaceDistortionSticker next = iterator.next();
            boolean bound = false;
            int index = 0;
            for (MultiFaceSticker mfs : multi_face_sticker) {
                if (!allBoundIndexes.contains(index)) {
                    for (FaceSticker fs : mfs.face_sticker) {
                        if (Objects
                                .equals(next.reference_sticker_name, fs.file_name)) {
                            fs.distortion = next;
                            allBoundIndexes.add(index);
                            bound = true;
                            break;
                        }
                    }
                }
                if (bound) {
                    break;
                }
                index++;
            }

            if (bound) {
                iterator.remove();
            }
        }

        FaceDistortionSticker defaultDistortion = FaceDistortionSticker.DEFAULT;
        if (!unbound.isEmpty()) {
            defaultDistortion = unbound.get(0);
            defaultDistortion.selected = true;
        }

        return defaultDistortion;
    }

    public final List<ExtraEvent> getExtraEvent() {
        return extra_event != null ? extra_event : Collections.<ExtraEvent>emptyList();
    }

    /**
     * Checks once and caches the result. EMPTY is invalid. Otherwise the guid must be non-empty,
     * the version must be in 1..5, every scene sticker must have a file name, and each slot in
     * faceStickerList must pass validateFaceStickers. Any exception is logged and makes the result
     * false instead of propagating.
     */
    public final boolean validate() {
        if (isValidated) {
            return isValid;
        }

        final FunStickerTemplate sticker = FunStickerTemplate.this;
        boolean valid = false;
        if (sticker == FunStickerTemplate.EMPTY) {
            valid = false;
        } else {
            try {
                /* Validate guid. */
                if (TextUtils.isEmpty(guid)) {
                    throw new NullPointerException("GUID is empty or null string.");
                }

                /* Validate version. */
                if (!isVersionSupported()) {
                    throw new IllegalArgumentException(Strings.lenientFormat(
                            "Unsupported version!!! version=%d, SUPPORTED_VERSION=%d",
                            version, 5));
                }

                /* Validate SceneStickers. */
                validateFileNames(scene_sticker);

                /* Validate MultiFaceStickers. */
                validateFaceStickers();
                valid = true;
            } catch (Throwable e) {
                Log.warn("FunStickerTemplate", "Template validate failed.", e);
            }
        }
        isValid = valid;
        isValidated = true;
        return valid;
    }

    /**
     * Looks only at faceStickerList, so it checks nothing until loadFromFolder has filled that
     * list. Each face sticker needs a file name and a non-null model_offset.
     */
    public final void validateFaceStickers() {
        for (MultiFaceSticker item : faceStickerList) {
            if (item.face_count < 0) {
                throw new IllegalArgumentException("face_count < 0");
            }

            validateFileNames(item.face_sticker);

            for (FaceSticker faceSticker : item.face_sticker) {
                Objects.requireNonNull(faceSticker.model_offset,
                        "model_offset == null");
            }
        }
    }

    /**
     * Accepts versions 1 through 5; the EMPTY sentinel reports true.
     */
    public final boolean isVersionSupported() {
        if (this != EMPTY) {
            if (0 < this.version
                    && this.version <= 5) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Serializes with Gson, so transient fields are left out.
        return GsonHelper.plainGson.toJson(FunStickerTemplate.this);
    }

    public enum SupportedFeature {
        FACE_DISTORTION,
        EYE_BLINKING,
        MOUTH;

        /**
         * Returns a copy of the constant array, which callers may modify freely.
         */
        public static SupportedFeature[] allFeatures() {
            return (SupportedFeature[]) values().clone();
        }
    }

    @KeepPublicClassMemberNames
    public enum ActionHint {
        NONE, MOUTH_OPEN, MULTIFACE, MULTIFACE3, BLINK
    }

    @Gsonlizable
    public static class StickerItem {
        String file_name;
    }

    @Gsonlizable
    public static class TriggerableSticker extends StickerItem {
        String trigger_event;
        public transient FaceDistortionSticker distortion;
        /**
         * -1 means not yet parsed. getTriggerIndex fills it lazily, and enableTriggers may
         * overwrite it.
         */
        public transient int triggerIndex = -1;

        /**
         * A missing or unknown trigger_event resolves to ALWAYS_ON through parseEnumOrDefault.
         */
        public final int getTriggerIndex() {
            if (triggerIndex < 0) {
                TriggerEvent trigger = parseEnumOrDefault(
                        trigger_event, TriggerEvent.ALWAYS_ON);
                triggerIndex = trigger.ordinal();
            }
            return triggerIndex;
        }

        @KeepPublicClassMemberNames
        public enum TriggerEvent {
            ALWAYS_ON, MOUTH_OPENED_STATE_REPEAT, MOUTH_OPENING_EVENT_ONCE, MOUTH_CLOSED_STATE_REPEAT, MOUTH_CLOSING_EVENT_ONCE, EYE_BLINKING_EVENT_ONCE
        }
    }

    @Gsonlizable
    public static final class SceneSticker extends TriggerableSticker {
        String align_mode;
        int capInsetBottom; // 9-slice scaling
        int capInsetLeft;
        int capInsetRight;
        int capInsetTop;
        public transient int alignModeCache = -1;

        @KeepPublicClassMemberNames
        public enum AlignMode {
            ALIGN_STRETCH, ALIGN_TOP, ALIGN_BOTTOM, ALIGN_CENTER
        }
    }

    @Gsonlizable
    public static final class MultiFaceSticker {
        /**
         * 0 means the entry fills all remaining face slots, and a positive n fills up to n slots.
         * validateFaceStickers rejects negative values in faceStickerList.
         */
        int face_count;
        String look_guid;
        List<FaceSticker> face_sticker;
    }

    @Gsonlizable
    public static final class FaceSticker extends TriggerableSticker {
        PointF model_offset;
        float model_scale_ratio;
        float model_depth_ratio;
        List<PointF> image_anchor_point;
    }

    @Gsonlizable
    public static final class FaceDistortionSticker extends StickerItem {
        /**
         * Shared fallback instance used for faces without a matching distortion.
         */
        public static final FaceDistortionSticker DEFAULT = new FaceDistortionSticker();
        public transient boolean selected;
        /**
         * Matched against FaceSticker.file_name in bindFaceDistortions.
         */
        String reference_sticker_name;
    }

    @Gsonlizable
    public static final class ExtraEvent {
        String trigger;
        String react;

        public transient ExtraEvent.TriggerType triggerType;
        public transient ExtraEvent.ReactType reactType;

        @KeepPublicClassMemberNames
        public enum TriggerType {
            NONE, BY_MOUTH_OPEN, BY_EYE_BLINK
        }

        @KeepPublicClassMemberNames
        public enum ReactType {
            NONE, RESET_LOOK, SHIFT_LOOK
        }
    }
}
