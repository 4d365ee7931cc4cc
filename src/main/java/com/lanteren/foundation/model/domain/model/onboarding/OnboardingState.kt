/*
 * Steps of the onboarding flow, declared from NOT_STARTED through DONE.
 */
package com.lanteren.foundation.model.domain.model.onboarding

/**
 * Onboarding flow
 */
enum class OnboardingState {
  NOT_STARTED,
  START,
  GEOLOCATION,
  NOTIFICATION,
  ICONS,
  DONE,
}
