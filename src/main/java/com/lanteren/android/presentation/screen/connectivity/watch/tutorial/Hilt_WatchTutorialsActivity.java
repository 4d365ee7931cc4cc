/*
 * Injects a WatchTutorialsActivity's dependencies once the activity's context becomes available.
 * Both constructors register a context-available listener that calls inject. inject casts this
 * object to a component holder, takes its component, casts that to the WatchTutorialsActivity
 * injector and passes itself in. Those casts fail at runtime unless the object really implements
 * GeneratedComponentManagerHolder. The injected flag turns repeat calls into no-ops.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.tutorial;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WatchTutorialsActivity extends BaseActivity {
  private boolean injected = false;

  public Hilt_WatchTutorialsActivity() {
    _initHiltInternal();
  }

  public Hilt_WatchTutorialsActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_WatchTutorialsActivity.this.inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((WatchTutorialsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectWatchTutorialsActivity(UnsafeCasts.<WatchTutorialsActivity>unsafeCast(this));
    }
  }
}
