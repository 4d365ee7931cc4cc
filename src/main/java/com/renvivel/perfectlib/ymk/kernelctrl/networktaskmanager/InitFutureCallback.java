/*
 * Watches the shared init future. On failure it clears the owner's cached future under the shared
 * lock, so the next requestFuture call starts a new init instead of returning the failed future.
 * On success it only logs the production domain.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager;

import com.renvivel.common.guava.DefaultFutureCallback;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;

final class InitFutureCallback extends DefaultFutureCallback<InitResponse> {

    public final SdkInitHandler owner;

    public InitFutureCallback(SdkInitHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Throwable t) {
        Log.e("SDKInitHandler", "[requestInit] onFailure", t);
        // This is the same lock that requestFuture holds, so clearing the future cannot interleave
        // with its check-and-create step.
        synchronized (SdkInitHandler.lock) {
            Log.println(3, "SDKInitHandler", "[requestInit] reset future");
            owner.initFuture = null;
            Log.println(3, "SDKInitHandler", "[requestInit] future reset");
        }
        Log.println(3, "SDKInitHandler", "[requestInit] onFailure. exit");
    }

    @Override
    public final void onSuccess(InitResponse result) {
        Log.println(3, "SDKInitHandler", "[requestInit] onSuccess. result=" + result.getProductionDomain());
    }
}
