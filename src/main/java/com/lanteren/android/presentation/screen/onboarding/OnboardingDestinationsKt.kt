/*
 * Turns each onboarding destination into an intent that opens the authentication activity from the
 * onboarding activity.
 */
@file:JvmName("OnboardingDestinationsKt")

package com.lanteren.android.presentation.screen.onboarding

import android.content.Intent
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext

/**
 * The when covers the whole sealed interface, so a new destination won't compile without a branch
 * here.
 */
fun OnboardingDestinations.toIntent(context: OnboardingActivity): Intent = when (this) {
  OnboardingDestinations.ToLoginPage -> AuthenticationActivity.createIntent(
    context,
    AuthenticationActivity.Routes.LOGIN_FROM_OUTSIDE,
    LoginContext.DEFAULT,
    TrackingAuthOrigin.ONBOARDING
  )
  // Same as login except for the route; both record onboarding as the tracking origin.
  OnboardingDestinations.ToRegisterPage -> AuthenticationActivity.createIntent(
    context,
    AuthenticationActivity.Routes.REGISTER_FROM_OUTSIDE,
    LoginContext.DEFAULT,
    TrackingAuthOrigin.ONBOARDING
  )
}
