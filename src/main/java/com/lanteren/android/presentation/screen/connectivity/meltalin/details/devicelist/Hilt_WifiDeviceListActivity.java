/*
 * Base activity that gets WifiDeviceListActivity injected through Hilt. The constructor registers
 * a context-available listener, and when the context is ready that listener calls inject. inject
 * casts the generated component to the activity's injector interface and fills its members.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details.devicelist;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.connectivity.meltalin.common.BaseTrunkActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WifiDeviceListActivity extends BaseTrunkActivity {
    private boolean injected = false;

    public Hilt_WifiDeviceListActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public void inject() {
        // The flag makes injection happen once; later calls, from the listener or a subclass,
        // return early.
        if (injected) {
            return;
        }
        injected = true;
        ((WifiDeviceListActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_WifiDeviceListActivity>unsafeCast(this)).generatedComponent()).injectWifiDeviceListActivity(UnsafeCasts.<WifiDeviceListActivity>unsafeCast(this));
    }
}
