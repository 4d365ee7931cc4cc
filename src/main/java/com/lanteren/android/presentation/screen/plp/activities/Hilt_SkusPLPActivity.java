/*
 * Injection base for SkusPLPActivity. Unlike the other activity bases here, it extends
 * FullScreenBackgroundActivity rather than BaseActivity. Each constructor adds a context-available
 * listener that calls inject, and inject passes the activity to the generated component only on
 * its first call.
 */
package com.lanteren.android.presentation.screen.plp.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SkusPLPActivity extends FullScreenBackgroundActivity {
  private boolean injected = false;

  public Hilt_SkusPLPActivity() {
    _initHiltInternal();
  }

  public Hilt_SkusPLPActivity(int contentLayoutId) {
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
    if (injected) {
      return;
    }
    // Set before the cast chain below, which needs this object to be a
    // GeneratedComponentManagerHolder or throws ClassCastException.
    injected = true;
    ((SkusPLPActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectSkusPLPActivity(UnsafeCasts.<SkusPLPActivity>unsafeCast(this));
  }
}
