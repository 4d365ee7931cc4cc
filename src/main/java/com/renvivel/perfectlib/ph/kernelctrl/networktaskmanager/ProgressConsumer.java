/*
 * Recomputes a prefetch handle's overall progress whenever one file reports progress, as the
 * file-size-weighted mean over every part, and notifies the handle.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.DownloadKey;
import com.renvivel.common.network.DownloadReport;
import io.reactivex.functions.Consumer;

final class ProgressConsumer implements Consumer<DownloadReport.ProgressReport> {
    /**
     * Must be set before the first report arrives, or accept throws NullPointerException.
     */
    public SkuPrefetchMakeupHandle task;

    @Override
    public final void accept(DownloadReport.ProgressReport report) {
        double weightSum = 0.0;
        int totalSize = 0;
        for (int i = 0; i < task.parts.size(); i++) {
            if (new DownloadKey.Guid(((SkuProgressEntry) task.parts.get(i)).guid).equals(report.getKey())) {
                ((SkuProgressEntry) task.parts.get(i)).progress = (Double) report.getValue();
            }
            weightSum += ((SkuProgressEntry) task.parts.get(i)).progress * ((SkuProgressEntry) task.parts.get(i)).fileSize;
            totalSize += ((SkuProgressEntry) task.parts.get(i)).fileSize;
        }
        // Example: sizes 100 and 300 at progress 1.0 and 0.5 give (100 + 150) / 400 = 0.625; a
        // zero total gives 0.
        task.progress = (totalSize > 0 ? weightSum / totalSize : 0.0);
        task.notifyProgress(task.progress);
    }

    public ProgressConsumer() {}
}
