/*
 * A Function0 that sends one onboarding tracking model to the view model on each call and returns
 * Unit. Nothing else happens on a call.
 */
package com.lanteren.android.presentation.screen.onboarding;

import com.lanteren.android.presentation.screen.onboarding.models.OnboardingTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Tracks the display of an onboarding screen; the kind selects which screen.
 */
public final class OnboardingScreenTrackAction implements Function0<Unit> {
  /**
   * 0 maps to AuthenticationScreen, 1 to NotificationScreen, 2 to GeolocationScreen and 3 to
   * IconsScreen. 4, any larger value and any negative value fall through to StartScreen.
   */
  public final int kind;

  /**
   * Receives every tracking call. It is captured at construction and never replaced.
   */
  public final OnboardingViewModel viewModel;

  public OnboardingScreenTrackAction(OnboardingViewModel viewModel, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
  }

  @Override
  public final Unit invoke() {
    switch (kind) {
      case 0:
        viewModel.trackOnboarding(OnboardingTrackingUiModel.AuthenticationScreen.INSTANCE); return kotlin.Unit.INSTANCE;
      case 1:
        viewModel.trackOnboarding(OnboardingTrackingUiModel.NotificationScreen.INSTANCE); return kotlin.Unit.INSTANCE;
      case 2:
        viewModel.trackOnboarding(OnboardingTrackingUiModel.GeolocationScreen.INSTANCE); return kotlin.Unit.INSTANCE;
      case 3:
        viewModel.trackOnboarding(OnboardingTrackingUiModel.IconsScreen.INSTANCE); return kotlin.Unit.INSTANCE;
      default:
        viewModel.trackOnboarding(OnboardingTrackingUiModel.StartScreen.INSTANCE); return kotlin.Unit.INSTANCE;
    }
  }
}
