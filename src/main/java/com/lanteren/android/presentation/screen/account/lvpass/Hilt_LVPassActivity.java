/*
 * Injects LVPassActivity's dependencies when the activity first gets a context. Both constructors
 * register a context-available listener that calls inject. inject looks up the component this
 * activity holds and passes the activity, cast to LVPassActivity, to that component's injector.
 */
package com.lanteren.android.presentation.screen.account.lvpass;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LVPassActivity extends BaseActivity {
  private boolean injected = false;

  public Hilt_LVPassActivity() {
    _initHiltInternal();
  }

  public Hilt_LVPassActivity(int contentLayoutId) {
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
    if (injected) {
      return;
    }
    // Set before the lookup, so any later inject call returns early and fields are filled at most
    // once.
    injected = true;
    LVPassActivity_GeneratedInjector injector = ((LVPassActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
    injector.inject(UnsafeCasts.<LVPassActivity>unsafeCast(this));
  }
}
