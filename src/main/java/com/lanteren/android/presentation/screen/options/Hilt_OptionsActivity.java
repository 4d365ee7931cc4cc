/*
 * Base activity that performs dependency injection at most once, deferred until the activity's
 * context becomes available. Both constructors register the same context listener. The injected
 * flag makes any later inject calls return without doing anything.
 */
package com.lanteren.android.presentation.screen.options;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OptionsActivity extends BaseActivity {
    /**
     * False until the first inject call and never reset, so one activity instance is injected at
     * most once.
     */
    private boolean injected;

    public Hilt_OptionsActivity() {
        this.injected = false;
        _initHiltInternal();
    }

    public Hilt_OptionsActivity(int i) {
        super(i);
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_OptionsActivity.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        if (!this.injected) {
            // The flag is set before the generated component is called, so a re-entrant call
            // during injection returns early. The casts assume this object is both a component
            // holder and an OptionsActivity.
            this.injected = true;
            ((OptionsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOptionsActivity((OptionsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
