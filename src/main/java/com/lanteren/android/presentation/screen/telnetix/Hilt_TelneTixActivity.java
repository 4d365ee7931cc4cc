/*
 * Hooks Hilt injection into the TelneTix activity on top of BaseActivity. Each constructor
 * registers a context-available listener that calls inject, which runs at most once. Injection
 * casts this to GeneratedComponentManagerHolder to get the generated component, casts that to
 * TelneTixActivity_GeneratedInjector, and passes this, cast to TelneTixActivity, to
 * injectTelneTix. No component manager is kept here, so the holder interface must come from
 * BaseActivity or a subclass.
 */
package com.lanteren.android.presentation.screen.telnetix;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TelneTixActivity extends BaseActivity {
    private boolean injected;

    public Hilt_TelneTixActivity() {
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_TelneTixActivity.this.inject();
            }
        });
    }

    /**
     * Overrides BaseActivity's inject; the flag makes a second call return at once.
     */
    @Override
    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((TelneTixActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTelneTix((TelneTixActivity) UnsafeCasts.unsafeCast(this));
    }

    public Hilt_TelneTixActivity(int i) {
        super(i);
        this.injected = false;
        _initHiltInternal();
    }
}
