/*
 * An RxJava Consumer that logs, for a single guid, the results of the unzip and metadata-query
 * steps under the BackgroundDownloader tag.
 */
package download.background;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background.BackgroundTemplateInfo;
import io.reactivex.functions.Consumer;

import java.io.File;

public final class LogResultConsumer implements Consumer {
    public final int kind;
    public final String guid;

    /**
     * Kind 0 expects a File, kind 1 a BackgroundTemplateInfo and any other kind a Throwable. A
     * value of the wrong type makes the cast in accept throw ClassCastException.
     */
    public LogResultConsumer(String guid, int kind) {
        this.kind = kind;
        this.guid = guid;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Kinds 0 and 1 log success at the debug level. Any other kind treats the value as a Throwable and
        // logs a metadata-query failure.
        switch (this.kind) {
            case 0:
                File file = (File) obj;
                // Kind 0 reports an unzip success, not a step of the metadata query.
                Log.println(Log.DEBUG, "BackgroundDownloader", "[createUnzipSingle] succeeded. guid=" + this.guid);
                return;
            case 1:
                BackgroundTemplateInfo templateInfo = (BackgroundTemplateInfo) obj;
                Log.println(Log.DEBUG, "BackgroundDownloader", "[queryMetadata] succeeded. guid=" + this.guid);
                return;
            default:
                Throwable th = (Throwable) obj;
                Log.e("BackgroundDownloader", "[queryMetadata] failed. guid=" + this.guid, th);
                return;
        }
    }
}
