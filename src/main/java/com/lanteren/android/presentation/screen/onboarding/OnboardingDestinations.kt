/*
 * Closed set of two navigation targets the onboarding screen can request.
 */
package com.lanteren.android.presentation.screen.onboarding

sealed interface OnboardingDestinations {

  data object ToLoginPage : OnboardingDestinations

  data object ToRegisterPage: OnboardingDestinations

}
