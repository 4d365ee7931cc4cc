/*
 * Rescales raw download progress into the downloader's overall progress stream.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background;

import com.renvivel.common.network.ProgressCallback;

public final class DownloadProgressCallback implements ProgressCallback
{
    public final BackgroundDownloader downloader;

    public DownloadProgressCallback(final BackgroundDownloader downloader)
    {
        this.downloader = downloader;
    }

    /**
     * For example, a raw value of 0.5 becomes 0.5 × 0.8 + 0.05 = 0.45, and 1.0 becomes 0.85.
     */
    @Override
    public final void onProgress(final double progress)
    {
        // The download covers the range from 5% to 85% of the overall progress
        downloader.progressSubject.onNext(progress * 0.8 + 0.05);
    }
}
