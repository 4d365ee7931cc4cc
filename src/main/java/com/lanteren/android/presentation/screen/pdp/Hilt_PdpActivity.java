/*
 * Injects the activity's dependencies once, when its context first becomes available. Both
 * constructors register a listener that calls inject. inject fetches the generated component from
 * the activity and passes the activity, cast to PdpActivity, to that component's injector.
 */
package com.lanteren.android.presentation.screen.pdp;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PdpActivity extends BaseActivity {
  /**
   * Once set, later inject calls do nothing, so a second listener callback or a direct call never
   * injects twice.
   */
  private boolean injected = false;

  public Hilt_PdpActivity() {
    _initHiltInternal();
  }

  public Hilt_PdpActivity(int contentLayoutId) {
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
      injected = true;
      ((PdpActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectActivity(UnsafeCasts.<PdpActivity>unsafeCast(this));
    }
  }
}
