/*
 * Wires member injection into the order activity: each constructor adds a context-available
 * listener that calls inject. inject fetches the generated component through an unchecked cast and
 * has it inject this OrderActivity.
 */
package com.lanteren.android.presentation.screen.orders;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OrderActivity extends BaseActivity {
  /**
   * Guards inject so the component injects at most once per instance; the flag flips before the
   * call, so an injection that threw is not retried.
   */
  private boolean injected = false;

  public Hilt_OrderActivity() {
    _initHiltInternal();
  }

  public Hilt_OrderActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_OrderActivity.this.inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((OrderActivity_GeneratedInjector)UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectOrderActivity(UnsafeCasts.<OrderActivity>unsafeCast(this));
    }
  }
}
