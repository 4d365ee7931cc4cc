/*
 * Abstract base for LegalTextActivity that runs Hilt member injection a single time per instance.
 * Each constructor registers a listener that calls inject once the activity's context becomes
 * available. inject fetches the generated component from this activity and passes the activity to
 * its injection method.
 */
package com.lanteren.android.presentation.screen.options.legaltext;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that injects its dependencies once, when a context becomes available.
 */
public abstract class Hilt_LegalTextActivity extends BaseActivity {
  /**
   * Becomes true on the first inject call and stays true, turning every later call into a no-op.
   */
  private boolean injected = false;

  public Hilt_LegalTextActivity() {
    _initHiltInternal();
  }

  public Hilt_LegalTextActivity(int contentLayoutId) {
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
    // Set before the component call so that re-entry stops early. The casts throw
    // ClassCastException unless this object holds a component that implements
    // LegalTextActivity_GeneratedInjector.
    injected = true;
    ((LegalTextActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLegalTextActivity((LegalTextActivity) UnsafeCasts.unsafeCast(this));
  }
}
