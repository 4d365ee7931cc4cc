/*
 * Abstract base activity that has Hilt inject an OnboardingActivity when its context becomes
 * available. Both constructors register a listener that calls inject. inject sets a flag first, so
 * repeated calls do nothing. It then casts this to the component holder, treats its component as
 * OnboardingActivity_GeneratedInjector and injects the activity, which assumes the runtime object
 * is an OnboardingActivity.
 */
package com.lanteren.android.presentation.screen.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OnboardingActivity extends BaseActivity {
  /**
   * Guards inject so this activity is injected at most once.
   */
  private boolean injected = false;

  public Hilt_OnboardingActivity() {
    _initHiltInternal();
  }

  public Hilt_OnboardingActivity(int contentLayoutId) {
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
    if (!injected) {
      injected = true;
      ((OnboardingActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOnboardingActivity(UnsafeCasts.<OnboardingActivity>unsafeCast(this));
    }
  }
}
