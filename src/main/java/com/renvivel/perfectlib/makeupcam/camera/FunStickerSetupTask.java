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
        effectLock.lock();
        try {
            final CUIMakeupLive makeupLive = controller.cuiMakeupLive;
            int trigger = FunStickerTemplate.Event.Trigger.NONE.ordinal();
            int reaction = FunStickerTemplate.Event.Reaction.NONE.ordinal();
            UIMakeupJNI.CUIMakeupLive_SetEventInfo(makeupLive.swigCPtr, makeupLive, trigger, reaction);
        } finally {
            effectLock.unlock();
        }

        final StickerLiveController sController = controller.stickerController;
        StickerLiveController.StickerSession.release(sController.session);
        if (template.isValid()) {
            sController.session = new StickerLiveController.StickerSession(template, sController);
        } else {
            Log.println(5, "FunStickerHelper", "It's an invalid template. GUID=" + template.getGuid());
            sController.filter.enableFeature(CLMakeupLiveFilter.MakeupLiveFeatures.STICKER, false);
            sController.filter.hasFrameSticker = false;
            // An invalid template still gets a session, built from EMPTY, so the code below always
            // has one to read.
            sController.session = new StickerLiveController.StickerSession(FunStickerTemplate.EMPTY, sController);
        }

        final StickerLiveController.StickerSession session = controller.stickerController.session;
        final int faceCount = session.controller.maxFaceCount;
        // Arrays are sized by maxFaceCount. A template with more faces than that overruns them.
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
        // faceStickerDecodes is one flat list across all faces. decodeIndex walks it in face
        // order, so its order must match the template's face order.
        int decodeIndex = 0;
        for (FunStickerTemplate.Face face : (ArrayList<FunStickerTemplate.Face>) session.template.faces) {
            List<FunStickerTemplate.FaceSticker> faceStickers = face.face_sticker;
            if (faceStickers == null) {
                // A face with no sticker list counts as zero stickers instead of failing.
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
                DecodeInfo decodeInfo = (DecodeInfo) session.faceStickerDecodes.get(decodeIndex);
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

        final int frameCount = session.template.getFrameStickers().size();
        int[] frameTriggerIndices = new int[frameCount];
        int[] frameWidths = new int[frameCount];
        int[] frameHeights = new int[frameCount];
        int[] frameAlignModes = new int[frameCount];
        int[] frameCapInsetTops = new int[frameCount];
        int[] frameCapBottomLines = new int[frameCount];
        for (int i = 0; i < frameCount; i++) {
            DecodeInfo decodeInfo = (DecodeInfo) session.frameStickerDecodes.get(i);
            FunStickerTemplate.FrameSticker sticker =
                    (FunStickerTemplate.FrameSticker) session.template.getFrameStickers().get(i);
            frameTriggerIndices[i] = sticker.getTriggerIndex();
            frameWidths[i] = decodeInfo.width;
            frameHeights[i] = decodeInfo.height;
            int alignMode = sticker.alignModeOrdinal;
            // A negative ordinal marks a value not parsed yet. The parsed value is cached on the
            // sticker and defaults to ALIGN_STRETCH.
            if (alignMode < 0) {
                alignMode = ((FunStickerTemplate.FrameSticker.AlignMode) FunStickerTemplate.parseEnum(sticker.align_mode,
                        FunStickerTemplate.FrameSticker.AlignMode.ALIGN_STRETCH)).ordinal();
                sticker.alignModeOrdinal = alignMode;
            }
            frameAlignModes[i] = alignMode;
            frameCapInsetTops[i] = sticker.capInsetTop;
            // Converts the bottom inset into a line measured from the top. For example, height 200
            // with inset 30 gives 170.
            frameCapBottomLines[i] = decodeInfo.height - sticker.capInsetBottom;
        }

        synchronized (session.controller.filterLock) {
            // Stickers are reset in the filter before the new info reaches the engine.
            session.controller.filter.resetStickers();
        }
        session.controller.engineLock.lock();
        try {
            final CUIMakeupLive venus = session.controller.venus;
            UIMakeupJNI.CUIMakeupLive_SetStickerInfo(venus.swigCPtr, venus, widths, heights, modelOffsets,
                    modelScaleRatios, modelDepthRatios, anchorPoints, anchorPointCounts, triggerIndices, stickerCounts,
                    frameTriggerIndices, frameWidths, frameHeights, frameAlignModes, frameCapInsetTops,
                    frameCapBottomLines, frameCount);
            // Only the first event is applied. A template with no events keeps the NONE event set
            // above.
            if (!session.template.getEvents().isEmpty()) {
                FunStickerTemplate.Event event = (FunStickerTemplate.Event) session.template.getEvents().get(0);
                final CUIMakeupLive eventVenus = session.controller.venus;
                FunStickerTemplate.Event.Trigger trigger = event.triggerType;
                if (trigger == null) {
                    trigger = (FunStickerTemplate.Event.Trigger) FunStickerTemplate.parseEnum(event.trigger,
                            FunStickerTemplate.Event.Trigger.NONE);
                    event.triggerType = trigger;
                }
                int triggerOrdinal = trigger.ordinal();
                FunStickerTemplate.Event.Reaction reaction = event.reactionType;
                if (reaction == null) {
                    reaction = (FunStickerTemplate.Event.Reaction) FunStickerTemplate.parseEnum(event.react,
                            FunStickerTemplate.Event.Reaction.NONE);
                    event.reactionType = reaction;
                }
                int reactionOrdinal = reaction.ordinal();
                UIMakeupJNI.CUIMakeupLive_SetEventInfo(eventVenus.swigCPtr, eventVenus, triggerOrdinal, reactionOrdinal);
            }
        } finally {
            session.controller.engineLock.unlock();
        }
        synchronized (session.controller.filterLock) {
            // Features are enabled only after the engine has the new sticker info.
            session.controller.filter.enableFeature(CLMakeupLiveFilter.MakeupLiveFeatures.STICKER,
                    !session.faceStickerDecodes.isEmpty());
            session.controller.filter.hasFrameSticker = !session.frameStickerDecodes.isEmpty();
        }

        final FaceDistortionHelper distortionHelper = session.distortionHelper;
        final FunStickerTemplate sessionTemplate = session.template;
        final StickerLiveController distortionController = distortionHelper.controller;
        try {
            ArrayList list = new ArrayList<>();
            for (FunStickerTemplate.Distortion distortion
                    : (ArrayList<FunStickerTemplate.Distortion>) sessionTemplate.distortions) {
                // Empty distortions and entries with no file name still add a placeholder, so
                // model positions stay aligned with the template's distortion list.
                if (distortion != FunStickerTemplate.Distortion.EMPTY && !TextUtils.isEmpty(distortion.file_name)) {
                    list.add(new FaceDistortionHelper.ModelSource(sessionTemplate.baseFolder + distortion.file_name,
                            distortion.mirror));
                    continue;
                }
                list.add(new FaceDistortionHelper.ModelSource("", true));
            }
            distortionHelper.loadModels(list);
            distortionHelper.applyModels();
            distortionController.filter.enableFeature(CLMakeupLiveFilter.MakeupLiveFeatures.FACE_DISTORTION, true);
        } catch (Throwable e) {
            Log.logException("FaceDistortionHelper", "setupModel failed", e);
            // On failure every model is marked as not loaded, and distortion is turned off.
            for (int i = 0; i < distortionHelper.modelCount; i++) {
                FaceDistortionHelper.ModelState state = FaceDistortionHelper.ModelState.of(false, false);
                distortionHelper.modelStates[i] = state;
            }
            distortionHelper.applyModels();
            distortionController.filter.enableFeature(CLMakeupLiveFilter.MakeupLiveFeatures.FACE_DISTORTION, false);
        }
        return template;
    }
}
