/*
 * Base for AuthenticationActivity that performs Hilt injection once the activity has a context.
 * Both constructors register a context-available listener that calls inject. inject casts the
 * activity to a component holder and fetches its component as an
 * AuthenticationActivity_GeneratedInjector. It then injects the activity into itself.
 */
package com.lanteren.android.presentation.screen.authentication;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AuthenticationActivity extends BaseActivity {
  private boolean injected = false;

  public Hilt_AuthenticationActivity() {
    _initHiltInternal();
  }

  public Hilt_AuthenticationActivity(int contentLayoutId) {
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
    // The injected flag turns every call after the first into a no-op, whether the call comes from
    // the listener or from subclass code.
    if (!injected) {
      injected = true;
      ((AuthenticationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectAuthenticationActivity((AuthenticationActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
