/*
 * Performs Hilt member injection for PortalSliderActivity. Either constructor registers a
 * context-available listener, and that listener calls inject(). The call is deferred until the
 * activity has a context, because the activity component is reached through the activity itself.
 */
package com.lanteren.android.presentation.screen.portal;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PortalSliderActivity extends BaseActivity {
  /**
   * Set to true before the injector runs, so a second call to inject() from the listener or a
   * subclass does nothing.
   */
  private boolean injected = false;

  public Hilt_PortalSliderActivity() {
    _initHiltInternal();
  }

  public Hilt_PortalSliderActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener runs once the context is attached, so injected fields are filled before code
    // that relies on them.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_PortalSliderActivity.this.inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((PortalSliderActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPortalSliderActivity(UnsafeCasts.<PortalSliderActivity>unsafeCast(this));
    }
  }
}
