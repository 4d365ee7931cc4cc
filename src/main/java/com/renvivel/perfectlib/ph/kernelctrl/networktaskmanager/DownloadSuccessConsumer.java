/*
 * Completes a download future on success, with the constructor choosing the mode. The builder form
 * records the file's absolute path and size in the builder, then completes the future with the
 * File. The callback form ignores the received list and completes the future with the template
 * callback.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageInfo;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class DownloadSuccessConsumer implements Consumer {
    public final int mode;
    public final Object payload;
    public final SettableFuture future;

    public DownloadSuccessConsumer(final DownloadImageInfo.Builder builder, final SettableFuture future) {
        mode = 0;
        payload = builder;
        this.future = future;
    }

    public DownloadSuccessConsumer(final SettableFuture future, final TemplateUtils.TemplateCallback template) {
        mode = 1;
        this.future = future;
        payload = template;
    }

    @Override
    public final void accept(Object t) {
        switch (mode) {
            case 0:
                File file = (File) t;
                ExecutorService executorService = DownloadMakeupHandle.EXECUTOR;
                DownloadImageInfo.Builder info = (DownloadImageInfo.Builder) payload;
                // Path and size are written before future.set, so anything waiting on the future
                // sees a filled builder.
                info.path = file.getAbsolutePath();
                DownloadImageInfo.Builder info1 = (DownloadImageInfo.Builder) payload;
                info1.size = file.length();
                Log.println(3, "DownloadMakeupHandle", "download succeed");
                SettableFuture future = this.future;
                future.set(file);
                break;
            default:
                // The list is not read; only the fact that the step finished matters.
                List results = (List) t;
                ExecutorService executorService1 = DownloadMakeupHandle.EXECUTOR;
                Log.println(3, "DownloadMakeupHandle", "download succeed");
                future = this.future;
                TemplateUtils.TemplateCallback callback = (TemplateUtils.TemplateCallback) payload;
                future.set(callback);
                break;
        }
    }
}
