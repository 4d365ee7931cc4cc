/*
 * Holds one camera preview frame whose size is validated on construction, plus an orientation that
 * callers may set later. orientationSet records whether setFrameOrientation has been called, since
 * frameOrientation otherwise keeps its default of 0.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class CameraFrame {
    public final byte[] data;
    public int frameOrientation;
    public final int height;
    public final boolean hwCodecActive;
    public boolean orientationSet;
    public final int width;
    // The pixel format of data: the size check below admits YUV 4:2:0 bi-planar (NV21) frames.
    public final int format = android.graphics.ImageFormat.NV21;

    public CameraFrame(byte[] data, int width, int height, boolean hwCodecActive) {
        if (width <= 0 || width % 2 != 0) {
            throw new IllegalArgumentException("width must be positive even number");
        }
        if (height <= 0 || height % 2 != 0) {
            throw new IllegalArgumentException("height must be positive even number");
        }
        int pixelCount = width * height;
        // An NV21 frame needs width*height luma bytes plus half as many chroma bytes. For example,
        // 640x480 needs 307200 + 153600 = 460800 bytes; longer arrays are accepted.
        if (data.length < pixelCount + (pixelCount >> 1)) {
            throw new IllegalArgumentException("data has insufficient length");
        }
        this.data = data;
        this.width = width;
        this.height = height;
        this.hwCodecActive = hwCodecActive;
    }

    public final void setFrameOrientation(int frameOrientation) {
        this.orientationSet = true;
        this.frameOrientation = frameOrientation;
    }
}
