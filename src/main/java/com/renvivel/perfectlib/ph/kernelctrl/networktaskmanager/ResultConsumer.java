/*
 * Consumes a guid string, with mode picking the effect. Mode 0 puts a new ID_SYSTEM download
 * template entry into the target HashMap, replacing any entry under the same guid. Every other
 * mode treats target as a download handle: it counts one finished sku on the progress tracker and
 * pushes recomputed progress only when the tracker's handle keeps all parts.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class ResultConsumer implements Consumer {
    public final int mode;
    public final Object target;

    public ResultConsumer(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(final Object o) {
        // The cast runs in every mode, so a non-String input fails even in the progress mode,
        // which never uses the value.
        final String guid = (String) o;
        switch (mode) {
            default:
                final DownloadMakeupHandle.ProgressTracker progressTracker = ((DownloadMakeupHandle) target).progressTracker;
                progressTracker.skuDone.incrementAndGet();
                if (progressTracker.downloadHandle.keepAllParts) {
                    progressTracker.downloadHandle.notifyProgress(progressTracker.computeProgress());
                }
                break;
            case 0:
                ExecutorService executorService = DownloadMakeupHandle.EXECUTOR;
                final TemplateUtils.TemplateEntry templateEntry = new TemplateUtils.TemplateEntry(guid, TemplateUtils.TemplateEntry.EntryType.ID_SYSTEM, BeautyMode.UNDEFINED, YMKPrimitiveData.SourceType.DOWNLOAD);
                ((HashMap) target).put(guid, templateEntry);
        }
    }
}
