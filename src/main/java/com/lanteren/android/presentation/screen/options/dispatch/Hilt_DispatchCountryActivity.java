/*
 * Abstract base for DispatchCountryActivity that performs Hilt member injection once per instance.
 * Both constructors register a context-available listener, so injection runs when the activity
 * receives its context during creation. The inject method reaches the generated component through
 * the activity itself and asks it to fill this activity's fields.
 */
package com.lanteren.android.presentation.screen.options.dispatch;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that injects its dependencies once, when a context becomes available.
 */
public abstract class Hilt_DispatchCountryActivity extends BaseActivity {
  /**
   * Set on the first inject call and never cleared, so later calls, whether from the listener or
   * made directly, return without injecting again.
   */
  private boolean injected = false;

  public Hilt_DispatchCountryActivity() {
    _initHiltInternal();
  }

  public Hilt_DispatchCountryActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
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
    // The flag is set before the component call, so a re-entrant call returns early. The casts
    // that follow throw ClassCastException unless this object is a GeneratedComponentManagerHolder
    // whose component implements DispatchCountryActivity_GeneratedInjector.
    injected = true;
    ((DispatchCountryActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDispatchCountryActivity((DispatchCountryActivity) UnsafeCasts.unsafeCast(this));
  }
}
