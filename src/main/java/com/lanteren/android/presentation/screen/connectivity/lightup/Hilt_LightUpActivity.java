/*
 * Base class for LightUpActivity that injects it once its context is available. The constructor
 * registers a listener that calls inject. inject casts the activity's component to
 * LightUpActivity_GeneratedInjector and fills the subclass's fields, while the injected flag stops
 * repeats. It also declares five abstract callbacks that LightUpActivity has to implement.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.telberia.device.enums.PairOrientation;
import com.lanteren.android.presentation.screen.connectivity.lightup.common.BaseLightUpActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import org.jetbrains.annotations.NotNull;

public abstract class Hilt_LightUpActivity extends BaseLightUpActivity {
  private boolean injected = false;

  public Hilt_LightUpActivity() {
    super();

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
      // Set before the component call, so later calls skip injection.
      injected = true;
      ((LightUpActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLightUpActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  public abstract void onAnimationPlaying();

  public abstract void onNewAnimationsAvailable();

  public abstract void onPluggedChanged(
      boolean plugged);

  public abstract void onRequiresAnimationsUpdate();

  public abstract void setBatteryLevel(
      @NotNull
      PairOrientation orientation);
}
