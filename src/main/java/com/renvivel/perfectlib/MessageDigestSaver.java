/*
 * Completion action for a SKU sync: it reports full progress, persists the collected message
 * digests and logs them. Kind 0 logs under syncServerByProtocol and any other kind under
 * getListBySyncServerProtocol; both post a ProgressReporter whose kind (4 or 0) reports 1.0.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.PfCommons;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.preferences.SkuHandlerPreferences;
import io.reactivex.functions.Action;

import java.util.concurrent.ConcurrentHashMap;

public final class MessageDigestSaver implements Action {
    public final int kind;
    public final ProgressCallback progressCallback;
    public final ConcurrentHashMap messageDigests;

    public MessageDigestSaver(ProgressCallback progressCallback, ConcurrentHashMap messageDigests, int kind) {
        this.kind = kind;
        this.progressCallback = progressCallback;
        this.messageDigests = messageDigests;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // The progress report is posted before the digests are saved, so it is not
                    // ordered after the save, and a save that throws still leaves the 1.0 report
                    // posted.
                    PfCommons.post(new ProgressReporter(progressCallback, 4));
                    ConcurrentHashMap messageDigests = this.messageDigests;
                    // The same map is logged after saving, so the log shows exactly what was
                    // handed to the preferences.
                    SkuHandlerPreferences.saveMessageDigests(messageDigests);
                    Log.println(3, "SkuHandler", "[syncServerByProtocol] message digest saved. messageDigests=" + messageDigests);
                    return;
                }
            default:
                {
                    PfCommons.post(new ProgressReporter(progressCallback, 0));
                    ConcurrentHashMap messageDigests = this.messageDigests;
                    SkuHandlerPreferences.saveMessageDigests(messageDigests);
                    Log.println(3, "SkuHandler", "[getListBySyncServerProtocol] message digest saved. messageDigests=" + messageDigests);
                    return;
                }
        }
    }
}
