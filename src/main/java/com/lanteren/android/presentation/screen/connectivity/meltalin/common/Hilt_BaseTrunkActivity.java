/*
 * Base class that delays Hilt injection of a BaseTrunkActivity until the activity has a context.
 * Both constructors register a context listener that calls inject. The layout-id constructor also
 * passes that id up to BaseActivity. inject takes the generated component from the activity, casts
 * it to the entry point and injects this object cast as BaseTrunkActivity.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.common;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseTrunkActivity extends BaseActivity {
  /**
   * inject is public and is reached from the listener, so this flag keeps the component call to
   * the first run only.
   */
  private boolean injected = false;

  public Hilt_BaseTrunkActivity() {
    _initHiltInternal();
  }

  public Hilt_BaseTrunkActivity(int contentLayoutId) {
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
      // The flag is set before the component call, so a call to inject made during injection does
      // not inject a second time.
      injected = true;
      ((BaseTrunkActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBaseTrunkActivity(UnsafeCasts.<BaseTrunkActivity>unsafeCast(this));
    }
  }
}
