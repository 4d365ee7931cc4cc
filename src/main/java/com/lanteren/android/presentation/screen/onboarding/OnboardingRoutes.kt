/*
 * Defines the onboarding screens as a closed set of serializable singleton objects, so a when over
 * OnboardingRoutes can be exhaustive and each route can be encoded by kotlinx.serialization.
 */
package com.lanteren.android.presentation.screen.onboarding

import kotlinx.serialization.Serializable

/**
 * Marking the sealed parent serializable lets kotlinx.serialization handle a value typed only as
 * OnboardingRoutes polymorphically.
 */
@Serializable
sealed interface OnboardingRoutes {
  @Serializable
  data object Login : OnboardingRoutes

  @Serializable
  data object PrivacyPreCompliance : OnboardingRoutes

  @Serializable
  data object PiplCbt : OnboardingRoutes

  @Serializable
  data object Privacy : OnboardingRoutes

  @Serializable
  data object StartNow : OnboardingRoutes

  @Serializable
  data object Notifications : OnboardingRoutes

  @Serializable
  data object Geolocation : OnboardingRoutes

  @Serializable
  data object Icons : OnboardingRoutes

  @Serializable
  data object Accessibility : OnboardingRoutes

  @Serializable
  data object Transition : OnboardingRoutes
}
