/*
 * Moves locally saved pictures, and optionally their metadata files, out of app storage into the
 * device's public pictures folder, then announces each result with a MediaExportEvent on the Rtcc
 * bus and may ask the media scanner to index it. There are two entry points: onMediaSavedEvent
 * handles one newly saved local media, and check sweeps every media still waiting in the export
 * folder. When SdkUtilsKt.isAtLeastSdk29() is true, a saved image is re-encoded into a new
 * MediaStore entry. Otherwise export moves the files on a background thread, either to the place
 * named by metadata.pathName or into the shared export directory. The singleton holds the
 * application context and an optional override root, which getExportDirectory checks first.
 */
package com.lanmezo.universal.media;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.core.content.ContextCompat;

import com.lanmezo.pratik.utils.SdkUtilsKt;
import com.lanmezo.universal.R;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.util.Feature;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.midanex.sdk.Rtcc;
import net.midanex.sdk.event.Event;
import net.midanex.sdk.util.OldLogger;
import net.midanex.sdk.util.Utils;

/**
 * Media exporter.
 */

public final class MediaExporter {

    /**
     * Created lazily by instance(Context) and volatile, so the double-checked locking there hands
     * other threads a fully built object. It holds only the application context, which outlives
     * any activity.
     */
    @SuppressLint("StaticFieldLeak")
    @Nullable
    private static volatile MediaExporter instance;
    private static final OldLogger logger = OldLogger.get("MediaExporter");
    @NonNull
    private final Context context;
    /**
     * When non-null, this replaces the configured export directory for media with no pathName. It
     * is set through overrideDirectory and read by getExportDirectory on background threads.
     */
    @Nullable
    private File overrideRoot;

