/*
 * Switches the live camera to a new fun-sticker template in a fixed sequence. It clears the
 * previous event trigger and replaces the sticker session, falling back to the empty template when
 * validation fails. It then flattens the per-face and scene sticker data into parallel arrays and
 * passes them to the native engine, together with the template's first extra event. Next it turns
 * the sticker and frame-sticker features on or off depending on whether decoders exist. Last, it
 * loads the face distortion models and disables distortion if that fails.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import android.graphics.PointF;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.jniproxy.CUIMakeupLive;
import com.renvivel.perfectlib.jniproxy.UIMakeupJNI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class FunStickerSetupTask implements Callable {

    public final LiveMakeupCtrl controller;
    public final FunStickerTemplate template;

    public FunStickerSetupTask(@NonNull LiveMakeupCtrl controller,
                               @NonNull FunStickerTemplate template) {
        this.controller = controller;
        this.template = template;
    }

    @Override
    public final Object call() {
        final LiveMakeupCtrl controller = this.controller;
        final FunStickerTemplate template = this.template;

        // clear the trigger and reaction of the previous template
        final ReentrantReadWriteLock.WriteLock effectLock = ApplyEffectCtrl.WRITE_LOCK;
        // Both values are the NONE ordinals, so the native side has no trigger or reaction while
        // the new session is built. The call is made under ApplyEffectCtrl's write lock.
        effectLock.lock();
        try {
            final CUIMakeupLive makeupLive = controller.cuiMakeupLive;
            int trigger = FunStickerTemplate.ExtraEvent.TriggerType.NONE.ordinal();
            int reaction = FunStickerTemplate.ExtraEvent.ReactType.NONE.ordinal();
            UIMakeupJNI.CUIMakeupLive_SetEventInfo(makeupLive.swigCPtr, makeupLive, trigger, reaction);
        } finally {
            effectLock.unlock();
        }

        final StickerLiveController sController = controller.stickerController;
        StickerLiveController.StickerRenderState.release(sController.session);
        if (template.validate()) {
            sController.session = new StickerLiveController.StickerRenderState(template, sController);
        } else {
            Log.println(5, "FunStickerHelper", "It's an invalid template. GUID=" + template.getGuid());
            sController.filter.enableFeature(CLMakeupLiveFilter.MakeupLiveFeatures.STICKER, false);
            sController.filter.hasFrameSticker = false;
            sController.session = new StickerLiveController.StickerRenderState(FunStickerTemplate.EMPTY, sController);
        }

        // The arrays are sized by the controller's maxFaceCount and filled by position in the
        // template's face list. A face entry whose face_sticker list is null counts as zero
        // stickers.
        final StickerLiveController.StickerRenderState session = controller.stickerController.session;
        final int faceCount = session.owner.maxFaceCount;
        int[] stickerCounts = new int[faceCount];
        int[][] widths = new int[faceCount][];
        int[][] heights = new int[faceCount][];
        PointF[][] modelOffsets = new PointF[faceCount][];
        float[][] modelScaleRatios = new float[faceCount][];
        float[][] modelDepthRatios = new float[faceCount][];
        PointF[][][] anchorPoints = new PointF[faceCount][][];
        int[][] anchorPointCounts = new int[faceCount][];
        int[][] triggerIndices = new int[faceCount][];
        int faceIndex = 0;
        int decodeIndex = 0;
        for (FunStickerTemplate.MultiFaceSticker face : session.template.faceStickerList) {
            List<FunStickerTemplate.FaceSticker> faceStickers = face.face_sticker;
            if (faceStickers == null) {
                faceStickers = Collections.emptyList();
            }
            int size = faceStickers.size();
            widths[faceIndex] = new int[size];
            heights[faceIndex] = new int[size];
            modelOffsets[faceIndex] = new PointF[size];
            modelScaleRatios[faceIndex] = new float[size];
            modelDepthRatios[faceIndex] = new float[size];
            anchorPoints[faceIndex] = new PointF[size][];
            anchorPointCounts[faceIndex] = new int[size];
            triggerIndices[faceIndex] = new int[size];
            stickerCounts[faceIndex] = size;
            for (int i = 0; i < size; i++) {
                // faceDecoders is one flat list across all faces, read with a running index. With
                // 2 stickers on face 0 and 3 on face 1, face 0 uses decoders 0 and 1 and face 1
                // uses decoders 2 to 4, so the decoder order has to match the stickers' order.
                DecodeInfo decodeInfo = (DecodeInfo) session.faceDecoders.get(decodeIndex);
                // Image size comes from the decoder, which reports 0 x 0 when its decode failed to
                // start.
                widths[faceIndex][i] = decodeInfo.width;
                heights[faceIndex][i] = decodeInfo.height;
                FunStickerTemplate.FaceSticker sticker = faceStickers.get(i);
                modelOffsets[faceIndex][i] = sticker.model_offset;
                modelScaleRatios[faceIndex][i] = sticker.model_scale_ratio;
                modelDepthRatios[faceIndex][i] = sticker.model_depth_ratio;
                int anchorCount = sticker.image_anchor_point.size();
                anchorPoints[faceIndex][i] = sticker.image_anchor_point.toArray(new PointF[anchorCount]);
                anchorPointCounts[faceIndex][i] = anchorCount;
                triggerIndices[faceIndex][i] = sticker.getTriggerIndex();
                decodeIndex++;
            }
            faceIndex++;
        }

        // Scene stickers pair with sceneDecoders by the same index.
        final int frameCount = session.template.getSceneSticker().size();
        int[] frameTriggerIndices = new int[frameCount];
        int[] frameWidths = new int[frameCount];
        int[] frameHeights = new int[frameCount];
        int[] frameAlignModes = new int[frameCount];
        int[] frameCapInsetTops = new int[frameCount];
        int[] frameCapBottomLines = new int[frameCount];
        for (int i = 0; i < frameCount; i++) {
            DecodeInfo decodeInfo = (DecodeInfo) session.sceneDecoders.get(i);
            FunStickerTemplate.SceneSticker sticker =
                    (FunStickerTemplate.SceneSticker) session.template.getSceneSticker().get(i);
            frameTriggerIndices[i] = sticker.getTriggerIndex();
            frameWidths[i] = decodeInfo.width;
            frameHeights[i] = decodeInfo.height;
            int alignMode = sticker.alignModeCache;
            // A negative cache means align_mode has not been parsed yet. It is parsed once,
            // falling back to ALIGN_STRETCH, and the ordinal is stored on the sticker for later
            // setups.
            if (alignMode < 0) {
                alignMode = ((FunStickerTemplate.SceneSticker.AlignMode) FunStickerTemplate.parseEnumOrDefault(sticker.align_mode,
                        FunStickerTemplate.SceneSticker.AlignMode.ALIGN_STRETCH)).ordinal();
                sticker.alignModeCache = alignMode;
            }
            frameAlignModes[i] = alignMode;
            frameCapInsetTops[i] = sticker.capInsetTop;
            // The bottom cap is passed as a line measured from the top: a 400-pixel-tall image
            // with capInsetBottom 50 gives 350.
            frameCapBottomLines[i] = decodeInfo.height - sticker.capInsetBottom;
        }

        // Existing stickers are reset under the owner's monitor, the same monitor used below to
        // switch the features, before the new sticker info is sent.
        synchronized (session.owner.monitor) {
            session.owner.filter.resetStickers();
        }
        session.owner.lock.lock();
        try {
            final CUIMakeupLive venus = session.owner.venus;
            UIMakeupJNI.CUIMakeupLive_SetStickerInfo(venus.swigCPtr, venus, widths, heights, modelOffsets,
                    modelScaleRatios, modelDepthRatios, anchorPoints, anchorPointCounts, triggerIndices, stickerCounts,
                    frameTriggerIndices, frameWidths, frameHeights, frameAlignModes, frameCapInsetTops,
                    frameCapBottomLines, frameCount);
            // Only the first extra event is sent. Its parsed trigger and reaction are cached on
            // the event, defaulting to NONE, so later setups skip the parsing.
            if (!session.template.getExtraEvent().isEmpty()) {
                FunStickerTemplate.ExtraEvent event = (FunStickerTemplate.ExtraEvent) session.template.getExtraEvent().get(0);
                final CUIMakeupLive eventVenus = session.owner.venus;
                FunStickerTemplate.ExtraEvent.TriggerType trigger = event.triggerType;
                if (trigger == null) {
                    trigger = (FunStickerTemplate.ExtraEvent.TriggerType) FunStickerTemplate.parseEnumOrDefault(event.trigger,
                            FunStickerTemplate.ExtraEvent.TriggerType.NONE);
                    event.triggerType = trigger;
                }
                int triggerOrdinal = trigger.ordinal();
                FunStickerTemplate.ExtraEvent.ReactType reaction = event.reactType;
                if (reaction == null) {
                    reaction = (FunStickerTemplate.ExtraEvent.ReactType) FunStickerTemplate.parseEnumOrDefault(event.react,
                            FunStickerTemplate.ExtraEvent.ReactType.NONE);
                    event.reactType = reaction;
                }
                int reactionOrdinal = reaction.ordinal();
                UIMakeupJNI.CUIMakeupLive_SetEventInfo(eventVenus.swigCPtr, eventVenus, triggerOrdinal, reactionOrdinal);
            }
        } finally {
            session.owner.lock.unlock();
        }
        synchronized (session.owner.monitor) {
            // Sticker rendering is on only when at least one face decoder exists, and frame
            // stickers only when at least one scene decoder exists.
            session.owner.filter.enableFeature(CLMakeupLiveFilter.MakeupLiveFeatures.STICKER,
                    !session.faceDecoders.isEmpty());
            session.owner.filter.hasFrameSticker = !session.sceneDecoders.isEmpty();
        }

        final FaceDistortionHelper distortionHelper = session.distortion;
        final FunStickerTemplate sessionTemplate = session.template;
        final StickerLiveController distortionController = distortionHelper.controller;
        try {
            ArrayList list = new ArrayList<>();
            for (FunStickerTemplate.FaceDistortionSticker distortion
                    : sessionTemplate.distortionList) {
                // Empty distortions and entries with no file name still add a placeholder, so
                // model positions stay aligned with the template's distortion list.
                // The template's default distortion (selected: bound to no sticker) stays on; one
                // bound to a sticker follows that sticker.
                if (distortion != FunStickerTemplate.FaceDistortionSticker.DEFAULT && !TextUtils.isEmpty(distortion.file_name)) {
                    list.add(new FaceDistortionHelper.DistortionModelSpec(sessionTemplate.resourcePath + distortion.file_name,
                            distortion.selected));
                    continue;
                }
                list.add(new FaceDistortionHelper.DistortionModelSpec("", true));
            }
            // Model loading, the enabled-state update and the feature switch all run inside the
            // try, so a failure at any of them lands in the catch.
            distortionHelper.loadModels(list);
            distortionHelper.applyEnabledState();
            distortionController.filter.enableFeature(CLMakeupLiveFilter.MakeupLiveFeatures.FACE_DISTORTION, true);
        } catch (Throwable e) {
            Log.logException("FaceDistortionHelper", "setupModel failed", e);
            // On failure, each of the helper's faceCount slots is replaced with a slot created
            // with both flags false. The enabled state is then reapplied and face distortion is
            // switched off.
            for (int i = 0; i < distortionHelper.faceCount; i++) {
                FaceDistortionHelper.DistortionSlot state = FaceDistortionHelper.DistortionSlot.create(false, false);
                distortionHelper.slots[i] = state;
            }
            distortionHelper.applyEnabledState();
            distortionController.filter.enableFeature(CLMakeupLiveFilter.MakeupLiveFeatures.FACE_DISTORTION, false);
        }
        // Returns the template passed in, even when the empty template was installed in its place.
        return template;
    }
}
