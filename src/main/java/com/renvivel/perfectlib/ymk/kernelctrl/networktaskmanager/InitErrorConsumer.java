/*
 * Logs a failed init request together with its domain. It only observes the error and does not
 * handle it, so when it is used as a doOnError step the error still reaches the observer's own
 * error consumer.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

public final class InitErrorConsumer implements Consumer {

    public final SdkInitHandler.DomainRequest request;

    public InitErrorConsumer(SdkInitHandler.DomainRequest request) {
        this.request = request;
    }

    @Override
    public final void accept(Object obj) {

        Throwable e = (Throwable) obj;
        Log.e("SDKInitHandler", "InitRequest failed. domain=" + request.domain, e);

    }

}
