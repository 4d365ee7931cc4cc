/*
 * Injects the wardrobing activity through Hilt. Each constructor registers a context-available
 * listener that calls inject, which runs once and passes this activity to injectActivity on the
 * generated component.
 */
package com.lanteren.android.presentation.screen.wardrobing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WardrobingActivity extends BaseActivity {

    private boolean injected;

    public Hilt_WardrobingActivity() {
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_WardrobingActivity.this.inject();
            }
        });
    }

    @Override // com.lanteren.android.presentation.screen.base.BaseActivity
    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((WardrobingActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((WardrobingActivity) UnsafeCasts.unsafeCast(this));
    }

    public Hilt_WardrobingActivity(int i) {
        super(i);
        this.injected = false;
        _initHiltInternal();
    }
}
