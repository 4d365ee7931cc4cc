/*
 * Completion action that logs a successful component download under the SkuHandler tag with the
 * component's name and id. The kind picks the prefix: 0 for getListBySyncServerProtocol, 1 for
 * syncServerByProtocol, and any other value for a bare message.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Action;

public final class DownloadSuccessLogger implements Action {
    public final int kind;
    public final SkuDataForProtocol.DownloadComponent component;

    public DownloadSuccessLogger(SkuDataForProtocol.DownloadComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        // Each branch reads the component when the action runs, so the logged name and id are the
        // ones it returns at completion time.
        switch (kind) {
            case 0:
                {
                    SkuDataForProtocol.DownloadComponent downloadComponent = this.component;
                    Log.println(3, "SkuHandler",
                            "[getListBySyncServerProtocol] Download success " + downloadComponent.getName() + " component=" + downloadComponent.getId());
                    return;
                }
            case 1:
                {
                    SkuDataForProtocol.DownloadComponent downloadComponent = this.component;
                    Log.println(3, "SkuHandler", "[syncServerByProtocol] Download success " + downloadComponent.getName() + " component=" + downloadComponent.getId());
                    return;
                }
            default:
                {
                    SkuDataForProtocol.DownloadComponent downloadComponent = this.component;
                    Log.println(3, "SkuHandler", "Download success " + downloadComponent.getName() + " component=" + downloadComponent.getId());
                    return;
                }
        }
    }
}
