/*
 * Injects OsaActivity's dependencies as soon as the activity has a Context. Both constructors
 * register a context-available listener that calls inject(). inject() casts the activity's
 * component to OsaActivity_GeneratedInjector and asks it to fill the activity.
 */
package com.lanteren.android.presentation.screen.osa;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OsaActivity extends BaseActivity {
  private boolean injected = false;

  public Hilt_OsaActivity() {
    _initHiltInternal();
  }

  public Hilt_OsaActivity(int contentLayoutId) {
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
    // The flag is set before injecting, so any later call to inject(), from the listener or
    // elsewhere, returns without injecting a second time.
    if (!injected) {
      injected = true;
      ((OsaActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectOsaActivity(UnsafeCasts.<OsaActivity>unsafeCast(this));
    }
  }
}
