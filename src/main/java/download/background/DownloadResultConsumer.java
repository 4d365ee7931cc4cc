/*
 * An RxJava Consumer whose kind sets what context and target hold. Kind 0 logs an unzip failure
 * for a guid string and then deletes the target file tree. Kind 1 logs an unzip-or-parse failure
 * with the template's guid, its URL and the zip file's path and size. Any other kind takes a Pair
 * whose first element is a domain, from parallel SDK initialization, and emits that Pair through a
 * SingleEmitter at most once.
 */
package download.background;

import android.util.Pair;

import com.renvivel.common.utility.FileUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background.BackgroundTemplateInfo;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.SdkInitHandler;
import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DownloadResultConsumer implements Consumer {
    public final int kind;
    /**
     * This holds a guid String, a BackgroundTemplateInfo or an AtomicBoolean, depending on kind.
     * When kind and type disagree, the casts in accept throw ClassCastException.
     */
    public final Object context;
    public final Object target;

    public DownloadResultConsumer(int kind, Object context, Object target) {
        this.kind = kind;
        this.context = context;
        this.target = target;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Object target = this.target;
        Object context = this.context;
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                Log.e("BackgroundDownloader", "[createUnzipSingle] failed. guid=" + ((String) context), th);
                FileUtils.deleteRecursive((File) target);
                return;
            case 1:
                Throwable th2 = (Throwable) obj;
                BackgroundTemplateInfo templateInfo = (BackgroundTemplateInfo) context;
                String guid = templateInfo.guid;
                String downloadUrl = templateInfo.downloadUrl;
                File file = (File) target;
                // File.length() returns 0 for a missing file, so this message is still built when
                // the zip file is gone.
                Log.c("BackgroundDownloader", "unzip or parse failed, guid=" + guid + " download url=" + downloadUrl + " zip file=" + file.getAbsolutePath() + " zip file size=" + file.length(), th2);
                return;
            default:
                Pair pair = (Pair) obj;
                Object obj4 = SdkInitHandler.lock;
                String domain = (String) pair.first;
                // compareAndSet is atomic, so even when several calls on the same flag run at
                // once, exactly one of them changes it from false and emits. The others only log,
                // and their log lines show successFlag=true.
                AtomicBoolean atomicBoolean = (AtomicBoolean) context;
                Log.h(Log.DEBUG, "SDKInitHandler", "[initParallelly] onSuccess. domain=" + domain + ", successFlag=" + atomicBoolean.get());
                // Only the first successful domain is emitted
                if (atomicBoolean.compareAndSet(false, true)) {
                    Log.h(Log.DEBUG, "SDKInitHandler", "[initParallelly] emit success");
                    ((SingleEmitter) target).onSuccess(pair);
                    return;
                }
                return;
        }
    }
}