    private MediaExporter(@NonNull Context context) {
        // Keeps only the application context, so the singleton does not hold on to the caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Run some background logic.
     */
    public abstract static class BackgroundJob {
        /**
         * The private constructor means only code inside MediaExporter, here its anonymous
         * subclasses, can extend this class.
         */
        private BackgroundJob() {
        }

        @WorkerThread
        public abstract void doInBackground();

        private void execute() {
            // AsyncTask.execute(Runnable) uses the shared serial executor, so queued jobs run one
            // after another off the main thread.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    doInBackground();
                }
            });
        }
    }

    private void executeInBackgroundAfterPermission(final BackgroundJob job) {
        job.execute();
    }

    /**
     * Moves one media's image and metadata to their public destination and returns a Media that
     * points at the new locations. It throws IOException when pathName resolves outside the public
     * pictures folder.
     */
    @NonNull
    private Media export(@NonNull Media media,
                         @Nullable Metadata metadata,
                         final boolean shouldExportMetadata) throws IOException {
        // With no metadata or an empty pathName, the files go into the shared export directory
        // from getExportDirectory.
        if (metadata == null || TextUtils.isEmpty(metadata.pathName)) {
            // Default with a single directory for external media.
            final File dir = getExportDirectory();
            dir.mkdirs();
            logger.d("Exporting image [%s] -> [dir] [%s]", media.image().getAbsolutePath(), dir.getAbsolutePath());
            final File exportedImageFile = media.moveImageTo(dir);

            final File exportedMetaFile;
            if (shouldExportMetadata) {
                logger.d("Exporting metadata [%s] -> [dir] [%s]", media.metadata().getAbsolutePath(), dir.getAbsolutePath());
                exportedMetaFile = media.moveMetadataTo(dir);
            } else {
                // When metadata is not exported, the returned Media still points at the original
                // metadata path, even though that file has just been deleted.
                exportedMetaFile = media.metadata();
                // Delete metadata immediately.
                exportedMetaFile.delete();
            }
            return new Media(exportedImageFile, exportedMetaFile);
        } else {
            // Path name given by the metadata, relative to the public pictures folder.
            final File destPrefix = relativeToPictures(metadata.pathName);
            final File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // Canonical paths resolve ".." and symbolic links, so a pathName such as "../x" is
            // rejected before any directory is created.
            if (!isInside(pictures, destPrefix)) {
                throw new IOException("Path name outside of the public pictures folder: " + metadata.pathName);
            }
            final File destDir = destPrefix.getParentFile();
            destDir.mkdirs();

            // Append the extension matching the image format.
            final String imageExtension;
            switch (metadata.extension()) {
                case PNG:
                    imageExtension = ".png";
                    break;
                case JPG:
                    imageExtension = ".jpg";
                    break;
                // Formats other than PNG and JPG keep the bare base name, with no extension.
                default:
                    imageExtension = "";
                    break;
            }

            final String imageName = destPrefix.getName() + imageExtension;

            logger.d("Exporting image [%s] -> [%s][%s]", media.image().getAbsolutePath(), destDir.getAbsolutePath(), imageName);
            // Move image.
            final File exportedImageFile = media.moveImageTo(destDir, imageName);
            final File exportedMetaFile;
            if (shouldExportMetadata) {
                final String metaName = destPrefix.getName() + ".meta";
                logger.d("Exporting metadata [%s] -> [%s][%s]", media.metadata().getAbsolutePath(), destDir.getAbsolutePath(), metaName);
                // Move metadata.
                exportedMetaFile = media.moveMetadataTo(destDir, metaName);
            } else {
                exportedMetaFile = media.metadata();
                // Delete metadata immediately.
                exportedMetaFile.delete();
            }
            return new Media(exportedImageFile, exportedMetaFile);
        }
    }

    @NonNull
    private File getExportDirectory() {
        // Lookup order: the override from overrideDirectory, used as given, then the configured
        // string resource, then the sanitized app name. The last two are resolved under Pictures.
        if (overrideRoot != null) {
            return overrideRoot;
        }
        final String resource = context.getString(R.string.universal_feature_media_export_directory);
        // If not defined, default to app name within the public pictures folder.
        if (!TextUtils.isEmpty(resource)) {
            return relativeToPictures(resource);
        } else {
            // Each run of characters other than letters, digits, underscore, dot or space becomes
            // one underscore. For example, "My App: Pro!" becomes "My App_ Pro_".
            return relativeToPictures(Utils.appName(context).replaceAll("[^\\w. ]+", "_"));
        }
    }

    /**
     * Returns true only if every listed permission is granted; an empty list also returns true.
     */
    private static boolean hasPermissions(@NonNull Context context, @NonNull String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Get the singleton.
     */
    public static MediaExporter instance(@NonNull Context context) {
        // The outer check skips locking once the instance exists. A context passed on later calls
        // is then ignored.
        if (instance == null) {
            synchronized (MediaExporter.class) {
                if (instance == null) {
                    instance = new MediaExporter(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Whether external storage is readable (mounted, writable or read-only).
     */
    public static boolean isExternalStorageReadable() {
        final String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * Whether external storage is writable.
     */
    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Reports whether the app's manifest requests the permission. It logs an error and returns
     * false when the manifest does not request it or when the package info lookup fails.
     */
    private boolean isPermissionInManifest(@NonNull final String permission) {
        final PackageManager pm = context.getPackageManager();
        try {
            final String[] permissions = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (permissions != null) {
                for (String info : permissions) {
                    if (permission.equals(info)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            logger.e(e);
        }
        logger.e("Missing requested permission in AndroidManifest.xml: " + permission);
        return false;
    }


    private static boolean isInside(@NonNull final File base, @NonNull final File file) throws IOException {
        final String basePath = base.getCanonicalPath();
        final String filePath = file.getCanonicalPath();
        // Appending the separator stops a sibling such as /Pictures2/a from matching the base
        // /Pictures. The base itself does not count as inside, because its own path lacks the
        // trailing separator.
        final String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.startsWith(prefix);
    }

    @NonNull
    private static File relativeToPictures(final String path) {
        // The path is not canonicalized here, so segments such as ".." remain until isInside
        // checks them.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), path);
    }

    private void scanFiles(@NonNull final String... paths) {
        // Passing null MIME types lets the scanner infer them from the files; the callback only
        // logs each scanned path and its Uri.
        MediaScannerConnection.scanFile(context, paths, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                logger.d("onScanCompleted() called with: path = [" + path + "], uri = [" + uri + "]");
            }
        });
    }

    /**
     * Manually export all medias waiting in the export folder.
     */
    public void check() {
        // The pending list is read on a background thread; if it is empty, the export job is never
        // queued.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                final List<Media> medias = Universal.media().exports();
                if (medias.isEmpty()) {
                    return;
                }
                // Execute these operations in background.
                executeInBackgroundAfterPermission(new BackgroundJob() {
                    @Override
                    public void doInBackground() {
                        // Both settings are read once per sweep and apply to every media in it.
                        final boolean shouldExportMeta = MediaExporter.this.context.getResources().getBoolean(R.bool.universal_feature_media_export_meta);
                        final boolean shouldScanPictures = MediaExporter.this.context.getResources().getBoolean(R.bool.universal_feature_media_export_scan);
                        final ArrayList<String> imagePaths = new ArrayList<String>(medias.size());
                        for (Media media : medias) {
                            // Each media's metadata JSON is read from its own metadata file before
                            // export may move or delete that file.
                            final Metadata metadata = Metadata.fromJson(com.lanmezo.universal.internal.util.Utils.readFileAsString(media.metadata()));
                            try {
                                // A failure on one media is logged and the loop continues, so a
                                // single bad pathName does not stop the rest.
                                final Media exported = export(media, metadata, shouldExportMeta);
                                Rtcc.instance().bus().post(new MediaExportEvent(exported, metadata));
                                imagePaths.add(exported.image().getAbsolutePath());
                            } catch (IOException e) {
                                logger.e(e);
                            }
                        }
                        // All exported image paths go to the scanner in a single call, and only
                        // when at least one export succeeded.
                        if (shouldScanPictures && !imagePaths.isEmpty()) {
                            scanFiles(imagePaths.toArray(new String[0]));
                        }
                    }
                });
            }
        });
    }

    /**
     * Bus handler for a newly saved media. It returns early for any storage other than LOCAL and
     * while the media export feature is disabled.
     */
    @Event
    public final void onMediaSavedEvent(@NonNull MediaSavedEvent event) {
        final Metadata metadata = event.metadata();
        // Only local media are exported.
        if (metadata.storage() != Metadata.Storage.LOCAL) {
            return;
        }
        if (!Feature.MEDIA_EXPORT.isEnabled(context)) {
            return;
        }
        // This branch runs on the calling thread. It decodes the image and writes it into a new
        // MediaStore row under Pictures, named by metadata.filename. pathName and the
        // metadata-export and scan settings are not consulted, and no MediaExportEvent is posted.
        if (SdkUtilsKt.isAtLeastSdk29()) {
            ContentResolver resolver = context.getContentResolver();

            ContentValues contentValues = new ContentValues();
            String extension;
            switch (metadata.extension()) {
                case PNG:
                    extension = ".png";
                    contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                    break;
                case JPG:
                    extension = ".jpg";
                    contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    break;
                // For other formats, no MIME type is set and the display name gets no extension.
                default:
                    extension = "";
                    break;
            }
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, metadata.filename + extension);
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

            // insert returns the new row's Uri; requireNonNull then fails fast if that Uri is
            // null, before a stream is opened.
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            try (OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(imageUri))) {
                Bitmap bitmap = BitmapFactory.decodeFile(event.media().image().getAbsolutePath());
                // compress encodes JPG as JPEG and everything else as PNG, at quality 100.
                MediaStorage.compress(bitmap, metadata, fos);
                Objects.requireNonNull(fos);
            } catch (FileNotFoundException e) {
                logger.e(e);
            } catch (IOException e) {
                logger.e(e);
            }
        } else {

            // Execute these operations in background.
            executeInBackgroundAfterPermission(new BackgroundJob() {
                @Override
                public void doInBackground() {
                    final boolean shouldExportMeta = context.getResources().getBoolean(R.bool.universal_feature_media_export_meta);
                    final boolean shouldScanPictures = context.getResources().getBoolean(R.bool.universal_feature_media_export_scan);
                    final Media media = event.media();
                    try {
                        final Media exported = export(media, metadata, shouldExportMeta);
                        Rtcc.instance().bus().post(new MediaExportEvent(exported, metadata));
                        if (shouldScanPictures) {
                            scanFiles(exported.image().getAbsolutePath());
                        }
                    } catch (IOException e) {
                        logger.e(e);
                    }
                }
            });
        }
    }

    /**
     * Override the default export directory.
     */
    public void overrideDirectory(@Nullable File directory) {
        // Affects only later exports that have no pathName. Passing null restores the resource or
        // app-name default.
        this.overrideRoot = directory;
    }
}
