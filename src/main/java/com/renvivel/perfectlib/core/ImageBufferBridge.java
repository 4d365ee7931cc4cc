/*
 * Turns an Android Bitmap into a native CImageBuffer that is attached to that bitmap, then swaps
 * its color channels so the native side sees the order it expects.
 */
package com.renvivel.perfectlib.core;

import android.graphics.Bitmap;

import com.renvivel.common.utility.Bitmaps;
import com.renvivel.perfectlib.jniproxy.CImageBuffer;
import com.renvivel.perfectlib.jniproxy.CommonJNI;
import com.renvivel.perfectlib.jniproxy.PixelFormat;

public abstract class ImageBufferBridge {

    public static CImageBuffer fromBitmap(Bitmap bitmap) {
        // Only ARGB_8888 is accepted, matching the 32-bit buffer format created next. Any other
        // config throws before any native call.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            throw new IllegalArgumentException("The bitmap config is "
                    + bitmap.getConfig() + ". But it must be ARGB_8888.");
        }
        final CImageBuffer buffer = new CImageBuffer(PixelFormat.Format32bppRGBA);
        if (!CommonJNI.CImageBuffer_AttachAndroidBitmap(buffer.swigCPtr, buffer, bitmap)) {
            throw new IllegalStateException("Couldn't attach to bitmap. " + Bitmaps.describeBitmap(bitmap));
        }
        // Runs after attaching, on the same native buffer. A failure in either step throws
        // IllegalStateException, not a false return.
        if (!CommonJNI.CImageBuffer_SwapColorChannel__SWIG_0(buffer.swigCPtr, buffer)) {
            throw new IllegalStateException("SwapColorChannel() failed.");
        }
        return buffer;
    }
}
