/*
 * Runs one of four camera-side jobs, chosen by taskType, against a target object cast to the type
 * that job needs. The jobs are: applying an earrings payload, shutting down a live makeup
 * controller and releasing its decoders, initializing an eye model, and showing a frame rate in a
 * label. A target whose class does not match the task type fails with ClassCastException when run.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import android.widget.TextView;

import com.renvivel.common.utility.Log;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.ArrayList;

public final class MakeupTaskRunnable
implements Runnable {
    /**
     * 0 applies earrings, 1 shuts down a LiveMakeupCtrl, 2 initializes an eye model, and any other
     * value updates an FPS label.
     */
    public final int taskType;
    public final Object target;

    public MakeupTaskRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                ApplyEffectCtrl.EarringsConfiguration earringsConfiguration = (ApplyEffectCtrl.EarringsConfiguration)this.target;
                // The earrings are applied through the effect handler of the configuration's
                // enclosing controller, reached through this$0.
                earringsConfiguration.this$0.effectHandler.applyEarrings(earringsConfiguration.earringsPayload);
                return;
            }
            case 1: {
                LiveMakeupCtrl liveMakeupCtrl = (LiveMakeupCtrl)this.target;
                // The worker thread is asked to quit and then joined, so it has finished before
                // any decoder below is released. joinUninterruptibly keeps waiting through
                // interrupts and restores the interrupt flag once the join completes.
                liveMakeupCtrl.workerThread.quit();
                Uninterruptibles.joinUninterruptibly(liveMakeupCtrl.workerThread);
                StickerLiveController stickerLiveController = liveMakeupCtrl.stickerLiveController;
                StickerLiveController.StickerRenderState stickerRenderState = stickerLiveController.session;
                // Each face and scene decoder entry is released by its own index before the
                // session-wide cleanup runs.
                for (DecodeInfo decodeInfo : (ArrayList<DecodeInfo>)stickerRenderState.faceDecoders) {
                    decodeInfo.decoder.release(decodeInfo.index);
                }
                for (DecodeInfo decodeInfo : (ArrayList<DecodeInfo>)stickerRenderState.sceneDecoders) {
                    decodeInfo.decoder.release(decodeInfo.index);
                }
                // Session cleanup runs only when at least one decoder list is non-empty.
                // getAndSet(0) hands the current decoder bits to releaseDecoders and clears them
                // in the same step, so a later call sees 0.
                if (!stickerLiveController.session.faceDecoders.isEmpty() || !stickerLiveController.session.sceneDecoders.isEmpty()) {
                    StickerLiveController.StickerRenderState.release(stickerLiveController.session);
                    stickerLiveController.venus.releaseDecoders(stickerLiveController.decoderBits.getAndSet(0));
                }
                BackgroundHelper backgroundHelper = liveMakeupCtrl.backgroundHelper;
                // A controller without a background helper has no background layers to release, so
                // this part is skipped.
                if (backgroundHelper != null) {
                    BackgroundHelper.BackgroundLayers layers = backgroundHelper.layers;
                    for (BackgroundDecodeLayer backgroundDecodeLayer : (ArrayList<BackgroundDecodeLayer>)layers.foregroundDecoders) {
                        backgroundDecodeLayer.apngDecoder.release(backgroundDecodeLayer.decoderIndex);
                    }
                    for (BackgroundDecodeLayer backgroundDecodeLayer : (ArrayList<BackgroundDecodeLayer>)layers.backgroundDecoders) {
                        backgroundDecodeLayer.apngDecoder.release(backgroundDecodeLayer.decoderIndex);
                    }
                    if (!backgroundHelper.layers.backgroundDecoders.isEmpty() || !backgroundHelper.layers.foregroundDecoders.isEmpty()) {
                        BackgroundHelper.BackgroundLayers.releaseLayers(backgroundHelper.layers, backgroundHelper);
                    }
                }
                return;
            }
            case 2: {
                LiveMakeupCtrl.EyeModelInitializer eyeModelInitializer = (LiveMakeupCtrl.EyeModelInitializer)this.target;
                try {
                    eyeModelInitializer.initEyeModel();
                } catch (OutOfMemoryError e) {
                    Log.e("LiveMakeupCtrl", "Out of memory when init eye model", e);
                }
                return;
            }
            default: {
                TimedTextUpdater timedTextUpdater = (TimedTextUpdater)this.target;
                TextView fpsView = timedTextUpdater.label;
                // With no label attached, nothing is shown. The rate is formatted with one
                // decimal, so 29.97 shows as "FPS: 30.0".
                if (fpsView != null) {
                    fpsView.setText(String.format("FPS: %.1f", Float.valueOf(timedTextUpdater.fps)));
                }
                return;
            }
        }
    }
}
