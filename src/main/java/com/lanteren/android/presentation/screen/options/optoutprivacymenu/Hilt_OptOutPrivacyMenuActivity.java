/*
 * Abstract base for OptOutPrivacyMenuActivity that performs Hilt member injection a single time
 * per instance. Each constructor adds a listener that calls inject once the activity's context is
 * available during creation. inject reaches the generated component through this activity and asks
 * it to fill the activity's fields.
 */
package com.lanteren.android.presentation.screen.options.optoutprivacymenu;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that injects its dependencies once, when a context becomes available.
 */
public abstract class Hilt_OptOutPrivacyMenuActivity extends BaseActivity {
  /**
   * Turns true on the first inject call and is never cleared, so later calls, from the listener or
   * elsewhere, are ignored.
   */
  private boolean injected = false;

  public Hilt_OptOutPrivacyMenuActivity() {
    _initHiltInternal();
  }

  public Hilt_OptOutPrivacyMenuActivity(int contentLayoutId) {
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
    // The flag is set before the component call, so a re-entrant call exits early. The casts throw
    // ClassCastException unless this object's component implements
    // OptOutPrivacyMenuActivity_GeneratedInjector.
    injected = true;
    ((OptOutPrivacyMenuActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOptOutPrivacyMenuActivity((OptOutPrivacyMenuActivity) UnsafeCasts.unsafeCast(this));
  }
}
