/*
 * Base activity that injects WatchActivity's members through Hilt once a context is available.
 * Both constructors register the same context listener, and inject casts the activity to its
 * component holder to reach WatchActivity_GeneratedInjector.
 */
package com.lanteren.android.presentation.screen.connectivity.watch;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WatchActivity extends BaseActivity {
  /**
   * Guards inject so injection happens at most once per instance.
   */
  private boolean injected = false;

  public Hilt_WatchActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_WatchActivity(int contentLayoutID) {
    super(contentLayoutID);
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
    // Setting the flag before injecting makes any later call, from the listener or elsewhere, do
    // nothing.
    if (!injected) {
      injected = true;
      ((WatchActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent())
          .injectWatchActivity(UnsafeCasts.<WatchActivity>unsafeCast(this));
    }
  }
}
