/*
 * Serves two unrelated jobs, chosen by which interface method a caller uses, and the three fields
 * change meaning with the job. As an RxJava Function, apply turns a download component into the
 * observable of a file download it starts; owner is the DownloadTaskCancelable, argument is the
 * task priority and requestId is a log tag. As a SynchronizationGuard critical section, execute
 * treats owner as an Uploader and argument as a TransportContext, and schedules work for that
 * context.
 */
package app.download.tasks;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.renvivel.common.network.BaseDownloadHandle;
import com.renvivel.common.network.DownloadHandle;
import com.renvivel.common.network.DownloadTaskHelper;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.kernelctrl.networktaskmanager.DownloadImageHelper;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.download.DownloadStateMonitors;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.DownloadPriority;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.NetworkTaskManagerHolder;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;

import java.io.File;
import java.net.URI;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadStartFunction implements Function, SynchronizationGuard.CriticalSection {
    public final Object owner;
    public final Object argument;
    public final int requestId;

    public DownloadStartFunction(int requestId, Object owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
        this.requestId = requestId;
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        DownloadImageHelper.DownloadComponent downloadComponent = (DownloadImageHelper.DownloadComponent) obj;
        AtomicInteger requestCounter = DownloadImageHelper.counter;
        DownloadTaskCancelable downloadTaskCancelable = (DownloadTaskCancelable) this.owner;
        // Checked before anything is built, so a task that was already canceled throws here and no
        // download is submitted.
        downloadTaskCancelable.throwIfCanceled();
        DownloadTaskHelper.FileDownloader downloader = new DownloadTaskHelper.FileDownloader();
        URI uri = NetworkManager.toHeServerUri(downloadComponent.url);
        // A null server URI fails here with NullPointerException before the downloader is
        // configured.
        Objects.requireNonNull(uri);
        downloader.uri = uri;
        downloader.monitor = DownloadStateMonitors.noOp;
        NetworkTaskManager.TaskPriority taskPriority = (NetworkTaskManager.TaskPriority) this.argument;
        Objects.requireNonNull(taskPriority, "priority can't be null");
        downloader.priority = taskPriority;
        downloader.concurrency = DownloadPriority.getDownloadPriority();
        downloader.file = new File(downloadComponent.getDownloadPath());
        // The handle exists only after submit, so the cancel disposable can only be registered
        // afterwards; disposing the cancelable then cancels this download.
        DownloadHandle handle = downloader.submit(NetworkTaskManagerHolder.get());
        downloadTaskCancelable.addDisposables(Collections.singletonList(Disposables.fromRunnable(handle::cancel)));
        Log.h(3, "DownloadImageHelper", "[#" + this.requestId + "] #getDownloadImageObservable(); DownloadHandle#startDownload()");
        // Assumes the submitted handle is a BaseDownloadHandle; any other handle type would throw
        // ClassCastException.
        return ((BaseDownloadHandle) handle).observe(null, null);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // The library's Uploader keeps its WorkScheduler private (obfuscated field d in the SDK's build).
        try {
            // The field is private, which is why it is looked up by reflection and made accessible
            // before it is read from the owner. The scheduler then receives requestId plus one, so
            // a requestId of 0 schedules with 1.
            java.lang.reflect.Field field = Uploader.class.getDeclaredField("workScheduler");
            field.setAccessible(true);
            ((WorkScheduler) field.get(this.owner)).schedule((TransportContext) this.argument, this.requestId + 1);
        } catch (ReflectiveOperationException e) {
            // Any lookup or access failure, such as a field that is not found, surfaces as an
            // unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
        // The critical section returns null; the scheduling call is its only effect.
        return null;
    }
}
