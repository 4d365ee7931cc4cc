package com.lanteren.android.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.collection.LruCache;

import com.fenbenor.utils.MediaStoreHelper;
import com.fenbenor.utils.UrlHelper;
import com.fenbenor.utils.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Help manage media
 * 
 */
public class LVMediaHelper {

    /** Memory cache */
    private static LruCache<String, Bitmap> mMemoryCache;

    /**
     * Created on first call and then shared by every caller for the life of the process.
     */
    public static LruCache<String, Bitmap> getBimapMemoryCache() {
        if (mMemoryCache == null) {

            // Get memory class of this device, exceeding this amount will
            // throw an OutOfMemory exception.
            final int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = memClass / 8;

            // Cache capacity and entry sizes are both in kilobytes, so the limit is an eighth of
            // the heap. For example, a 64 MB max heap gives 65536 KB, so the cache holds 8192 KB,
            // and a 1000x1000 ARGB_8888 bitmap (4,000,000 bytes) counts as 3906.
            mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // The cache size will be measured in kilobytes rather than
                    // number of items.
                    return bitmap.getByteCount() / 1024;
                }
            };
        }

        return mMemoryCache;
    }

    /**
     * Get a bitmap from the downloaded file or, failing that, from the drawables
     *
     * @param context
     * @param href name of the image
     * @param maxWidth requested width
     * @param maxHeight requested height
     * @return the decoded bitmap, or null
     */
    public static Bitmap getBitmap(Context context, String href, int maxWidth, int maxHeight) {
        Bitmap bitmap = null;
        if (href == null) {
            return bitmap;
        }

        // check if the file has been downloaded
        String fileName = UrlHelper.urlEncode(href);
        // Downloaded images are looked up under MediaStoreHelper's store path, using the
        // URL-encoded name.
        boolean isFromDownLoad = MediaStoreHelper.existFile(context, fileName);
        if (isFromDownLoad) {
            String path = MediaStoreHelper.getStorePath(context) + "/" + fileName;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the image dimensions into options and allocates no
            // pixels, so inSampleSize can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Calculate inSampleSize and decode bitmap
            options.inSampleSize = MediaStoreHelper.calculateInSampleSize(options, maxWidth, maxHeight);
            options.inJustDecodeBounds = false;
            try {
                bitmap = BitmapFactory.decodeFile(path, options);
            }
            catch (OutOfMemoryError e) {
                Log.e("OutOfMemoryError", e);
                // The options are rebuilt from scratch so that nothing from the failed decode
                // carries into the retry.
                System.gc();
                options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                // The retry halves the target size, which lets calculateInSampleSize pick a larger
                // sample size and decode fewer pixels. If this also runs out of memory, null is
                // returned.
                options.inSampleSize = MediaStoreHelper.calculateInSampleSize(options, maxWidth / 2, maxHeight / 2);
                options.inJustDecodeBounds = false;
                try {
                    bitmap = BitmapFactory.decodeFile(path, options);
                } catch (OutOfMemoryError e1) {
                    Log.e("OutOfMemoryError", e1);
                    System.gc();
                }
            }
        } else {
            // The drawable is looked up by the raw href, not the encoded file name.
            int resId = context.getResources().getIdentifier(href, "drawable",
                    context.getPackageName());
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try {
                // getIdentifier returns 0 when no drawable has this name. A lookup that throws
                // NotFoundException here ends the call with null.
                BitmapFactory.decodeResource(context.getResources(), resId, options);
            }
            catch (Resources.NotFoundException e) {
                return bitmap;
            }
            // Calculate inSampleSize and decode bitmap
            options.inSampleSize = MediaStoreHelper.calculateInSampleSize(options, maxWidth, maxHeight);
            options.inJustDecodeBounds = false;
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
            }
            catch (OutOfMemoryError e) {
                Log.e("OutOfMemoryError", e);
                System.gc();
                options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(context.getResources(), resId, options);
                options.inSampleSize = MediaStoreHelper.calculateInSampleSize(options, maxWidth / 2, maxHeight / 2);
                options.inJustDecodeBounds = false;
                try {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
                } catch (OutOfMemoryError e1) {
                    Log.e("OutOfMemoryError", e1);
                    System.gc();
                }
            }
        }
        return bitmap;
    }

    /**
     * Open an input stream with the image data
     *
     * @param context
     * @param urlImage name of the image
     * @return the stream, or null if urlImage is null or no image is found
     */
    public static InputStream getImageInputStream(Context context, String urlImage) {
        InputStream is = null;

        if (urlImage == null) {
            return is;
        }

        try {
            // From here on the encoded name is used, including for the drawable lookup in the
            // fallback below.
            urlImage = UrlHelper.urlEncode(urlImage);
            is = new FileInputStream(context.getFileStreamPath(urlImage));
        }
        catch (FileNotFoundException e2) {

            // if we don't find the corresponding file, we search in the
            // drawable resources
            Log.v(urlImage + " doesn't find in sd");
            // This path returns a resource stream instead of a file stream. The caller must close
            // whichever stream is returned.
            int resId = context.getResources().getIdentifier(urlImage, "drawable",
                    context.getPackageName());
            try {
                is = context.getResources().openRawResource(resId);
            } catch (Resources.NotFoundException e) {
                Log.v(urlImage + " doesn't find in drawable");
            }
        }
        return is;
    }

    /**
     * Get the corresponding image file
     *
     * @param context
     * @param urlImage name of the image
     * @return the stored file, or a temporary copy of the drawable
     */
    public static File getImageFile(Context context, String urlImage) {
        File file = null;

        if (urlImage == null) {
            return file;
        }

        String fileName = UrlHelper.urlEncode(urlImage);
        // Files here are resolved in the app's private files directory, unlike getBitmap, which
        // uses the store path.
        file = context.getFileStreamPath(fileName);
        if (file.exists()) {
            return file;
        } else {
            Log.v(urlImage + " doesn't find in sd");
            int resId = context.getResources().getIdentifier(urlImage, "drawable",
                    context.getPackageName());

            // load the image from raw resource into a temporary file
            try {
                // Every fallback call writes to this same fixed name. A file returned by an
                // earlier call is therefore overwritten by the next one.
                file = new File(MediaStoreHelper.getStorePath(context), "lv_temporary_file");

                try (InputStream in = context.getResources().openRawResource(resId);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at end of stream, which ends the copy.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                }

                return file;

            } catch (IOException e) {
                // the copy is incomplete, so no file is returned
                Log.e("IOException", e);
                file = null;
            }
        }
        return file;
    }

    /**
     * This checks only for a stored file under the encoded name, not the bitmap memory cache. It
     * returns false when urlImage is null.
     */
    public static boolean isPresentInCache(Context context, String urlImage) {
        boolean isPresent = false;

        if (urlImage == null) {
            return isPresent;
        }

        String fileName = UrlHelper.urlEncode(urlImage);
        File file = context.getFileStreamPath(fileName);
        if (file.exists()) {
            isPresent = true;
        }
        return isPresent;
    }

}
