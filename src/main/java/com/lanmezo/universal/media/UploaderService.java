/*
 * A started service that uploads each media in the upload directory. onStartCommand counts one
 * pending job per media and starts a ParseMediaTask for it. The task reports back through the
 * onParse methods, and a successful parse hands the metadata to UploaderClient, whose callback
 * reports through the onUpload methods. Each failing or finishing callback calls done, which
 * lowers the count and stops the service at zero. A start while jobs are pending does nothing, so
 * media added meanwhile wait for the next start.
 */
package com.lanmezo.universal.media;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import net.midanex.sdk.util.OldLogger;

/**
 * Uploads the media waiting in the upload folder: each is read by a {@link ParseMediaTask}, then
 * sent by the {@link UploaderClient}; the service stops once every media is done.
 */
public class UploaderService extends Service {
    private static final OldLogger log = OldLogger.get("UploaderService");

    /**
     * The number of media started and not yet finished.
     */
    private int pending;

    public static void start(@NonNull Context context) {
        context.startService(new Intent(context, UploaderService.class));
    }

    /** Asks {@link UploadReceiver} to try again later (used while a call is active). */
    public static void setupAlarm(@NonNull Context context) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent each time, so a
            // new call replaces the pending alarm instead of adding one.
            final PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent(context, UploadReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // ELAPSED_REALTIME does not wake the device; the alarm fires 15 minutes from now, or
            // later if the device is asleep.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES, intent);
        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (pending == 0) {
            final List<Media> medias = MediaStorage.listMedia(MediaStorage.getUploadDirectory(this));
            for (Media media : medias) {
                pending++;
                new ParseMediaTask(this, media).execute();
            }
            // An empty upload directory stops the service at once.
            if (pending == 0) {
                stopSelf();
            }
        }
        // If the service is killed it is not restarted; the media stay on disk until the next
        // start.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The job stays pending here; it ends only when the upload callback reports back.
     */
    void onParseSuccess(@NonNull Media media, @NonNull ParseMediaTask.Result result) {
        UploaderClient.upload(result.metadata, media, new UploaderClient.UploaderCallback(this, media, result.metadata));
    }

    void onParseFail(@NonNull Media media) {
        log.e("Unreadable media %s", media);
        done();
    }

    void onParseCancel(@NonNull Media media, @Nullable ParseMediaTask.Result result) {
        done();
    }

    void onUploadSuccess(@NonNull Media media, @NonNull Metadata metadata) {
        done();
    }

    void onUploadError(@NonNull Media media, @NonNull Metadata metadata) {
        done();
    }

    void onUploadFailure(@NonNull Media media, @NonNull Metadata metadata) {
        done();
    }

    private void done() {
        // The count is clamped, so extra calls to done cannot push it below zero.
        if (--pending <= 0) {
            pending = 0;
            stopSelf();
        }
    }
}
