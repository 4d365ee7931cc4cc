/*
 * Sets up one APNG-backed layer for a background sticker. The constructor joins the data root and
 * the sticker file name into a path, stops the decoder slot, starts a native async decode that
 * reports the frame size, and allocates a direct buffer of four bytes per pixel. The two
 * subclasses differ only in which host filter receives that buffer through setForegroundMask when
 * uploadFrames runs.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.torletro.clgpuimage.util.TextureAlignmentUtil;
import com.renvivel.perfectlib.core.BaseVenus;
import com.renvivel.perfectlib.jniproxy.UIMakeupJNI;
import com.renvivel.perfectlib.photo.template.StringHelper;
import com.renvivel.perfectlib.ymk.engine.MutableInteger;

import java.nio.ByteBuffer;

abstract class BackgroundDecodeLayer {
    public final BackgroundHelper host;
    public final int width;
    public final int height;
    /**
     * Its capacity is width*height*4 bytes. For example, a 720x1280 APNG gives 720*1280*4 =
     * 3,686,400 bytes.
     */
    public final ByteBuffer pixelBuffer;
    public final int decoderIndex;
    public final int layerId;
    public final Decoder.ApngDecoder apngDecoder;
    public final String alignMode;

    public long nextFrameTime;

    public BackgroundDecodeLayer(BackgroundHelper host, BackgroundPayload.BackgroundSticker sticker, String dataRootPath, int decoderIndex, int layerId) {
        this.host = host;
        this.decoderIndex = decoderIndex;
        this.layerId = layerId;

        String apngFile = StringHelper.concatToBuilder(dataRootPath, "/").append(sticker.fileName).toString();
        this.alignMode = sticker.alignMode;
        BaseVenus venus = host.venus;
        this.apngDecoder = new Decoder.ApngDecoder(venus);

        MutableInteger w = new MutableInteger();
        MutableInteger h = new MutableInteger();
        apngDecoder.stopDecoding(decoderIndex);
        // w and h are out-parameters filled by the native call, and they are read only when it
        // returns true.
        boolean success = UIMakeupJNI.CUIMakeupLive_AsyncDecodeApng(venus.nativePointer, venus, decoderIndex, apngFile, false, w, h);
        if (success) {
            this.width = w.value;
            this.height = h.value;
        } else {
            com.renvivel.common.utility.Log.println(5, "BackgroundDecodeInfo", "Call asyncDecode() failed!!! backgroundPath=" + apngFile);
            // Both sizes must be assigned on this path too, because they are final and the buffer
            // allocation below reads them. On failure the buffer has zero capacity and
            // uploadFrames passes a 0x0 mask.
            this.width = this.height = 0;
        }

        // 4 bytes per pixel
        this.pixelBuffer = ByteBuffer.allocateDirect(width * height * 4);
    }

    public abstract void uploadFrames();

    public static final class PrimaryBackgroundLayer extends BackgroundDecodeLayer {
        public PrimaryBackgroundLayer(BackgroundHelper host, BackgroundPayload.BackgroundSticker sticker, String dataRootPath, int decoderIndex, int layerId) {
            super(host, sticker, dataRootPath, decoderIndex, layerId);
        }

        @Override
        public final void uploadFrames() {
            // The alignment is parsed from the sticker's alignMode string on every upload. The
            // primary layer feeds backgroundFilter, while the secondary layer below feeds
            // foregroundFilter.
            host.backgroundFilter.setForegroundMask(pixelBuffer, width, height, TextureAlignmentUtil.AlignMode.of(alignMode));
        }
    }

    public static final class SecondaryBackgroundLayer extends BackgroundDecodeLayer {
        public SecondaryBackgroundLayer(BackgroundHelper host, BackgroundPayload.BackgroundSticker sticker, String dataRootPath, int decoderIndex, int layerId) {
            super(host, sticker, dataRootPath, decoderIndex, layerId);
        }

        @Override
        public final void uploadFrames() {
            host.foregroundFilter.setForegroundMask(pixelBuffer, width, height, TextureAlignmentUtil.AlignMode.of(alignMode));
        }
    }
}
