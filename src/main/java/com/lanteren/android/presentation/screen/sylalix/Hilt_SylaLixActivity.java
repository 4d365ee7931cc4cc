/*
 * Base for SylaLixActivity that injects its members once: each constructor registers a
 * context-available listener that calls inject, which gets SylaLixActivity_GeneratedInjector from
 * the activity's component.
 */
package com.lanteren.android.presentation.screen.sylalix;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SylaLixActivity extends BaseActivity {
  /**
   * Flips to true on the first inject call, so later calls return without injecting again.
   */
  private boolean injected = false;

  public Hilt_SylaLixActivity() {
    _initHiltInternal();
  }

  /**
   * Passes the layout id to BaseActivity, then registers the same injection hook.
   */
  public Hilt_SylaLixActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * Injection waits for the context-available callback before the component is asked for.
   */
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
    // Set before injecting so a repeat call returns early; the unchecked casts assume this object
    // is a GeneratedComponentManagerHolder and a SylaLixActivity.
    injected = true;
    ((SylaLixActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectSylaLixActivity(UnsafeCasts.<SylaLixActivity>unsafeCast(this));
  }
}
