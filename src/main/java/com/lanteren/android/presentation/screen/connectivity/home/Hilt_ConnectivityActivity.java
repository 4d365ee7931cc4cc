/*
 * Base class for ConnectivityActivity that arranges member injection. Each constructor registers a
 * context-available listener. When the activity's context becomes available, the listener calls
 * inject. inject then casts the activity's component to ConnectivityActivity_GeneratedInjector and
 * has it fill the subclass's fields, with the injected flag limiting this to once.
 */
package com.lanteren.android.presentation.screen.connectivity.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ConnectivityActivity extends BaseActivity {
  private boolean injected = false;

  public Hilt_ConnectivityActivity() {
    super();

    _initHiltInternal();
  }

  /**
   * Passes the layout id on to BaseActivity and must still register the listener, or this path
   * would never inject.
   */
  public Hilt_ConnectivityActivity(int contentLayoutId) {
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
      // The flag is set before the component call, so any later call, from the listener or from
      // BaseActivity code, returns without injecting again.
      injected = true;
      ((ConnectivityActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectConnectivityActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
