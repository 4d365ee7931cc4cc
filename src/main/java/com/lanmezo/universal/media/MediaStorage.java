/*
 * Lays out and queries the app-private folders under files/universal/pictures, where pictures wait
 * before upload, export or retry, and builds the file names for a new image and its metadata
 * companion. Each image X.png or X.jpg is paired with X.meta in the same folder. newImageFile and
 * newMetadataFile derive both names from the same metadata, and listMedia rebuilds the pairs by
 * swapping the extension. Local media go to exports when the media export feature is enabled and
 * to locals otherwise, while cloud media go to uploads. Every directory getter creates its folder
 * on demand, so callers can list it straight away.
 */
package com.lanmezo.universal.media;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.lanmezo.universal.util.Feature;

import java.io.File;
import java.io.FilenameFilter;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Used to create media files to store locally on the file system.
 */
final class MediaStorage {

    static final String FILE_EXTENSION_IMAGE_PNG = ".png";
    static final String FILE_EXTENSION_IMAGE_JPG = ".jpg";
    static final String FILE_EXTENSION_METADATA = ".meta";

    /**
     * These paths are relative to getFilesDir, and each subfolder ends in a slash so a file name
     * can be appended directly.
     */
    private static final String ROOT_DIR = "universal/pictures/";
    private static final String LOCAL_DIR = ROOT_DIR + "locals/";
    private static final String FAILURE_DIR = ROOT_DIR + "failures/";
    private static final String UPLOAD_DIR = ROOT_DIR + "uploads/";
    private static final String EXPORT_DIR = ROOT_DIR + "exports/";

    private static final char EXTENSION_SEPARATOR = '.';


    /**
     * Matches names case-insensitively, so PHOTO.JPG counts. Locale.US keeps the lowercasing
     * independent of the device language.
     */
    private static final FilenameFilter FILTER_FILES_IMAGES = new FilenameFilter() {
        @Override
        public boolean accept(final File dir, final String filename) {
            final String lower = filename.toLowerCase(Locale.US);
            return lower.endsWith(FILE_EXTENSION_IMAGE_PNG) || lower.endsWith(FILE_EXTENSION_IMAGE_JPG);

        }
    };


    private MediaStorage() {
        // The class holds static helpers only; throwing here blocks instantiation even through
        // reflection.
        throw new AssertionError();
    }

    /**
     * Compress a bitmap.
     */
    public static void compress(@NonNull final Bitmap bitmap, @NonNull final Metadata metadata, @NonNull final OutputStream stream) {
        Bitmap.CompressFormat format;
        // JPG maps to JPEG; PNG and any other extension fall back to lossless PNG, for which the
        // quality value has no effect.
        switch (metadata.extension()) {
            case JPG:
                format = Bitmap.CompressFormat.JPEG;
                break;

            case PNG:
            default:
                format = Bitmap.CompressFormat.PNG;
                break;
        }
        bitmap.compress(format, 100, stream);
    }

    /**
     * Delete a file. Recursively if it's a directory.
     *
     * @param toDelete Target to delete.
     * @return {@code true} there is no more target after operation.
     */
    @WorkerThread
    public static boolean deleteRecursively(@NonNull final File toDelete) {
        // Children are removed depth first. The first child that cannot be deleted stops the walk
        // and returns false, leaving the remaining files in place.
        if (toDelete.isDirectory()) {
            final File[] children = toDelete.listFiles();
            for (File child : children) {
                if (!deleteRecursively(child)) {
                    return false;
                }
            }
        }
        return toDelete.delete();

    }

