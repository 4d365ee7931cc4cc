/*
 * Exposes the media feature to callers. It lists stored media per directory through MediaStorage,
 * builds share and view intents whose content URIs come from UniversalFileProvider, and starts
 * export or upload work. The constructor keeps only the application context, so an instance can
 * outlive the Activity that created it. Deleting storage and checking for pending uploads run off
 * the calling thread, so both calls return before that work ends.
 */
package com.lanmezo.universal.media;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.content.FileProvider;

import com.lanmezo.universal.internal.UniversalFileProvider;
import com.lanmezo.universal.util.Feature;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.midanex.sdk.Rtcc;

public class UniversalMedia {

    @NonNull
    private final Context context;

    public UniversalMedia(@NonNull Context context) {
        this.context = context.getApplicationContext();
        // The feature flag is checked against the passed context at construction, so the exporter
        // is registered on the Rtcc bus only when media export is enabled.
        if (Feature.MEDIA_EXPORT.isEnabled(context)) {
            Rtcc.instance().bus().register(MediaExporter.instance(context));
        }
    }

    public MediaExporter exporter() {
        return MediaExporter.instance(this.context);
    }

    @NonNull
    public List<Media> exports() {
        return MediaStorage.listMedia(MediaStorage.getExportDirectory(this.context));
    }

    @NonNull
    public List<Media> failures() {
        return MediaStorage.listMedia(MediaStorage.getFailureDirectory(this.context));
    }

    /**
     * Deletes everything under MediaStorage's root directory on a fresh thread. The call returns
     * at once, so a listing made right after may still see files that are about to go.
     */
    public void invalidate() {
        Thread deleteFiles = new Thread(new Runnable() {
            @Override
            public void run() {
                File rootDir = MediaStorage.getRootDirectory(UniversalMedia.this.context);
                MediaStorage.deleteRecursively(rootDir);
            }
        });
        deleteFiles.start();
    }

    @NonNull
    public List<Media> locals() {
        return MediaStorage.listMedia(MediaStorage.getLocalDirectory(this.context));
    }

    /**
     * Returns null when no activity can take the send. Otherwise each resolving package gets read
     * and write access to every URI, so two media and three apps give six grants. An empty
     * argument still builds an intent, with an empty stream list.
     */
    @Nullable
    public Intent share(@NonNull Media... media) {
        final String authority = UniversalFileProvider.getAuthority(this.context);
        final ArrayList<Uri> uris = new ArrayList<>(media.length);

        final Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        for (Media image : media) {
            // FileProvider throws IllegalArgumentException when the file lies outside the paths
            // configured for this authority.
            Uri uri = FileProvider.getUriForFile(this.context, authority, image.image());
            UniversalFileProvider.grantReadWritePermission(this.context, intent, uri);
            uris.add(uri);
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

        // The query runs after the action and MIME type are set, because those decide which
        // activities match.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resInfoList.isEmpty()) {
            return null;
        }
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            for (Uri uri : uris) {
                this.context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

        }
        return intent;
    }

    @AnyThread
    public void triggerExport() {
        this.exporter().check();
    }

    /**
     * AsyncTask.execute queues the storage check on the shared serial executor. This keeps the
     * disk read off the UI thread, and the service starts only when upload media exists.
     */
    @UiThread
    public void triggerUpload() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                if (MediaStorage.hasUploadMedia(UniversalMedia.this.context)) {
                    UploaderService.start(UniversalMedia.this.context);
                }
            }
        });
    }

    @NonNull
    public List<Media> uploads() {
        return MediaStorage.listMedia(MediaStorage.getUploadDirectory(this.context));
    }

    /**
     * Returns null both when the image file is gone and when nothing on the device can open the
     * URI, and callers can't tell these two cases apart.
     */
    @Nullable
    public Intent view(@NonNull Media media) {

        final File image = media.image();
        if (!image.exists()) {
            return null;
        }

        final String authority = UniversalFileProvider.getAuthority(this.context);
        final Uri uri = FileProvider.getUriForFile(this.context, authority, image);

        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        UniversalFileProvider.grantReadWritePermission(this.context, intent, uri);

        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resInfoList.isEmpty()) {
            return null;
        }
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            this.context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return intent;
    }
}
