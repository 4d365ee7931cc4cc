/*
 * Injects NativeCartActivity's dependencies once, when the activity's context first becomes
 * available. Both constructors register a context-available listener that calls inject. Inject
 * casts the activity to its generated component holder, takes the
 * NativeCartActivity_GeneratedInjector from it and passes the activity in to have its members
 * filled.
 */
package com.lanteren.android.presentation.screen.cart;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NativeCartActivity extends BaseActivity {
    /**
     * Set before injectMembers runs, so a repeated call to inject does nothing.
     */
    private boolean injected = false;

    public Hilt_NativeCartActivity() {
        _initHiltInternal();
    }

    public Hilt_NativeCartActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered during construction, so injection waits until the activity actually has a
        // context.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_NativeCartActivity.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((NativeCartActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).injectMembers(UnsafeCasts.<NativeCartActivity>unsafeCast(this));
        }
    }
}
