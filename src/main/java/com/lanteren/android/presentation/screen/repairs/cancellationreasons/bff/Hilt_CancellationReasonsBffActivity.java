/*
 * Base for CancellationReasonsBffActivity that runs Hilt field injection as soon as a context is
 * available. Each constructor registers a context-available listener. That listener calls inject,
 * which takes the activity component from the holder, casts it to the activity's entry point and
 * passes this instance in.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons.bff;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CancellationReasonsBffActivity extends BaseActivity {
  /**
   * Set before injecting, so a second call to the public inject method, from the listener or
   * elsewhere, does nothing.
   */
  private boolean injected = false;

  public Hilt_CancellationReasonsBffActivity() {
    _initHiltInternal();
  }

  public Hilt_CancellationReasonsBffActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_CancellationReasonsBffActivity.this.inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((CancellationReasonsBffActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).inject(UnsafeCasts.<CancellationReasonsBffActivity>unsafeCast(this));
    }
  }
}
