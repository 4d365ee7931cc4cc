/*
 * Base for ProductArActivity that has Hilt inject the activity as soon as its context becomes
 * available. Both constructors register a context-available listener that calls inject. The
 * injected flag turns any later call into a no-op, so the activity component is asked to inject
 * this instance only once.
 */
package com.lanteren.android.presentation.screen.pdp.ar;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProductArActivity extends BaseActivity {
    /**
     * Set before the injector runs, so a repeated inject call does nothing.
     */
    private boolean injected = false;
    public Hilt_ProductArActivity() {
        _initHiltInternal();
    }

    public Hilt_ProductArActivity(int contentLayoutId) {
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
        if (!injected) {
            injected = true;
            ((ProductArActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectProductArActivity(UnsafeCasts.<ProductArActivity>unsafeCast(this));
        }
    }
}
