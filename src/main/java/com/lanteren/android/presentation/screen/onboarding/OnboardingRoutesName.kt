/*
 * Names onboarding steps as enum constants, with an extra DONE value.
 */
package com.lanteren.android.presentation.screen.onboarding

enum class OnboardingRoutesName {
  LOGIN,
  PRIVACY_PRE_COMPLIANCE,
  PIPL_CBT,
  PRIVACY,
  START_NOW,
  NOTIFICATIONS,
  GEOLOCATION,
  ICONS,
  TRANSITION,
  DONE,
}
