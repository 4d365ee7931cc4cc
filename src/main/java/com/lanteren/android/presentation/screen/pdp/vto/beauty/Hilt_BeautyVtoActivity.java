/*
 * Base for BeautyVtoActivity that asks Hilt to inject the activity as soon as its context is
 * available. Either constructor registers the listener, and inject works through the component's
 * BeautyVtoActivity_GeneratedInjector. The injected flag lets a later explicit inject call return
 * without injecting twice.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BeautyVtoActivity extends BaseActivity {
    private boolean injected = false;
    public Hilt_BeautyVtoActivity() {
        _initHiltInternal();
    }

    public Hilt_BeautyVtoActivity(int contentLayoutId) {
        super(contentLayoutId);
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
        // The flag is set before the injector call, so a repeat during or after injection is
        // skipped.
        if (!injected) {
            injected = true;
            ((BeautyVtoActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectBeautyVtoActivity(UnsafeCasts.<BeautyVtoActivity>unsafeCast(this));
        }
    }
}
