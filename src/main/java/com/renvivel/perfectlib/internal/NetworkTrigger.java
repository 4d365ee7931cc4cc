/*
 * Registers and unregisters a system callback for default-network changes, and create() returns a
 * wrapper whose calls never throw. DefaultNetworkTrigger works against ConnectivityManager with
 * one NetworkStateCallback; SafeTrigger forwards to any delegate, catches every Throwable and logs
 * the outcome. Register before unregistering on the same object.
 */
package com.renvivel.perfectlib.internal;

import android.content.Context;
import android.net.ConnectivityManager;

import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.Log;

import java.util.Objects;

public abstract class NetworkTrigger
{
    public abstract void register();

    public abstract void unregister();

    public static NetworkTrigger create()
    {
        // Callers get the wrapped form, so a missing service or a platform error shows up only in
        // the log.
        return new SafeTrigger(new DefaultNetworkTrigger());
    }

    public static final class DefaultNetworkTrigger extends NetworkTrigger
    {
        public final ConnectivityManager.NetworkCallback callback;

        public DefaultNetworkTrigger()
        {
            Log.h(3, "NetworkCallbackTrigger", "NetworkCallbackTrigger");
            // Created once per trigger; unregister has to pass back this same object that register
            // gave the system.
            callback = new NetworkStateCallback();
        }

        @Override
        public final void register()
        {

            ConnectivityManager cm = (ConnectivityManager) PfCommons.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Turns a null system service into a NullPointerException here rather than on the next
            // call; SafeTrigger catches it.
            Objects.requireNonNull(cm);
            cm.registerDefaultNetworkCallback(callback);
        }

        @Override
        public final void unregister()
        {
            ConnectivityManager cm = (ConnectivityManager) PfCommons.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            Objects.requireNonNull(cm);
            cm.unregisterNetworkCallback(callback);
        }
    }

    public static final class SafeTrigger extends NetworkTrigger
    {
        public final NetworkTrigger delegate;

        public SafeTrigger(NetworkTrigger delegate)
        {

            this.delegate = delegate;
        }


        @Override
        public final void register()
        {
            try
            {
                // Success is logged only when the delegate returns normally; any Throwable, Error
                // included, is logged and swallowed.
                delegate.register();
                Log.h(3, "SafeTrigger", "register success");
            }
            catch (Throwable e)
            {
                Log.e("SafeTrigger", "register failed", e);
            }
        }

        @Override
        public final void unregister()
        {
            try
            {
                delegate.unregister();
                Log.h(3, "SafeTrigger", "unregister success");
            }
            catch (Throwable e)
            {
                Log.e("SafeTrigger", "unregister failed", e);
            }
        }
    }


}
