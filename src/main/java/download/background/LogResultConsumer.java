package download.background;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background.b_2;
import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Logs the outcome of a background download step for one guid.
 */
public final class LogResultConsumer implements Consumer {
    public final int kind;
    public final String guid;

    public LogResultConsumer(String str, int i) {
        this.kind = i;
        this.guid = str;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Kinds 0 and 1 log success at level 3. Any other kind treats the value as a Throwable and
        // logs a metadata-query failure.
        switch (this.kind) {
            case 0:
                // The value is only cast, so a non-File value still fails with ClassCastException.
                File file = (File) obj;
                com.google.android.filament.utils.a_2.u(new StringBuilder("[createUnzipSingle] succeeded. guid="),
                        this.guid, 3, "BackgroundDownloader");
                return;
            case 1:
                b_2 templateInfo = (b_2) obj;
                com.google.android.filament.utils.a_2.u(new StringBuilder("[queryMetadata] succeeded. guid="),
                        this.guid, 3, "BackgroundDownloader");
                return;
            default:
                Throwable th = (Throwable) obj;
                Log.e("BackgroundDownloader", "[queryMetadata] failed. guid=" + this.guid, th);
                return;
        }
    }
}
