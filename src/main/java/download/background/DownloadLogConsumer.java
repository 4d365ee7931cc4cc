/*
 * An RxJava Consumer that logs the outcome of background template steps under the
 * BackgroundDownloader tag, with the task's guid. The kind set at construction picks the step and
 * the outcome. Kind 0 is a template parse success, 1 a parse failure, 2 a download success, and
 * any other value a download failure.
 */
package download.background;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfo;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background.BackgroundTemplateInfo;
import io.reactivex.functions.Consumer;

import java.io.File;

public final class DownloadLogConsumer implements Consumer {
    public final int kind;
    public final BackgroundTemplateInfo task;

    public DownloadLogConsumer(BackgroundTemplateInfo templateInfo, int kind) {
        this.kind = kind;
        this.task = templateInfo;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // The success kinds cast the value only for its type. A value of another type
                // makes the cast throw ClassCastException.
                BackgroundInfo backgroundInfo = (BackgroundInfo) obj;
                Log.println(Log.DEBUG, "BackgroundDownloader", "[parseTemplate] succeeded. guid=" + this.task.guid);
                return;
            case 1:
                Throwable th = (Throwable) obj;
                // The failure kinds expect the value to be the Throwable, and they pass it to
                // Log.e together with the guid message.
                Log.e("BackgroundDownloader", "[parseTemplate] failed. guid=" + this.task.guid, th);
                return;
            case 2:
                File file = (File) obj;
                Log.println(Log.DEBUG, "BackgroundDownloader", "[createDownloadSingle] succeeded. guid=" + this.task.guid);
                return;
            default:
                Throwable th2 = (Throwable) obj;
                Log.e("BackgroundDownloader", "[createDownloadSingle] failed. guid=" + this.task.guid, th2);
                return;
        }
    }
}
