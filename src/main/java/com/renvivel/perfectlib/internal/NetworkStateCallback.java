/*
 * When a default network becomes available, asks the shared NetworkTaskManager to run its init
 * request; losing the network is only logged.
 */
package com.renvivel.perfectlib.internal;

import android.net.ConnectivityManager;
import android.net.Network;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.NetworkTaskManagerHolder;

final class NetworkStateCallback extends ConnectivityManager.NetworkCallback
{
    @Override
    public final void onAvailable(Network network)
    {
        Log.h(3, "NetworkCallbackTrigger", "onAvailable");
        final NetworkTaskManager mgr = NetworkTaskManagerHolder.get();
        NetworkTaskManager.InitRequestHandler initHandler = mgr.initHandler;
        // Hands the manager its own initHandler, so the handler and callback come from one manager
        // instance.
        mgr.initCallback.requestFuture(initHandler);

    }

    @Override
    public final void onLost(Network network)
    {
        Log.h(3, "NetworkCallbackTrigger", "onLost");
    }

}
