/*
 * Holds shared BitmapFactory decode options for 32-bit colour and 8-bit alpha-only bitmaps, plus a
 * loader that decodes an image with caller-chosen options from either the app's assets or the
 * filesystem.
 */
package com.renvivel.perfectlib.makeupcam.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renvivel.common.utility.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class BitmapUtils
{
    /**
     * These option objects are shared mutable statics, so any caller that changes a field affects
     * every later decode that passes them.
     */
    public static final BitmapFactory.Options ARGB_OPTIONS;
    public static final BitmapFactory.Options ALPHA_OPTIONS;

    static
    {
        ARGB_OPTIONS = new BitmapFactory.Options();
        ARGB_OPTIONS.inPreferredConfig = Bitmap.Config.ARGB_8888;

        ALPHA_OPTIONS = new BitmapFactory.Options();
        ALPHA_OPTIONS.inPreferredConfig = Bitmap.Config.ALPHA_8;
    }

    // Decodes from a file path, or from the app assets when the path starts with "assets://"
    public static Bitmap loadBitmap(Context context, String bitmap, BitmapFactory.Options options)
    {
        // A null path yields null rather than throwing.
        if (bitmap == null) return null;

        Bitmap bmp = null;
        try
        {
            // indexOf returning 0 means the path begins with the prefix, so a path merely
            // containing it elsewhere is read as a file.
            if (bitmap.indexOf("assets://") == 0)
            {
                InputStream inputStream = new BufferedInputStream(context.getAssets().open(bitmap.substring("assets://".length())));
                bmp = BitmapFactory.decodeStream(inputStream, null, options);
                inputStream.close();
            }
            else
            {
                bmp = BitmapFactory.decodeFile(bitmap, options);
            }
        }
        catch (IOException e)
        {
            // An I/O failure is logged and the method returns null, the same result the decoders
            // give for undecodable data.
            Log.e("BitmapUtils", "", e);
        }

        return bmp;
    }
}
