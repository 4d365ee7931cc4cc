/*
 * Holds the eyebrow model's landmark points next to a byte pixel array, with its width, height and
 * row stride.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import android.graphics.PointF;

import com.renvivel.annotation.proguard.KeepClassMembers;

@KeepClassMembers
class EyebrowModelData {
    PointF model_eyebrow_head;
    PointF model_eyebrow_lower1;
    PointF model_eyebrow_lower2;
    PointF model_eyebrow_lower3;
    PointF model_eyebrow_tail;
    PointF model_eyebrow_top;
    PointF model_eyebrow_upper1;
    PointF model_eyebrow_upper2;
    PointF model_eyebrow_upper3;

    byte[] data = null;
    int width = 0;
    int height = 0;
    int stride = 0;
    int mode;
    byte[] feather_data;

    public EyebrowModelData() {
    }

    /**
     * The array is reallocated only when width or height differ from the current ones, so a call
     * with the same size keeps the old array and stride. A 0x0 call on a fresh object leaves data
     * null. For example, 100x50 at 4 bytes per pixel gives stride 400 and 20,000 bytes.
     */
    public void AllocByteArray(int allocWidth, int allocHeight, int BytesPerPixel) {
        if (width != allocWidth || height != allocHeight) {
            width = allocWidth;
            height = allocHeight;
            stride = width * BytesPerPixel;
            data = new byte[stride * height];
        }
    }
}
