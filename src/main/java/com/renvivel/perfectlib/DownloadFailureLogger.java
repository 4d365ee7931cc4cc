/*
 * Error consumer that logs a failed component download under the SkuHandler tag, naming the
 * component and its id and attaching the Throwable. The kind selects the log prefix: 0 for
 * getListBySyncServerProtocol, 1 for syncServerByProtocol and any other value for none; it only
 * logs and does not pass the error on.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

public final class DownloadFailureLogger implements Consumer {
    public final int kind;
    public final SkuDataForProtocol.DownloadComponent component;

    public DownloadFailureLogger(SkuDataForProtocol.DownloadComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object o) {
        int kind = this.kind;
        // The cast happens before the switch, so a non-Throwable argument fails with
        // ClassCastException whatever the kind.
        Throwable th = (Throwable) o;
        switch (kind) {
            case 0:
                {
                    SkuDataForProtocol.DownloadComponent downloadComponent = this.component;
                    Log.e("SkuHandler",
                            "[getListBySyncServerProtocol] Download failed " + downloadComponent.getName() + " component=" + downloadComponent.getId(), th);
                    return;
                }
            case 1:
                {
                    SkuDataForProtocol.DownloadComponent downloadComponent = this.component;
                    Log.e("SkuHandler", "[syncServerByProtocol] Download failed " + downloadComponent.getName() + " component=" + downloadComponent.getId(), th);
                    return;
                }
            default:
                {
                    SkuDataForProtocol.DownloadComponent downloadComponent = this.component;
                    Log.e("SkuHandler", "Download failed " + downloadComponent.getName() + " component=" + downloadComponent.getId(), th);
                    return;
                }
        }
    }
}
