/*
 * Starts an asynchronous APNG decode for one sticker in the native makeup engine and allocates a
 * direct buffer that holds one RGBA frame of it. DecodeConfig gathers the owner, the file path and
 * the event flags. A subclass is built from that config, and its apply hands the buffer to the
 * owner's filter, either as a frame sticker or as an event sticker tagged with its decoder index.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import androidx.annotation.NonNull;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.core.BaseVenus;
import com.renvivel.perfectlib.jniproxy.UIMakeupJNI;
import com.renvivel.perfectlib.ymk.engine.MutableInteger;

import java.nio.ByteBuffer;

abstract class DecodeInfo {
    public long elapsedMs;
    public final StickerLiveController owner;
    public final FaceDistortionHelper source;
    public final int index;
    public final int frameCount;
    public final int decoderIndex;
    public final Decoder.ApngDecoder decoder;
    public final boolean looping;
    public final int width;
    public final int height;
    public final ByteBuffer frameBuffer;

    /**
     * Decoding in slot index is stopped before the new async decode starts in that slot, so an
     * earlier sticker's decode there is ended first.
     */
    public DecodeInfo(DecodeConfig config) {
        owner = config.owner;
        source = config.source;
        index = config.index;
        frameCount = config.frameCount;
        decoderIndex = config.decoderIndex;
        final BaseVenus venus = this.owner.venus;
        decoder = new Decoder.ApngDecoder(venus);
        looping = config.animated;

        MutableInteger w = new MutableInteger();
        MutableInteger h = new MutableInteger();
        decoder.stopDecoding(index);
        // On success the native call reports the sticker's width and height. On failure both stay
        // 0, which gives a zero-capacity frame buffer and passes a zero size to the filter.
        if (UIMakeupJNI.CUIMakeupLive_AsyncDecodeApng(venus.swigCPtr, venus, index, config.path, config.hasEvent, w, h)) {
            width = w.value;
            height = h.value;
        } else {
            Log.println(5, "DecodeInfo", "Call asyncDecode() failed!!! stickerPath=" + config.path);
            width = 0;
            height = 0;
        }
        final int stride = width * height;
        // Allocates four bytes per pixel, so a 200 x 100 sticker gets 80000 bytes. The buffer is
        // direct, so native code can address it.
        frameBuffer = ByteBuffer.allocateDirect(stride << 2);
    }

    public abstract void apply();

    public static final class DecodeConfig {
        public final StickerLiveController owner;
        public final FaceDistortionHelper source;
        public final int index;
        public final int frameCount;
        public final int decoderIndex;
        public final String path;
        public final boolean hasEvent;
        public final boolean animated;

        public DecodeConfig(StickerLiveController owner,
                            FaceDistortionHelper source,
                            FunStickerTemplate.TriggerableSticker decoder,
                            @NonNull String baseFolder,
                            int index,
                            int frameCount,
                            int decoderIndex) {
            this.owner = owner;
            this.source = source;
            this.index = index;
            this.frameCount = frameCount;
            this.decoderIndex = decoderIndex;
            // The folder and the file name are joined with no separator inserted.
            this.path = baseFolder + decoder.file_name;
            int eventIndex = decoder.getTriggerIndex();
            // Only the three one-shot triggers (blink once, mouth opening once and mouth closing
            // once) set hasEvent; every other trigger index leaves it false.
            hasEvent = eventIndex == FunStickerTemplate.TriggerableSticker.TriggerEvent.EYE_BLINKING_EVENT_ONCE.ordinal()
                    || eventIndex == FunStickerTemplate.TriggerableSticker.TriggerEvent.MOUTH_OPENING_EVENT_ONCE.ordinal()
                    || eventIndex == FunStickerTemplate.TriggerableSticker.TriggerEvent.MOUTH_CLOSING_EVENT_ONCE.ordinal();
            // True exactly when the sticker has a distortion entry; DecodeInfo stores it as
            // looping.
            animated = decoder.distortion != null;
        }
    }

    public static final class FrameStickerDecode extends DecodeInfo {

        @Override
        public final void apply() {
            owner.filter.setFrameStickerImage(frameBuffer, width, height, frameCount);
        }

        public FrameStickerDecode(DecodeConfig config) {
            super(config);
        }
    }

    public static final class EventStickerDecode extends DecodeInfo {

        @Override
        public final void apply() {
            // Unlike the frame sticker, the event sticker image is also tagged with decoderIndex.
            owner.filter.setEventStickerImage(frameBuffer, width, height, frameCount, decoderIndex);
        }

        public EventStickerDecode(DecodeConfig config) {
            super(config);
        }
    }
}
