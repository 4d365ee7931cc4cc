/*
 * Injects a SpotlightActivity through Hilt once its context becomes available: a listener
 * registered by each constructor calls inject, which casts this instance to
 * GeneratedComponentManagerHolder to reach the component and hands itself to the spotlight
 * injector. The injected flag makes every later call do nothing.
 */
package com.lanteren.android.presentation.screen.spotlight;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SpotlightActivity extends BaseActivity {
  private boolean injected = false;

  public Hilt_SpotlightActivity() {
    _initHiltInternal();
  }

  public Hilt_SpotlightActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_SpotlightActivity.this.inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      // The cast requires the runtime class to implement GeneratedComponentManagerHolder;
      // otherwise this line throws ClassCastException.
      SpotlightActivity_GeneratedInjector injector = ((SpotlightActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      SpotlightActivity spotlightActivity = (SpotlightActivity) UnsafeCasts.unsafeCast(this);
      injector.injectSpotlightActivity(spotlightActivity);
    }
  }
}
