/*
 * Turns any incoming Throwable back into a failed Single carrying that same error. Both branches
 * of the mode switch do the same thing, so neither the mode nor the stored download component
 * changes the result.
 */
package com.renvivel.perfectlib;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class DownloadErrorMapper implements Function {
    public final int mode;
    public final SkuDataForProtocol.DownloadComponent component;

    public DownloadErrorMapper(SkuDataForProtocol.DownloadComponent downloadComponent, int mode) {
        this.mode = mode;
        this.component = downloadComponent;
    }

    @Override
    public final Object apply(Object obj) {
        int mode = this.mode;
        Throwable e = (Throwable) obj;
        switch (mode) {
            case 0:
                return Single.error(e);
            default:
                return Single.error(e);
        }
    }
}
