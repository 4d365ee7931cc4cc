package download.background;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.database.ymk.background.a_2;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background.b_2;
import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Logs parse and download results for one template task, identified by its guid field.
 */
public final class DownloadLogConsumer implements Consumer {
    public final int kind;
    public final b_2 task;

    public DownloadLogConsumer(b_2 templateInfo, int i) {
        this.kind = i;
        this.task = templateInfo;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Even kinds are successes and odd kinds are failures. Kind 0 covers parsing, kind 2
        // covers downloading, and any kind above 2 logs a download failure.
        switch (this.kind) {
            case 0:
                // The value is cast only to check its type, and it is not used otherwise.
                a_2 backgroundInfo = (a_2) obj;
                com.google.android.filament.utils.a_2.u(new StringBuilder("[parseTemplate] succeeded. guid="),
                        this.task.a, 3, "BackgroundDownloader");
                return;
            case 1:
                Throwable th = (Throwable) obj;
                Log.e("BackgroundDownloader", "[parseTemplate] failed. guid=" + this.task.a, th);
                return;
            case 2:
                File file = (File) obj;
                com.google.android.filament.utils.a_2.u(new StringBuilder("[createDownloadSingle] succeeded. guid="),
                        this.task.a, 3, "BackgroundDownloader");
                return;
            default:
                Throwable th2 = (Throwable) obj;
                Log.e("BackgroundDownloader", "[createDownloadSingle] failed. guid=" + this.task.a, th2);
                return;
        }
    }
}
