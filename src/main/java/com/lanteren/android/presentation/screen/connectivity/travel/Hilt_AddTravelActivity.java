/*
 * A base activity that performs Hilt member injection for AddTravelActivity. Each constructor
 * registers a context-available listener that calls inject. inject casts the activity's generated
 * component to AddTravelActivity_GeneratedInjector and hands the activity to it, so the subclass's
 * injected fields are set during creation.
 */
package com.lanteren.android.presentation.screen.connectivity.travel;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AddTravelActivity extends BaseActivity {
  /**
   * Ensures injection happens at most once per instance, even if inject is called again after the
   * listener fires.
   */
  private boolean injected = false;

  public Hilt_AddTravelActivity() {
    _initHiltInternal();
  }

  public Hilt_AddTravelActivity(int contentLayoutId) {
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
      // Flipped before the component call, so a nested or repeated inject call returns without
      // injecting a second time.
      injected = true;
      ((AddTravelActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAddTravelActivity((AddTravelActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
