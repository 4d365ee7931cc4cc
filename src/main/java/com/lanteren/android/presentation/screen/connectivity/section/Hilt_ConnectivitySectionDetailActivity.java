/*
 * A base activity that performs Hilt member injection for ConnectivitySectionDetailActivity. Both
 * constructors register a context-available listener that calls inject. inject then fetches the
 * activity's generated component, casts it to ConnectivitySectionDetailActivity_GeneratedInjector
 * and passes the activity to it, so the subclass's fields are filled during creation.
 */
package com.lanteren.android.presentation.screen.connectivity.section;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ConnectivitySectionDetailActivity extends BaseActivity {
  /**
   * Guards against repeat injection; once true, later inject calls do nothing.
   */
  private boolean injected = false;

  public Hilt_ConnectivitySectionDetailActivity() {
    _initHiltInternal();
  }

  public Hilt_ConnectivitySectionDetailActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * Registered in the constructor so injection runs as soon as the activity has a Context, before
   * the subclass's own setup relies on the injected fields.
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
    if (!injected) {
      // Set before the component call, so a reentrant or repeated inject cannot inject twice.
      injected = true;
      ((ConnectivitySectionDetailActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectConnectivitySectionDetailActivity(
          (ConnectivitySectionDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
