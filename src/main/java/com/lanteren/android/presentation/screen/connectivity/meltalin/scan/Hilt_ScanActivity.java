/*
 * Base activity that gets ScanActivity injected through Hilt. The constructor registers a
 * context-available listener that calls inject once the context is ready. inject casts the
 * generated component to ScanActivity's injector interface and fills the activity's members.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.connectivity.meltalin.common.BaseTrunkActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ScanActivity extends BaseTrunkActivity {
    private boolean injected = false;

    public Hilt_ScanActivity() {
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
        // The injected flag limits injection to a single pass, so repeated calls return early.
        if (injected) {
            return;
        }
        injected = true;
        ((ScanActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_ScanActivity>unsafeCast(this)).generatedComponent()).injectScanActivity(UnsafeCasts.<ScanActivity>unsafeCast(this));
    }
}
