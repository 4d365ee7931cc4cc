package com.renvivel.common.utility;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.renvivel.perfectlib.photo.template.UiStyleUtils;

/**
 * Extra functions for Bitmap class.
 */
public abstract class Bitmaps
{
    public static Bitmap createBitmap(final int width, final int height, final Bitmap.Config config)
    {
        final Bitmap result = Bitmap.createBitmap(width, height, config);

        // Built before the null check so that the error message can carry the requested size and
        // config.
        final String arguments = width + "x" + height + " " + config;

        // A null result is reported as an allocation error.
        if (result == null)
        {
            // A null result becomes an OutOfMemoryError subtype, so callers catching
            // OutOfMemoryError also see this failure.
            throw new BitmapAllocationError(UiStyleUtils.concatStrings("Bitmap.createBitmap() returns null: ", arguments));
        }

        return result;
    }

    public static Bitmap createCroppedBitmap(final Bitmap source,
                                             final int top,
                                             final int width,
                                             final int height,
                                             final Matrix transform)
    {
        // Always crops from x=0; filtering only matters when transform scales or rotates.
        final Bitmap result = Bitmap.createBitmap(source,
                0,
                top,
                width,
                height,
                transform,
                true);

        // Describes the crop in WxH+x+y form, for example 100x50+0+20 for a 100 by 50 region
        // starting at row 20.
        final String arguments = width + "x" + height
                + "+0+" + top
                + " matrix:" + transform
                + " filter:true";

        // A null result is reported as an allocation error.
        if (result == null)
        {
            throw new BitmapAllocationError(UiStyleUtils.concatStrings("Bitmap.createBitmap() returns null: ", arguments));
        }

        return result;
    }

    /**
     * A convenient function to make a description of a bitmap for Log. It will extract informations
     * like size, format, isRecycled, etc.
     *
     * @param bitmap A new bitmap or recycled.
     * @return A description of the specified bitmap.
     */
    public static String describeBitmap(final Bitmap bitmap)
    {
        // Accepts null so that it can be used in log lines without a guard.
        if (bitmap == null)
        {
            return "null";
        }
        return bitmap + " [" + bitmap.getWidth() + "x" + bitmap.getHeight()
                + ", config=" + bitmap.getConfig()
                + ", hasAlpha=" + bitmap.hasAlpha()
                + ", isRecycled=" + bitmap.isRecycled()
                + ", isMutable=" + bitmap.isMutable() + "]";
    }

    /**
     * The specialized class of android OutOfMemoryError, thrown when a bitmap cannot be created.
     */
    public static final class BitmapAllocationError extends OutOfMemoryError
    {
        public BitmapAllocationError(final String message)
        {
            super(message);
        }
    }
}
