/*
 * Injects PrivacyActivity through Hilt. Both constructors add a context-available listener that
 * calls inject(), which casts the activity to its component holder. It then hands the activity to
 * the PrivacyActivity entry point exactly once.
 */
package com.lanteren.android.presentation.screen.privacy;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PrivacyActivity extends BaseActivity {
  /**
   * Guards inject(). The flag is set before injection, so repeated or re-entrant calls return
   * without injecting twice.
   */
  private boolean injected = false;

  public Hilt_PrivacyActivity() {
    _initHiltInternal();
  }

  public Hilt_PrivacyActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection cannot run in the constructor, since the component is only reachable once the
    // activity has its context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_PrivacyActivity.this.inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((PrivacyActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPrivacyActivity(UnsafeCasts.<PrivacyActivity>unsafeCast(this));
    }
  }
}
