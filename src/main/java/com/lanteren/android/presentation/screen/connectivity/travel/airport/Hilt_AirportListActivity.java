/*
 * Base class for AirportListActivity that runs Hilt injection once the activity's context becomes
 * available. Each constructor registers a context listener that calls inject. The layout-id
 * constructor first passes its id to BaseActivity. inject fetches the generated component, casts
 * it to the AirportListActivity entry point and injects this object.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.airport;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AirportListActivity extends BaseActivity {
  /**
   * Set on the first inject so that later calls skip the component. This keeps injection to a
   * single run per instance.
   */
  private boolean injected = false;

  public Hilt_AirportListActivity() {
    _initHiltInternal();
  }

  public Hilt_AirportListActivity(int contentLayoutId) {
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
      ((AirportListActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAirportListActivity(UnsafeCasts.<AirportListActivity>unsafeCast(this));
    }
  }
}