    /**
     * Delete the uploaded files whose names start with the given filename.
     *
     * @return A non null list of names of deleted files.
     */
    @WorkerThread
    public static List<String> deleteUploadsStartingWith(@NonNull final Context context, @NonNull final String filename) {
        final File dir = getUploadDirectory(context);
        // This is a prefix match, so the filename "abc" also removes "abc1.png" and "abcd.meta".
        final File[] media = dir.listFiles(
                new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        return name.startsWith(filename);
                    }
                }
        );
        final ArrayList<String> deleted = new ArrayList<>();
        // listFiles returns null on an I/O error, which yields an empty list. Files that fail to
        // delete are left out of the result.
        if (media != null) {
            for (File file : media) {
                if (file.delete()) {
                    deleted.add(file.getName());
                }
            }
        }
        return deleted;
    }

    @NonNull
    @WorkerThread
    private static File getDirectory(@NonNull final Context context, @NonNull final String relativePath) {
        // Directory relativized to internal storage.
        final File directory = new File(context.getFilesDir(), relativePath);
        // The mkdirs result is ignored; it returns false both on failure and when the folder
        // already exists.
        directory.mkdirs();
        return directory;
    }

    @NonNull
    @WorkerThread
    public static File getExportDirectory(@NonNull final Context context) {
        return getDirectory(context, EXPORT_DIR);
    }

    @NonNull
    @WorkerThread
    public static File getFailureDirectory(@NonNull final Context context) {
        return getDirectory(context, FAILURE_DIR);
    }

    @NonNull
    @WorkerThread
    public static File getLocalDirectory(@NonNull final Context context) {
        return getDirectory(context, LOCAL_DIR);
    }

    /**
     * Example: "1699.jpg" becomes "1699.meta" and "a.b.png" becomes "a.b.meta". A name with no
     * dot, or only a leading dot such as ".png", keeps the whole name and gets ".meta" appended.
     */
    private static String getMetaFilenameFromImage(final File image) {
        final String filename = image.getName();
        final int index = filename.lastIndexOf(EXTENSION_SEPARATOR);
        if (index > 0) {
            return filename.substring(0, index) + FILE_EXTENSION_METADATA;
        }
        return filename + FILE_EXTENSION_METADATA;
    }

    @NonNull
    @WorkerThread
    public static File getRootDirectory(@NonNull final Context context) {
        return getDirectory(context, ROOT_DIR);
    }

    @NonNull
    @WorkerThread
    private static File getStorageDirectory(@NonNull final Context context, @NonNull final Metadata metadata) {
        // Any storage other than CLOUD is treated as local, and the export feature flag is read on
        // every call.
        switch (metadata.storage()) {
            case CLOUD:
                return getUploadDirectory(context);
            case LOCAL:
            default:
                return Feature.MEDIA_EXPORT.isEnabled(context) ? getExportDirectory(context) : getLocalDirectory(context);
        }
    }

    @NonNull
    @WorkerThread
    public static File getUploadDirectory(@NonNull final Context context) {
        return getDirectory(context, UPLOAD_DIR);
    }

    @WorkerThread
    public static boolean hasExportMedia(@NonNull final Context context) {
        return hasMedia(getExportDirectory(context));
    }

    @WorkerThread
    public static boolean hasFailureMedia(@NonNull final Context context) {
        return hasMedia(getFailureDirectory(context));
    }

    @WorkerThread
    public static boolean hasLocalMedia(@NonNull final Context context) {
        return hasMedia(getLocalDirectory(context));
    }

    @WorkerThread
    private static boolean hasMedia(@NonNull final File directory) {
        final File[] files = directory.listFiles(FILTER_FILES_IMAGES);
        // A null result from listFiles, such as on an I/O error, counts as no media.
        return files != null && files.length > 0;
    }

    @WorkerThread
    public static boolean hasUploadMedia(@NonNull final Context context) {
        return hasMedia(getUploadDirectory(context));
    }

    /**
     * @return A list of {@link Media}, empty if the directory has no image.
     */
    @NonNull
    public static List<Media> listMedia(@NonNull final File directory) {
        final File[] imageFiles = directory.listFiles(FILTER_FILES_IMAGES);
        if (imageFiles == null || imageFiles.length == 0) {
            return Collections.emptyList();
        }
        final List<Media> list = new ArrayList<>(imageFiles.length);
        for (File imageFile : imageFiles) {
            // The metadata file is paired by name only and may not exist on disk.
            final File metaFile = new File(directory, getMetaFilenameFromImage(imageFile));
            list.add(new Media(imageFile, metaFile));
        }
        return list;
    }

    @NonNull
    @WorkerThread
    public static File newImageFile(@NonNull final Context context, @NonNull final Metadata metadata) {
        final File directory = getStorageDirectory(context, metadata);
        final String extension;
        // Without a filename, the timestamp becomes the name: timestamp 1700 with JPG gives
        // 1700.jpg.
        final String name = metadata.filename == null ? String.valueOf(metadata.timestamp) : metadata.filename;
        switch (metadata.extension()) {
            case JPG:
                extension = FILE_EXTENSION_IMAGE_JPG;
                break;
            // Defaulting to PNG here matches compress, so the file name agrees with the bytes
            // written.
            case PNG:
            default:
                extension = FILE_EXTENSION_IMAGE_PNG;
                break;
        }
        return new File(directory, name + extension);
    }

    @NonNull
    @WorkerThread
    public static File newMetadataFile(@NonNull final Context context, @NonNull final Metadata metadata) {
        final File directory = getStorageDirectory(context, metadata);
        // Same name, different extension.
        final String name = metadata.filename == null ? String.valueOf(metadata.timestamp) : metadata.filename;
        return new File(directory, name + FILE_EXTENSION_METADATA);
    }
}
