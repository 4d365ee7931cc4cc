/*
 * Hilt entry point installed in ActivityComponent. Its single method does member injection into an
 * OnboardingActivity, and Hilt_OnboardingActivity.inject calls it through the activity's
 * component.
 */
package com.lanteren.android.presentation.screen.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OnboardingActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface OnboardingActivity_GeneratedInjector {
  void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
