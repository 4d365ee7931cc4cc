/*
 * Starts batch downloads of images and resolves an image url to what should be loaded, either the
 * remote url or a file uri of a stored local copy. DownloadComponent derives a unique local target
 * path from each url, downloadImages feeds a batch of components through a start function and
 * gathers the results, and resolveImageUrl reads the DownloadImage table to find a stored local
 * path.
 */
package com.renvivel.perfectlib.hc.kernelctrl.networktaskmanager;

import io.reactivex.Single;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.exoplayer.analytics.c_2;

import app.download.tasks.DownloadStartFunction;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.Configuration;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageInfo;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.DownloadFolderHelper;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class DownloadImageHelper {

    /**
     * Source of batch generation numbers; each downloadImages call takes the next value, starting
     * at 0.
     */
    public static final AtomicInteger counter = new AtomicInteger();

    public static class DownloadComponent {
        @NonNull
        public final String url;

        @Nullable
        public final String fileName;

        public final String uniquePrefix;

        public DownloadComponent(@NonNull String url) {
            this.url = url;
            File ori = new File(url);
            fileName = ori.getName();
            uniquePrefix = System.nanoTime() + "";
        }

        @NonNull
        public String getUrl() {
            return url;
        }

        @NonNull
        public String getDownloadPath() {
            // Returns an empty string when the url yields no file name; otherwise it creates the
            // image folder if needed and returns, for prefix 123456, the absolute path of
            // 123456_a.png inside it.
            String downloadPath = "";

            String fileName = this.fileName;
            if (!TextUtils.isEmpty(fileName)) {
                File dir = new File(DownloadFolderHelper.getImagePath());
                dir.mkdirs();

                downloadPath = new File(dir, uniquePrefix + '_' + fileName).getAbsolutePath();
            }

            return downloadPath;
        }
    }

    @NonNull
    public static Observable downloadImages(@NonNull Collection<DownloadComponent> downloadComponents, @NonNull NetworkTaskManager.TaskPriority TaskPriority, @NonNull DownloadTaskCancelable downloadTaskCancelable) {
        // The start and finish functions are both given this same generation value.
        int generation = counter.getAndIncrement();

        ObservableFromIterable source = new ObservableFromIterable<>(downloadComponents);
        DownloadStartFunction startFunction = new DownloadStartFunction(generation, downloadTaskCancelable, TaskPriority);
        // flatMapSingle runs the start function for each component and, with delayErrors false,
        // the first failure ends the whole batch; toList gathers the results in completion order,
        // not input order.
        Single collected = new ObservableFlatMapSingle<>(source, startFunction, false).toList();
        c_2 finishFunction = new c_2(generation, 1);
        return new io.reactivex.internal.operators.single.SingleMap<>(collected, finishFunction).toObservable();
    }

    @NonNull
    public static String resolveImageUrl(@NonNull Configuration.ImageSource imageSource, @Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (imageSource == Configuration.ImageSource.URL) {
            return NetworkManager.replaceHeDomain(url);
        }

        // Only the first row for this url is used; no row, or a row with an empty path, falls back
        // to the remote url.
        List<DownloadImageInfo> downloadImageInfo = DownloadImageDao.INSTANCE.getByTextColumn(YMKDatabase.getReadableDatabase(), "url", url);

        if (downloadImageInfo.isEmpty() || TextUtils.isEmpty(downloadImageInfo.get(0).getPath())) {
            return NetworkManager.replaceHeDomain(url);
        }

        @Nullable
        String path = downloadImageInfo.get(0).getPath();
        if (TextUtils.isEmpty(path)) {
            return path;
        }

        try {
            return Uri.fromFile(new File(path)).toString();
        } catch (Throwable t) {
            Log.e("DownloadImageHelper", "append file scheme failed with path=" + path, t);
        }

        return path;
    }
}
