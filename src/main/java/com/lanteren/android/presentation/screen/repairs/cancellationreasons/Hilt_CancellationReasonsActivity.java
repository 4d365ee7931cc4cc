/*
 * Injects CancellationReasonsActivity through Hilt. Each constructor registers a listener that
 * calls inject() once the activity gets its context. inject() casts the activity to its component
 * holder and passes it to the CancellationReasonsActivity entry point.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CancellationReasonsActivity extends BaseActivity {
  /**
   * Ensures injection happens at most once. It is flipped before the injector call, so any repeat
   * call returns at once.
   */
  private boolean injected = false;

  public Hilt_CancellationReasonsActivity() {
    _initHiltInternal();
  }

  public Hilt_CancellationReasonsActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits here for a context, since the component is reached through the activity.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_CancellationReasonsActivity.this.inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((CancellationReasonsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCancellationReasonsActivity(UnsafeCasts.<CancellationReasonsActivity>unsafeCast(this));
    }
  }
}
