/*
 * Runs two pipeline steps picked by an integer. Step 0 logs and fetches metadata for one guid, and
 * any other step builds and starts the download of a template into a new file. For step 0 the
 * argument is the guid string; otherwise it is a BackgroundTemplateInfo whose URL and guid drive
 * the download. Both steps push progress into the downloader before they start work.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.network.DownloadStateMonitor;
import com.renvivel.common.network.DownloadTask;
import com.renvivel.common.rx.Singles;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.utility.networkcache.BackgroundFetcher;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.DownloadFolderHelper;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.DownloadPriority;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.NetworkTaskManagerHolder;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class DownloadStepCallable implements Callable
{
    public final int step;
    public final BackgroundDownloader downloader;
    public final Object argument;

    public DownloadStepCallable(final BackgroundDownloader downloader,
            final Object argument,
            final int step)
    {
        this.step = step;
        this.downloader = downloader;
        this.argument = argument;
    }

    @Override
    public final Object call() throws URISyntaxException
    {
        switch (step)
        {
            case 0:
                BackgroundDownloader that = this.downloader;
                StringBuilder message = new StringBuilder("[queryMetadata] start. guid=");
                String guid = (String)argument;
                com.renvivel.common.utility.Log.println(3, "BackgroundDownloader", message.append(guid).toString());
                // Resets progress to zero at the start of the pipeline.
                that.progressSubject.onNext(0.00);
                // The fetcher is asked for this single guid only.
                return new BackgroundFetcher(
                        Collections.singletonList(guid), "2.0").fetch();
            default:
                that = this.downloader;
                BackgroundTemplateInfo save = (BackgroundTemplateInfo)argument;
                Log.h(3, "BackgroundDownloader", "[createDownloadSingle] start. guid=" + save.guid);
                // A malformed URL throws URISyntaxException, which call declares; a null URL fails
                // in the URI constructor.
                final URI uri = new URI(save.downloadUrl);
                final File downloadFile = DownloadFolderHelper.createDownloadFile(save.guid, uri);
                final DownloadTask.Builder taskBuilder = new DownloadTask.Builder(uri, downloadFile);
                // Concurrency comes from the global download priority setting; priority and key
                // come from the downloader and must be non-null.
                taskBuilder.concurrency = DownloadPriority.getDownloadPriority();
                taskBuilder.priority = Objects.requireNonNull(that.priority, "priority can't be null");
                taskBuilder.key = Objects.requireNonNull(that.key, "key can't be null");
                taskBuilder.monitor = DownloadStateMonitor.NO_OP;
                final DownloadTask task = new DownloadTask(taskBuilder);
                task.addProgressCallback(new DownloadProgressCallback(that));
                // Registering the cancel action means that disposing the downloader's disposables
                // both cancels this future and makes later checkCancelled calls throw.
                Disposable d = Disposables.fromRunnable(task::cancelFuture);
                that.disposables.add(d);
                // Marks the start of the download range and matches the 0.05 offset in
                // DownloadProgressCallback.
                that.progressSubject.onNext(0.05);
                // The task goes to the shared network task manager, and its future is wrapped as a
                // Single that the pipeline waits on.
                return Singles.fromFuture(NetworkTaskManagerHolder.get().execute(task), CallingThread.ANY);
        }
    }
}
