/*
 * Turns a background payload into layers for two GPU background filters and keeps those filters
 * fed. updatePayload builds a BackgroundLayers whenever the background changes. Static stickers
 * are loaded into RGBA StillFrame buffers, and animated ones become decode layers that each hold a
 * native APNG decoder slot. uploadFrames pushes the still frames to the filters, while
 * reloadLayers steps each decode layer and uploads its newest frame under the render lock.
 * Replacing the layers first calls releaseLayers, which stops the decoders, frees their slots and
 * clears both filters before anything new is built.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletro.clgpuimage.cosmetic.GPUImageBackgroundFilter;
import com.torletro.clgpuimage.util.TextureAlignmentUtil;
import com.renvivel.common.PfCommons;
import com.renvivel.common.debug.NotAnError;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.core.BaseVenus;
import com.renvivel.perfectlib.jniproxy.CUIMakeupLive;
import com.renvivel.perfectlib.jniproxy.UIMakeupJNI;
import com.renvivel.perfectlib.makeupcam.utility.BitmapUtils;
import com.renvivel.perfectlib.ymk.engine.MutableInteger;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BackgroundHelper {
    public final Object renderLock;
    @NonNull
    public final GPUImageBackgroundFilter foregroundFilter;
    @NonNull
    public final GPUImageBackgroundFilter backgroundFilter;
    @NonNull
    public final BaseVenus venus;
    public final boolean animationEnabled;
    /**
     * Payload whose layers are currently built; null until updatePayload is first called, and
     * again after it is called with null.
     */
    public BackgroundPayload payload;
    /**
     * Current layer set. The constructor starts it from an empty payload and updatePayload swaps
     * it, so it is not null once construction ends.
     */
    @NonNull
    public BackgroundLayers layers;

    /**
     * The initial layers are built while both filter fields are still null, so their constructor
     * skips the lock waits.
     */
    public BackgroundHelper(@NonNull Context context,
                            @NonNull BaseVenus venus,
                            @NonNull GPUImageBackgroundFilter backgroundFilter,
                            @NonNull GPUImageBackgroundFilter foregroundFilter,
                            boolean animationEnabled,
                            @NonNull Object renderLock) {
        context.getApplicationContext();
        this.layers = new BackgroundLayers(this, new BackgroundPayload(null));
        this.backgroundFilter = backgroundFilter;
        this.foregroundFilter = foregroundFilter;
        this.venus = venus;
        this.animationEnabled = animationEnabled;
        this.renderLock = renderLock;
    }

    /**
     * Copies an ARGB_8888 bitmap into a byte array of width*height*4 bytes, dropping any row
     * padding that getRowBytes adds beyond width*4. A null bitmap makes requireNonNull throw
     * NullPointerException.
     */
    public static byte[] toRgbaBytes(@NonNull Bitmap bitmap) {
        Objects.requireNonNull(bitmap, "bitmap is null!!!");
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int stride = bitmap.getRowBytes();
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888 && (stride / width) != 4) {
            throw new IllegalArgumentException("Unsupported bitmap!!! " +
                    "config=" + bitmap.getConfig() + ", stride=" + stride + ", width=" + width);
        }
        final ByteBuffer buffer = ByteBuffer.allocate(stride * height);
        bitmap.copyPixelsToBuffer(buffer);
        final byte[] rgba = buffer.array();
        if (width == (stride / 4)) {
            // no padding to crop out.
            return rgba;
        }
        // Padded case, for example width 3, rowBytes 16 and height 2: the output is 24 bytes, and
        // row y is read from offset y*16 and written to offset y*12, 12 bytes per row, so the 4
        // padding bytes of each row are skipped.
        final byte[] out = new byte[width * height << 2];
        for (int y = 0; y < height; y++) {
            System.arraycopy(rgba, y * stride, out, y * width << 2, width << 2);
        }
        return out;
    }

    /**
     * Hands every still frame of the current layers to its filter, foreground first. Animated
     * layers are not touched here; they reach the filters through reloadLayers.
     */
    public final void uploadFrames() {
        final BackgroundLayers layers = this.layers;
        for (BackgroundLayers.StillFrame frame : layers.foregroundFrames) {
            layers.owner.foregroundFilter.setImage(frame.width, frame.height, frame.alignMode, frame.buffer);
        }
        for (BackgroundLayers.StillFrame frame : layers.backgroundFrames) {
            layers.owner.backgroundFilter.setImage(frame.width, frame.height, frame.alignMode, frame.buffer);
        }
    }

    /**
     * Rebuilds only when the background changes. A null on either side always rebuilds, while two
     * non-null payloads with the same background id keep the existing layers and the old payload
     * object. For example, two calls with payloads of equal id leave decoders and frames
     * untouched, while a call with null releases everything and leaves empty layers.
     */
    public final void updatePayload(@Nullable BackgroundPayload newPayload) {
        boolean shouldRebuildViews = (payload == null)
                || (newPayload == null)
                || !payload.hasSameBackgroundId(newPayload);
        if (shouldRebuildViews) {
            payload = newPayload;
            // The old layers are released before the new ones are built, so the previous decoder
            // slots and filter images are freed before the new constructor requests its own slots.
            BackgroundLayers.releaseLayers(layers, this);
            layers = new BackgroundLayers(this, newPayload);
        }
    }

    /**
     * Steps the foreground decode layers, then the background ones. In the timed mode each layer
     * gets at most one new frame per call; otherwise each layer is replayed from the start up to
     * frame layerId (see advanceDecoders).
     */
    public final void reloadLayers() {
        layers.advanceDecoders(layers.foregroundDecoders);
        layers.advanceDecoders(layers.backgroundDecoders);
    }

    /**
     * Holds the images built from one payload: still frames ready to upload, and decode layers
     * that own native decoder slots. In the shown code the lists are filled only by the
     * constructor and emptied only by releaseLayers.
     */
    public static final class BackgroundLayers {

        public final ArrayList<StillFrame> backgroundFrames = new ArrayList<>();
        public final ArrayList<StillFrame> foregroundFrames = new ArrayList<>();
        public final ArrayList<BackgroundDecodeLayer> backgroundDecoders = new ArrayList<>();
        public final ArrayList<BackgroundDecodeLayer> foregroundDecoders = new ArrayList<>();

        public final BackgroundHelper owner;

        /**
         * Loads every sticker of the payload's setting. When the owner is null, or the payload or
         * its setting is null, the lists stay empty. A static sticker that fails to load is logged
         * and skipped, and the rest of the build carries on.
         */
        public BackgroundLayers(BackgroundHelper owner, @Nullable BackgroundPayload payload) {
            this.owner = owner;
            final boolean hasValidPayload = payload != null
                    && payload.getBackgroundSetting() != null;

            if (owner == null) {
                return;
            }

            // wait until a render pass holding either filter has finished
            if (owner.foregroundFilter != null) {
                synchronized (owner.foregroundFilter.lock) {
                }
            }
            if (owner.backgroundFilter != null) {
                synchronized (owner.backgroundFilter.lock) {
                }
            }

            if (!hasValidPayload) {
                return;
            }

            // setup foreground effect
            for (BackgroundPayload.BackgroundSticker stickerInfo
                    : (List<BackgroundPayload.BackgroundSticker>) payload.getBackgroundSetting().foregroundStickers) {
                // Only the exact type string "animated" takes the decoder path; any other value is
                // treated as a static image file.
                if (stickerInfo.stickerType.equals("animated")) {
                    // Each animated sticker takes its own decoder slot from venus; releaseLayers
                    // later frees it as the bit 1 << slot.
                    int decoderIndex = owner.venus.getDecoderIndex();
                    int frameIndex = stickerInfo.bestFrameIndex;
                    foregroundDecoders.add(
                            new BackgroundDecodeLayer.SecondaryBackgroundLayer(
                                    owner,
                                    stickerInfo,
                                    payload.getBackgroundSetting().folderPath,
                                    decoderIndex,
                                    frameIndex));
                } else {

                    @Nullable
                    Bitmap backgroundBitmap = BitmapUtils.loadBitmap(
                            PfCommons.getApplicationContext(),
                            payload.getBackgroundSetting().folderPath + "/" + stickerInfo.fileName,
                            BitmapUtils.ARGB_OPTIONS);
                    // toRgbaBytes throws on a null or unsupported bitmap; the catch logs the path
                    // and drops just this sticker.
                    try {
                        final ByteBuffer rgba = ByteBuffer.wrap(toRgbaBytes(backgroundBitmap));
                        final TextureAlignmentUtil.AlignMode alignMode = TextureAlignmentUtil.AlignMode.of(stickerInfo.alignMode);
                        final int w = backgroundBitmap.getWidth();
                        final int h = backgroundBitmap.getHeight();
                        foregroundFrames.add(new StillFrame(w, h, alignMode, rgba));
                    } catch (Exception e) {
                        Log.e("BackgroundHelper", "setup foreground static effect failed. " +
                                "path: " + payload.getBackgroundSetting().folderPath + "/" + stickerInfo.fileName, e);
                    }
                }
            }

            // setup background effect
            for (BackgroundPayload.BackgroundSticker stickerInfo
                    : (List<BackgroundPayload.BackgroundSticker>) payload.getBackgroundSetting().backgroundStickers) {
                // Background stickers mirror the foreground loop, but animated ones become
                // PrimaryBackgroundLayer instances and static ones are copied differently below.
                if (stickerInfo.stickerType.equals("animated")) {
                    int decoderIndex = owner.venus.getDecoderIndex();
                    int frameIndex = stickerInfo.bestFrameIndex;
                    backgroundDecoders.add(
                            new BackgroundDecodeLayer.PrimaryBackgroundLayer(
                                    owner,
                                    stickerInfo,
                                    payload.getBackgroundSetting().folderPath,
                                    decoderIndex,
                                    frameIndex));
                } else {
                    @Nullable
                    Bitmap backgroundBitmap = BitmapUtils.loadBitmap(
                            PfCommons.getApplicationContext(),
                            payload.getBackgroundSetting().folderPath + "/" + stickerInfo.fileName,
                            BitmapUtils.ARGB_OPTIONS);

                    if (backgroundBitmap != null) {
                        // Copies the bitmap's bytes as stored, getByteCount bytes including any
                        // row padding, rather than going through toRgbaBytes. A null bitmap is
                        // logged instead of throwing.
                        final ByteBuffer rgba = ByteBuffer.allocate(backgroundBitmap.getByteCount());
                        backgroundBitmap.copyPixelsToBuffer(rgba);
                        final TextureAlignmentUtil.AlignMode alignMode = TextureAlignmentUtil.AlignMode.of(stickerInfo.alignMode);
                        final int w = backgroundBitmap.getWidth();
                        final int h = backgroundBitmap.getHeight();
                        backgroundFrames.add(new StillFrame(w, h, alignMode, rgba));
                    } else {
                        Log.e("BackgroundHelper", "backgroundBitmap is null. " +
                                "path: " + payload.getBackgroundSetting().folderPath + "/" + stickerInfo.fileName, new NotAnError());
                    }
                }
            }
        }

        /**
         * Runs in one of two modes, chosen by animationEnabled. When it is false, each layer is
         * paced by wall-clock time: a frame is decoded only once nextFrameTime is reached, and
         * that frame's delay moves nextFrameTime forward. When it is true, each layer's decoder is
         * reset and stepped from the beginning until the frame index passes layerId, with a 10 ms
         * sleep between steps, and the last decoded frame is uploaded.
         */
        public final void advanceDecoders(ArrayList<BackgroundDecodeLayer> decoders) {
            for (BackgroundDecodeLayer decodeInfo : decoders) {
                if (!owner.animationEnabled) {
                    final long now = System.currentTimeMillis();
                    // A zero or negative nextFrameTime marks a layer that has not been shown yet,
                    // so its first frame is due at once.
                    if (decodeInfo.nextFrameTime <= 0L) {
                        decodeInfo.nextFrameTime = now;
                    }
                    if (now >= decodeInfo.nextFrameTime) {
                        MutableInteger delay = new MutableInteger();
                        MutableInteger nextIndex = new MutableInteger();
                        MutableInteger extra = new MutableInteger();
                        final CUIMakeupLive makeupLive = decodeInfo.apngDecoder.makeupLive;
                        if (UIMakeupJNI.CUIMakeupLive_GetNextApngImage(makeupLive.swigCPtr, makeupLive,
                                decodeInfo.decoderIndex, decodeInfo.pixelBuffer, decodeInfo.width, decodeInfo.height,
                                delay, nextIndex, extra)) {
                            ((Buffer) decodeInfo.pixelBuffer).rewind();
                            synchronized (decodeInfo.host.renderLock) {
                                decodeInfo.uploadFrames();
                            }
                            // Worked example: now = 10000, nextFrameTime = 9000 and delay 40 give
                            // 9040. The next line raises this to 9500, so the next call at or
                            // after 9500 decodes again at once.
                            decodeInfo.nextFrameTime += delay.value;
                            // never fall more than 500 ms behind the current time
                            decodeInfo.nextFrameTime = Math.max(now - 500L, decodeInfo.nextFrameTime);
                        } else {
                            // A failed decode leaves nextFrameTime unchanged, so the layer is
                            // retried on the next call.
                            Log.println(5, "BackgroundDecodeInfo", "Call getNextImage() failed!!!");
                        }
                    }
                    continue;
                }
                final CUIMakeupLive decoderLive = decodeInfo.apngDecoder.makeupLive;
                // Resetting restarts the decoder at its first frame, so each call replays the
                // animation up to the target frame instead of continuing from where the last call
                // stopped.
                UIMakeupJNI.CUIMakeupLive_ResetApngDecoder(decoderLive.swigCPtr, decoderLive, decodeInfo.decoderIndex);
                int frameIndex = 0;
                try {
                    boolean done = false;
                    // step the decoder forward up to the best frame
                    while (frameIndex <= decodeInfo.layerId) {
                        MutableInteger delay = new MutableInteger();
                        MutableInteger nextIndex = new MutableInteger();
                        MutableInteger extra = new MutableInteger();
                        try {
                            final CUIMakeupLive makeupLive = decodeInfo.apngDecoder.makeupLive;
                            done = UIMakeupJNI.CUIMakeupLive_GetNextApngImage(makeupLive.swigCPtr, makeupLive,
                                    decodeInfo.decoderIndex, decodeInfo.pixelBuffer, decodeInfo.width,
                                    decodeInfo.height, delay, nextIndex, extra);
                        } catch (Throwable e) {
                            Log.e("BackgroundDecodeInfo", "Call getNextImage() failed", e);
                            break;
                        }
                        if (done) {
                            // A next index of -1 stops stepping early; done stays true, so the
                            // frame just decoded is still uploaded.
                            if (nextIndex.value == -1) {
                                break;
                            }
                            ((Buffer) decodeInfo.pixelBuffer).rewind();
                            // frameIndex follows the decoder's reported next index, so the loop
                            // ends once that index exceeds layerId. A call that returns false
                            // leaves frameIndex unchanged, and the loop tries again after the
                            // sleep.
                            frameIndex = nextIndex.value;
                            Log.println(2, "BackgroundDecodeInfo", "Success!" + " next image index=" + nextIndex.value);
                        }
                        Thread.sleep(10L);
                    }
                    // Only the last step decides the upload: false here means the final call
                    // failed, and nothing is uploaded.
                    if (done) {
                        synchronized (decodeInfo.host.renderLock) {
                            decodeInfo.uploadFrames();
                        }
                    } else {
                        Log.println(5, "BackgroundDecodeInfo", "Call getNextImage() failed!!!");
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        /**
         * Tears down a layer set in a fixed order. For background and then foreground, each
         * decoder is stopped and its slot bit freed, the list is cleared and the filter's animated
         * images are dropped. Finally the still frames and both filters' images are cleared.
         */
        public static void releaseLayers(@NonNull BackgroundLayers layers,
                                         @NonNull BackgroundHelper owner) {
            for (BackgroundDecodeLayer decodeInfo : layers.backgroundDecoders) {
                decodeInfo.apngDecoder.stopDecoding(decodeInfo.decoderIndex);
                // The slot is freed as a bit mask, so slot 3 becomes 1 << 3 = 8.
                owner.venus.releaseDecoderIndex(1 << decodeInfo.decoderIndex);
            }
            layers.backgroundDecoders.clear();
            owner.backgroundFilter.clearAnimatedImages();
            for (BackgroundDecodeLayer decodeInfo : layers.foregroundDecoders) {
                decodeInfo.apngDecoder.stopDecoding(decodeInfo.decoderIndex);
                owner.venus.releaseDecoderIndex(1 << decodeInfo.decoderIndex);
            }
            layers.foregroundDecoders.clear();
            owner.foregroundFilter.clearAnimatedImages();
            layers.backgroundFrames.clear();
            layers.foregroundFrames.clear();
            layers.owner.foregroundFilter.clearImages();
            layers.owner.backgroundFilter.clearImages();
        }

        /**
         * Decoded pixels of one static sticker, with its size and alignment, kept so uploadFrames
         * can push them to a filter on every call without reloading the file.
         */
        public static final class StillFrame {
            public final ByteBuffer buffer;
            public final TextureAlignmentUtil.AlignMode alignMode;
            public final int width, height;

            public StillFrame(int width, int height, TextureAlignmentUtil.AlignMode alignMode, ByteBuffer buffer) {
                this.buffer = buffer;
                this.alignMode = alignMode;
                this.width = width;
                this.height = height;
            }
        }
    }
}
