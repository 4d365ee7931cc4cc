/*
 * Mirrors an int pixel array left to right by loading it into a temporary bitmap, copying that
 * through a matrix with -1 x-scale, and reading the result back into the same array. Both bitmaps
 * are then released through recycleBitmap, which skips null or already recycled bitmaps and
 * swallows errors from recycle.
 */
package com.renvivel.common.utility;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public abstract class ImageUtils
{

    // Flips the pixel buffer horizontally in place.
    public static void mirrorPixels(int ai[], int i, int j, android.graphics.Bitmap.Config config, int k)
    {
        Bitmap bitmap = Bitmaps.createBitmap(i, j, config);
        bitmap.setPixels(ai, 0, k, 0, 0, i, j);
        Matrix matrix = new Matrix();
        matrix.preScale(-1F, 1.0F);
        Bitmap mirrored = Bitmaps.createCroppedBitmap(bitmap, 0, bitmap.getWidth(), bitmap.getHeight(), matrix);
        // Reads back using the mirrored bitmap's width as the row stride, starting at offset 0.
        mirrored.getPixels(ai, 0, mirrored.getWidth(), 0, 0, mirrored.getWidth(), mirrored.getHeight());
        recycleBitmap(mirrored);
        recycleBitmap(bitmap);
    }

    public static final void recycleBitmap(Bitmap bitmap)
    {
        if (bitmap != null && !bitmap.isRecycled())
        {
            try
            {
                bitmap.recycle();
            }
            catch (Exception exception) { }
        }
    }
}
