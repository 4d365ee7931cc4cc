/*
 * Stores camera snapshots as .jpg files with random names in a folder under the app cache. The
 * input is either ready JPEG bytes or an NV21 frame that gets compressed to JPEG.
 * setExifOrientation can then tag a saved file with the rotation that the camera preview needs.
 * cleanup removes the whole folder on a background thread, and the next save creates it again.
 */
package com.lanmezo.universal.internal.util;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.AsyncTask;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.UUID;

import net.midanex.sdk.VideoModule;
import net.midanex.sdk.util.CameraUtils;
import net.midanex.sdk.util.OldLogger;

public final class Snapshots {

    /**
     * This path is relative to Context.getCacheDir(), so the system may clear these files when
     * storage runs low.
     */
    private static final String DIR = "universal/snapshots/";

    private static final OldLogger log = OldLogger.get("SNAPSHOTS");

    private Snapshots() { }

    @NonNull
    public static File save(@NonNull final Context context, final byte[] bytes) throws IOException {
        // file() goes through dir(), which creates the folder first, so opening the stream does
        // not fail because the parent folder is missing.
        final File file = file(context);
        // The stream is closed even if write throws, and a partial file is removed from the cache
        // directory.
        final FileOutputStream stream = new FileOutputStream(file);
        // Set only after both write and flush succeed, so any exception leaves it false.
        boolean written = false;
        try {
            stream.write(bytes);
            stream.flush();
            written = true;
        } finally {
            stream.close();
            if (!written) {
                file.delete();
            }
        }
        return file;
    }

    @NonNull
    public static File save(@NonNull final Context context, final ByteBuffer buffer, Point bufferSize) throws IOException {
        final File file = file(context);
        final FileOutputStream stream = new FileOutputStream(file);
        try {
            ((Buffer) buffer).rewind();
            // After the rewind, remaining() equals the limit. The array therefore holds every byte
            // up to the limit.
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            // NV21 needs width × height × 3/2 bytes. For example, 640×480 needs 460800 bytes.
            // Passing null strides lets YuvImage work out the default row strides.
            YuvImage yuvimage = new YuvImage(
                    bytes,
                    ImageFormat.NV21,
                    bufferSize.x,
                    bufferSize.y,
                    null);
            // Compress to JPEG
            yuvimage.compressToJpeg(new Rect(0, 0, bufferSize.x, bufferSize.y), 100, stream);
            stream.flush();
        } finally {
            stream.close();
        }
        return file;
    }

    /**
     * Removes the given file or folder along with everything inside it, including the folder
     * itself.
     */
    public static void deleteTree(final File file) {
        deleteRecursive(file);
    }

    public static File getDirectory(final Context context) {
        return dir(context);
    }

    public static void cleanup(@NonNull final Context context) {
        // AsyncTask.execute queues the work on the shared serial executor and returns at once.
        // Because getDirectory calls mkdirs, a missing folder is created and then deleted.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                deleteTree(getDirectory(context));
            }
        });
    }

    @WorkerThread
    private static void deleteRecursive(@NonNull final File file) {
        // Children are removed first because File.delete does not remove a folder that still has
        // entries.
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursive(child);
            }
        }
        // The result of delete is ignored, so a failed deletion is silent.
        file.delete();
    }

    private static File dir(@NonNull final Context context) {
        final File directory = new File(context.getCacheDir(), DIR);
        // mkdirs runs on every call and its result is ignored. An existing folder is left as it
        // is.
        directory.mkdirs();
        return directory;
    }

    /**
     * Used only for logging. The value -1, which the reads below return when the tag is missing,
     * maps to "UNKNOWN".
     */
    private static String exifOrientationToString(int orientation) {
        String string;
        switch (orientation) {

            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                // 2
                string = "ORIENTATION_FLIP_HORIZONTAL left right reversed mirror";
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                // 4
                string = "ORIENTATION_FLIP_VERTICAL upside down mirror";
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                // 5 # flipped about top-left <--> bottom-right axis
                string = "ORIENTATION_TRANSPOSE flipped about top-left <--> bottom-right axis";
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                // 7 # flipped about top-right <--> bottom-left axis
                string = "ORIENTATION_TRANSVERSE flipped about top-right <--> bottom-left axis";
                break;

            case ExifInterface.ORIENTATION_NORMAL:
                // 1 # nothing
                string = "ORIENTATION_NORMAL";
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                // 3
                string = "ORIENTATION_ROTATE_180";
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                // 6 // rotate 90 cw to right it
                string = "ORIENTATION_ROTATE_90 rotate 90 cw to right it";
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                // 8 // rotate 270 to right it
                string = "ORIENTATION_ROTATE_270 rotate 270 to right it";
                break;
            case ExifInterface.ORIENTATION_UNDEFINED:
                string = "ORIENTATION_UNDEFINED";
                break;
            default: string = "UNKNOWN";
        }
        return string;
    }

    private static File file(@NonNull final Context context) {
        // A random UUID makes each call produce a new file name, so snapshots do not overwrite
        // each other.
        return new File(dir(context), UUID.randomUUID().toString() + ".jpg");
    }

    public static void setExifOrientation(
            @NonNull final Context context,
            @NonNull final File file,
            @NonNull final VideoModule.CameraSource cameraSource
    ) throws IOException {
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());

        // The correction is in degrees and depends on the camera source and the current rotation
        // of the default display.
        int correction = CameraUtils.getInternalPreviewCorrection(
                cameraSource,
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
        );
        log.d("Snapshot correction: " + correction);

        int rotation;
        // Maps degrees to EXIF codes. For example, 90 becomes ORIENTATION_ROTATE_90 (6) and 270
        // becomes ORIENTATION_ROTATE_270 (8). Any other value, such as 45 or -90, falls back to
        // ORIENTATION_NORMAL.
        switch (correction) {
            case 0:
                rotation = ExifInterface.ORIENTATION_NORMAL;
                break;
            case 90:
                // 6
                rotation = ExifInterface.ORIENTATION_ROTATE_90;
                break;
            case 180:
                // 3
                rotation = ExifInterface.ORIENTATION_ROTATE_180;
                break;
            case 270:
                // 8 // rotate 270 to right it
                rotation = ExifInterface.ORIENTATION_ROTATE_270;
                break;
            default:
                rotation = ExifInterface.ORIENTATION_NORMAL;
                break;
        }

        // The default of -1 marks a file that has no orientation tag.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
        // This case only logs a warning, and the new rotation is still written below.
        if (orientation == 0) {
            // ORIENTATION_UNDEFINED
            log.w("Snapshot exif orientation ignored, manual rotation required !");
        }
        log.d("Snapshot exif orientation: " + exifOrientationToString(orientation) + " -> " + exifOrientationToString(rotation));
        // The EXIF tag stores the code as decimal text. saveAttributes then writes the changed
        // metadata back into the file.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(rotation));
        exif.saveAttributes();
        // The value is read again from a new ExifInterface, so the log shows what the file really
        // stores and not the cached value.
        orientation = new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
        log.d("Snapshot exif orientation: " + exifOrientationToString(orientation));
    }
}
