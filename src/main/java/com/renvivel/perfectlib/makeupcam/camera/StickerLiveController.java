/*
 * Owns the live sticker session for the camera. A StickerRenderState built from a
 * FunStickerTemplate holds one decode entry per face sticker and per scene sticker, each bound to
 * a decoder index taken from the engine, plus a FaceDistortionHelper. On each call, updateStickers
 * feeds the per-face and scene reset and display flags to advanceDecoders. advanceDecoders pulls
 * timed APNG frames from the native engine, applies them under the owner's monitor, and toggles
 * distortion slots for looping entries. decoderBits records the decoder indices the current
 * session holds, so the next session can return them first.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import android.content.Context;

import com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter;
import com.torletro.clgpuimage.cosmetic.CLStickerLiveFilter;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.core.BaseVenus;
import com.renvivel.perfectlib.jniproxy.CUIMakeupLive;
import com.renvivel.perfectlib.jniproxy.UIMakeupJNI;
import com.renvivel.perfectlib.ymk.engine.MutableInteger;

import java.nio.Buffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class StickerLiveController {

    public final BaseVenus venus;

    public final CLMakeupLiveFilter filter;

    public final Object monitor;

    /**
     * Read once from the native engine at construction; FaceDistortionHelper sizes its per-face
     * arrays from it.
     */
    public final int maxFaceCount = UIMakeupJNI.CUIMakeupLive_GetMaxDetectedFaceCount();

    /**
     * Not a lock of its own: it is ApplyEffectCtrl's write lock, which FaceDistortionHelper takes
     * around its engine calls.
     */
    public final ReentrantReadWriteLock.WriteLock lock = ApplyEffectCtrl.L;

    /**
     * Volatile, so a replaced session is visible across threads. Each method reads it once into a
     * local, so one call works on one session.
     */
    public volatile StickerRenderState session;

    /**
     * Bitmask of decoder indices held by the current session, with bit n set for index n.
     */
    public final AtomicInteger decoderBits = new AtomicInteger(0);

    public StickerLiveController(final Context context, final BaseVenus venus,
                          final CLMakeupLiveFilter filter,
                          final Object monitor) {
        context.getApplicationContext();
        this.venus = venus;
        this.filter = filter;
        this.monitor = monitor;
        // Starts with a session for FunStickerTemplate.EMPTY, so session is never null.
        this.session = new StickerRenderState(FunStickerTemplate.EMPTY, this);
    }

    /**
     * Returns the distortion helper's live faceEnabled array, not a copy, but only while the
     * template validates and the session is not released. Otherwise it returns the shared
     * all-false emptyFlags of length 3.
     */
    public final boolean[] getFaceFlags() {
        final StickerRenderState session = this.session;
        return session.template.validate() && !session.released
                ? session.distortion.faceEnabled : StickerRenderState.emptyFlags;
    }

    /**
     * Each StickerData's position in the list is used as its face index. The scene decoders then
     * use only the first entry's scene flags, with index -1. An empty list throws
     * IndexOutOfBoundsException at get(0).
     */
    public final void updateStickers(final List<CLStickerLiveFilter.StickerData> stickers)
    {
        final StickerRenderState session = this.session;
        int faceIndex = 0;
        for (CLStickerLiveFilter.StickerData data: stickers) {
            StickerRenderState.advanceDecoders(session.faceDecoders, data.reset_decoder, data.is_face_sticker_displayed, faceIndex);
            ++faceIndex;
        }
        final CLStickerLiveFilter.StickerData first = stickers.get(0);
        StickerRenderState.advanceDecoders(session.sceneDecoders, first.reset_scene_decoder, first.is_scene_displayed, -1);
    }

    /**
     * Depends only on the template validating; unlike getFaceFlags, it ignores released.
     */
    public final boolean isActive()
    {
        return session.template.validate();
    }

    public static final class StickerRenderState {

        /**
         * Shared fallback of three false flags. Callers must not write to it, since every inactive
         * session returns this same array.
         */
        public static final boolean[] emptyFlags = new boolean[3];

        public final FunStickerTemplate        template;
        public final StickerLiveController       owner;
        public final FaceDistortionHelper    distortion;

        /**
         * Set by release; once true, getFaceFlags stops exposing distortion flags.
         */
        public boolean released;

        public final ArrayList<DecodeInfo>
                faceDecoders = new ArrayList<DecodeInfo>(),
                sceneDecoders = new ArrayList<DecodeInfo>();

        /**
         * First returns every decoder index the previous session held, then takes a fresh index
         * from the engine for each sticker.
         */
        public StickerRenderState(final FunStickerTemplate template,
                           final StickerLiveController owner) {
            this.template = template;
            this.owner = owner;
            this.distortion = new FaceDistortionHelper(owner);
            // getAndSet(0) reads and clears the mask in one step. Example: a previous session
            // holding indices 0 and 2 left mask 0b101 (5), and all of it is released here.
            int rmBits = owner.decoderBits.getAndSet(0);
            int faceIndex = 0;
            owner.venus.releaseDecoderIndex(rmBits);
            for (FunStickerTemplate.MultiFaceSticker multiFaceSticker: template.faceStickerList) {
                final List<FunStickerTemplate.FaceSticker> faceStickerList =
                        multiFaceSticker.face_sticker != null ? multiFaceSticker.face_sticker : Collections.<FunStickerTemplate.FaceSticker>emptyList();

                int faceStickerIndex = 0;
                for (FunStickerTemplate.TriggerableSticker faceSticker: faceStickerList) {
                    int decoderIndex = owner.venus.getDecoderIndex();
                    // Records the new index in the mask so the next session can release it.
                    owner.decoderBits.set(owner.decoderBits.get() | (1 << decoderIndex));

                    final String templatePath = template.resourcePath;
                    // faceStickerIndex counts stickers within one face; faceIndex counts faces in
                    // template order.
                    final DecodeInfo.EventStickerDecode decodeInfo = new DecodeInfo.EventStickerDecode(new DecodeInfo.DecodeConfig(
                            owner, distortion, faceSticker, templatePath, decoderIndex, faceStickerIndex, faceIndex));
                    faceDecoders.add(decodeInfo);

                    ++faceStickerIndex;
                }
                ++faceIndex;
            }
            int sceneStickerIndex = 0;
            for (FunStickerTemplate.TriggerableSticker sceneSticker: template.getSceneSticker()) {
                int decoderIndex = owner.venus.getDecoderIndex();
                owner.decoderBits.set(owner.decoderBits.get() | (1 << decoderIndex));
                final String templatePath = template.resourcePath;
                // Scene stickers use -1 as the face index, the same value updateStickers passes
                // when advancing sceneDecoders.
                final DecodeInfo.FrameStickerDecode decodeInfo = new DecodeInfo.FrameStickerDecode(new DecodeInfo.DecodeConfig(
                        owner, distortion, sceneSticker, templatePath, decoderIndex, sceneStickerIndex, -1));
                sceneDecoders.add(decodeInfo);

                ++sceneStickerIndex;
            }
        }

        /**
         * Frees each entry's native decoder slot, empties both lists and marks the state released.
         * The indices in decoderBits go back only when the next StickerRenderState is built.
         */
        public static void release(StickerRenderState state) {
            for (DecodeInfo di: state.faceDecoders) {
                di.decoder.release(di.index);
            }
            state.faceDecoders.clear();
            for (DecodeInfo di: state.sceneDecoders) {
                di.decoder.release(di.index);
            }
            state.sceneDecoders.clear();
            state.released = true;
        }

        /**
         * Advance face/scene decoder render state.
         */
        public static void advanceDecoders(ArrayList<DecodeInfo> list, boolean[] reset, boolean[] displayed, int decodeIndex) {
            // idx counts only entries whose decoderIndex equals decodeIndex, so reset and
            // displayed are indexed by position among matching entries, not by list position.
            int idx = 0;
            for (DecodeInfo d: list) {
                if (d.decoderIndex == decodeIndex) {
                    // A reset rewinds the native decoder and zeroes elapsedMs, so the next
                    // displayed frame restarts its timing from the current time.
                    if (reset[idx]) {
                        final CUIMakeupLive makeupLive = d.decoder.makeupLive;
                        UIMakeupJNI.CUIMakeupLive_ResetApngDecoder(makeupLive.nativePointer, makeupLive, d.index);
                        d.elapsedMs = 0;
                    }
                    // A hidden looping sticker switches its distortion slot off; non-looping ones
                    // are left unchanged.
                    if (!displayed[idx]) {
                        if (d.looping) {
                            d.source.slots[d.decoderIndex].setValue(false);
                            d.source.applyEnabledState();
                        }
                    }
                    else {
                        long cur_ts = System.currentTimeMillis();
                        // elapsedMs holds the time the next frame is due; zero or less means
                        // timing has not started.
                        if (d.elapsedMs <= 0) {
                            d.elapsedMs = cur_ts;
                        }
                        // Before the due time nothing is decoded, and the previous frame stays in
                        // place.
                        if (cur_ts >= d.elapsedMs) {
                            final MutableInteger nextTimeOffsetBox = new MutableInteger();
                            final MutableInteger dataWidthBox = new MutableInteger();
                            final MutableInteger dataHeightBox = new MutableInteger();

                            final CUIMakeupLive makeupLive = d.decoder.makeupLive;
                            boolean hasNext = UIMakeupJNI.CUIMakeupLive_GetNextApngImage(makeupLive.nativePointer, makeupLive,
                                                                    d.index, d.frameBuffer, d.width, d.height,
                                                                    nextTimeOffsetBox, dataWidthBox, dataHeightBox);


                            if (hasNext) {
                                ((Buffer) d.frameBuffer).rewind();
                                // Applying the frame and enabling a looping entry's distortion
                                // happen together under the owner's monitor.
                                synchronized (d.owner.monitor) {
                                    d.apply();
                                    if (d.looping) {
                                        d.source.slots[d.decoderIndex].setValue(true);
                                        d.source.applyEnabledState();
                                    }
                                }
                                // Advances the due time by the frame's delay, then caps lag at 500
                                // ms. Example: due 1000, now 3000, delay 40 gives 1040, which is
                                // 1960 ms behind, so it becomes max(2500, 1040) = 2500 and the
                                // next frame is due at once instead of replaying two seconds of
                                // frames. A due time that is already ahead is kept by max.
                                d.elapsedMs += nextTimeOffsetBox.value;
                                final long curTime = cur_ts;
                                final long distance = Math.abs(d.elapsedMs - curTime);
                                final long leastDist = 500L;
                                if (distance > leastDist) {
                                    d.elapsedMs = Math.max(curTime - leastDist, d.elapsedMs);
                                }
                            }
                            else {
                                // A failed fetch leaves elapsedMs unchanged, so the next call
                                // tries again; looping entries also switch their distortion off.
                                Log.println(5, "DecodeInfo", "Call getNextImage() failed!!!");
                                if (d.looping) {
                                    d.source.slots[d.decoderIndex].setValue(false);
                                    d.source.applyEnabledState();
                                }
                            }
                        }
                    }
                    ++idx;
                }
            }
        }
    }

}
