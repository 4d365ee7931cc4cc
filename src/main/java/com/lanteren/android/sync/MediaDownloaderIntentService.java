/*
 * Downloads city guide media files into local storage on the IntentService worker thread.
 * startDownload sends an intent with a private action, and onHandleIntent routes it to
 * downloadMedia. The download broadcasts action_response with SYNC_STARTED and then SYNC_FINISHED
 * in the result extra. SyncLock is acquired in onCreate and released after the download and again
 * in onDestroy. Files already stored are skipped, and a failed download is logged while the loop
 * continues.
 */
package com.lanteren.android.sync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.util.List;

import unnamed.AppLog;
import unnamed.CityGuideMedia;
import unnamed.MediaDownloader;
import unnamed.MediaRequests;
import unnamed.MediaStorage;
import unnamed.SyncLock;

public class MediaDownloaderIntentService extends IntentService {
    private static final String TAG = MediaDownloaderIntentService.class.getSimpleName();
    private static final String action_downloadMedia = "com.lanteren.android.sync.MediaDownloaderIntentService.action.downloadMedia";

    public static final String action_response = "com.lanteren.android.sync.MediaDownloaderIntentService.action.response";
    public static final String result = "com.lanteren.android.sync.MediaDownloaderIntentService.result";
    public static final int SYNC_STARTED = 1;
    public static final int SYNC_FINISHED = 2;
    /**
     * Once set it stays true for this service instance, so further download intents handled by the
     * same instance return at once. A new instance starts with false.
     */
    private boolean downloading;

    public MediaDownloaderIntentService() {
        super("MediaDownloaderIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SyncLock.acquire(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (action_downloadMedia.equals(action)) {
                downloadMedia();
            }
        }
    }

    private synchronized void downloadMedia() {
        if(downloading) {
            return;
        }

        downloading = true;

        AppLog.d(TAG, "downloadMedia : started downloadMedia");
        broadcastStarted();
        long start = System.currentTimeMillis();
        MediaDownloader downloader = new MediaDownloader();

        long sizeMediaDownload = 0;

        // The three base folders are created up front; mkdirs does nothing when they already
        // exist.
        String dir = MediaStorage.getPath(getApplicationContext(), "cityguide/assets/");
        File theFile = new File(dir);
        theFile.mkdirs();
        dir = MediaStorage.getPath(getApplicationContext(), "cityguide/scripts/");
        theFile = new File(dir);
        theFile.mkdirs();
        dir = MediaStorage.getPath(getApplicationContext(), "cityguide/styles/");
        theFile = new File(dir);
        theFile.mkdirs();

        List<String> urls = CityGuideMedia.getUrls();
        if (null != urls) {
            for (String url : urls) {
                //Выделить только путь файла
                String pathPartHash = "cityguide/";
                String pathFile = "cityguide/assets/" + url.substring(url.indexOf(pathPartHash) + pathPartHash.length());
                //Создание папки, если надо
                String[] subFolders = pathFile.split("/");
                StringBuilder assetsFolder = new StringBuilder(MediaStorage.getPath(getApplicationContext(), "cityguide/assets/"));
                // For "cityguide/assets/img/a.png" the split has four parts. Starting at 2 skips
                // the two base folders and stopping before the last skips the file name, so only
                // "img/" is appended.
                for (int i = 2; i < subFolders.length - 1; i++) {
                    assetsFolder.append(subFolders[i]).append("/");
                }
                File assetFolder = new File(assetsFolder.toString());
                if(!assetFolder.exists()) {
                    assetFolder.mkdirs();
                }
                //скачивание файла
                if (!MediaStorage.exists(this, pathFile)) {
                    try {
                        MediaStorage.save(this, downloader.download(MediaRequests.create(url)), pathFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Added for every URL, downloaded or not; the total is used only for the final log
                // line.
                sizeMediaDownload += MediaStorage.getSize(this, pathFile);
            }
        }

        long end = System.currentTimeMillis();
        AppLog.d(TAG, "downloadMedia : " + String.valueOf(end - start));
        // Notify activity
        broadcastFinished();

        // Released after the finished broadcast; onDestroy releases the lock once more.
        SyncLock.release(this);

        AppLog.d(TAG, "downloadMedia : stopped downloadMedia");
        AppLog.d(TAG, "downloadMedia : sync size:  City Guides : "+sizeMediaDownload);
    }

    @Override
    public void onDestroy() {
        SyncLock.release(this);
        super.onDestroy();
    }

    /**
     * Only intents built here carry the action that onHandleIntent accepts.
     */
    public static void startDownload(Context context) {
        Intent serviceIntent = new Intent(context, MediaDownloaderIntentService.class);
        serviceIntent.setAction(action_downloadMedia);
        context.startService(serviceIntent);
    }

    private void broadcastStarted() {
        Intent intent = new Intent(action_response);
        intent.putExtra(result, SYNC_STARTED);
        sendBroadcast(intent);
    }

    private void broadcastFinished() {
        Intent intent = new Intent(action_response);
        intent.putExtra(result, SYNC_FINISHED);
        sendBroadcast(intent);
    }
}
