/*
 * Holds the settable parameters of one download: the executor fixed at construction, source URI,
 * target file, priority defaulting to FOREGROUND, optional futures, and a retry limit starting at
 * 0.
 */
package com.renvivel.common.downloader;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.net.URI;

/**
 * 下載請求的參數，包含下載來源、目標檔案、優先度與其他可選的設定。
 */
public final class DownloadRequest {
    public final DownloadThreadPool executor;
    public DownloadPriority2 priority;
    public URI uri;
    public File file;
    public ListenableFuture future;
    public SettableFuture resultFuture;
    public int retryLimit;

    public DownloadRequest(DownloadThreadPool executor) {
        this.priority = DownloadPriority2.FOREGROUND;
        this.retryLimit = 0;
        this.executor = executor;
    }
}
