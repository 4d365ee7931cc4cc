/*
 * Contract for the onboarding state holder: screens read onboarding and welcome state and report
 * tracking events.
 */
package com.lanteren.android.presentation.screen.onboarding

import com.lanteren.android.presentation.screen.authentication.welcome.model.WelcomeViewState
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingTrackingUiModel
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface OnboardingViewModel {

  val viewState: StateFlow<OnboardingViewState>
  /**
   * Unlike the two StateFlows, a plain Flow holds no current value, so collectors see only routes
   * the implementation emits.
   */
  val authorizationResult: Flow<OnboardingRoutes>
  val welcomeViewState: StateFlow<WelcomeViewState>

  fun trackOnboarding(trackingUiModel: OnboardingTrackingUiModel)
}
