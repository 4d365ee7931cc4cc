/*
 * Injects MainActivity's members once, when its context first becomes available. Both constructors
 * register a listener that calls inject, which casts the activity's generated component to
 * MainActivity_GeneratedInjector and passes it the activity.
 */
package com.lanteren.android.presentation.screen.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends BaseActivity {
  /**
   * Guards inject so repeated context callbacks or direct calls inject only once. It is set before
   * the component call, so a throwing injection is not retried.
   */
  private boolean injected = false;

  public Hilt_MainActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_MainActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public void inject() {
    if (injected) {
      return;
    }
    injected = true;
    ((MainActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<MainActivity>unsafeCast(this));
  }
}
