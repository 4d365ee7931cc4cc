/*
 * Injects MaintenanceActivity's members once, when the activity's context first becomes available.
 * Each constructor registers a listener that calls inject, which casts the generated component to
 * MaintenanceActivity_GeneratedInjector and calls injectMaintenanceActivity.
 */
package com.lanteren.android.presentation.screen.maintenance;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MaintenanceActivity extends BaseActivity {
  private boolean injected = false;

  public Hilt_MaintenanceActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_MaintenanceActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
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
    // The flag is set before the component call, so later context callbacks or direct inject calls
    // return early, even if injection throws.
    injected = true;
    ((MaintenanceActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMaintenanceActivity(UnsafeCasts.<MaintenanceActivity>unsafeCast(this));
  }
}
