/*
 * Base class for FaqActivity that asks the activity's Hilt component for field injection as soon
 * as a Context becomes available. Both constructors register the same listener.
 */
package com.lanteren.android.presentation.screen.connectivity.faq;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FaqActivity extends BaseActivity {
  /**
   * Stays true after the first inject call, so later calls return at once.
   */
  private boolean injected = false;

  public Hilt_FaqActivity() {
    _initHiltInternal();
  }

  public Hilt_FaqActivity(int contentLayoutId) {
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
    // inject is public and also runs from the listener, so this check keeps the component from
    // injecting the same activity twice.
    if (injected) {
      return;
    }
    injected = true;
    ((FaqActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectFaqActivity(UnsafeCasts.<FaqActivity>unsafeCast(this));
  }
}
