/*
 * A Function0 that records a tracking event and then navigates the nav host. The destination is
 * computed on each call from the view state's current value by resolveStartScreen, so it follows
 * the state at click time rather than at construction.
 */
package com.lanteren.android.presentation.screen.onboarding;

import androidx.compose.runtime.State;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.lanteren.android.presentation.screen.onboarding.models.OnboardingTrackingUiModel;
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Tracks the guest click (kind 0) or the start click (any other kind), then navigates to the
 * route derived from the current view state.
 */
public final class OnboardingTrackClickAction implements Function0<Unit> {
  /**
   * 0 records GuestClickEvent, and any other value records StartClickEvent. Both branches then
   * navigate the same way.
   */
  public final int kind;

  public final OnboardingViewModel viewModel;

  public final NavHostController navController;

  /**
   * Must hold an OnboardingViewState. invoke casts its value, so any other type throws
   * ClassCastException.
   */
  public final State viewState;

  public OnboardingTrackClickAction(OnboardingViewModel viewModel,
      NavHostController navController, State viewState, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
    this.navController = navController;
    this.viewState = viewState;
  }

  @Override
  public final Unit invoke() {
    switch (kind) {
      case 0: {
        viewModel.trackOnboarding(OnboardingTrackingUiModel.GuestClickEvent.INSTANCE);
        OnboardingRoutes route = OnboardingNavHostKt.resolveStartScreen((OnboardingViewState) viewState.getValue());
        // Passing null for the navigation options and the navigator extras keeps the navigation
        // defaults.
        navController.navigate(route, null, null); return kotlin.Unit.INSTANCE;
      }
      default: {
        viewModel.trackOnboarding(OnboardingTrackingUiModel.StartClickEvent.INSTANCE);
        OnboardingRoutes route = OnboardingNavHostKt.resolveStartScreen((OnboardingViewState) viewState.getValue());
        navController.navigate(route, null, null); return kotlin.Unit.INSTANCE;
      }
    }
  }
}
