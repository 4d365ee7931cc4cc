/*
 * Maps a fragment to a route by a case-insensitive name match, so "start_now" gives StartNow.
 */
package com.lanteren.android.presentation.screen.onboarding

/**
 * Reads a start route from a deeplink fragment holding an [OnboardingRoutesName] (any case).
 * DONE and unknown names give null.
 */
internal fun parseOnboardingRoute(fragment: String): OnboardingRoutes? =
    when (OnboardingRoutesName.entries.firstOrNull { it.name.equals(fragment, ignoreCase = true) }) {
        // At most one entry can match, since enum names are unique.
        OnboardingRoutesName.LOGIN -> OnboardingRoutes.Login
        OnboardingRoutesName.PRIVACY_PRE_COMPLIANCE -> OnboardingRoutes.PrivacyPreCompliance
        OnboardingRoutesName.PIPL_CBT -> OnboardingRoutes.PiplCbt
        OnboardingRoutesName.PRIVACY -> OnboardingRoutes.Privacy
        OnboardingRoutesName.START_NOW -> OnboardingRoutes.StartNow
        OnboardingRoutesName.NOTIFICATIONS -> OnboardingRoutes.Notifications
        OnboardingRoutesName.GEOLOCATION -> OnboardingRoutes.Geolocation
        OnboardingRoutesName.ICONS -> OnboardingRoutes.Icons
        OnboardingRoutesName.TRANSITION -> OnboardingRoutes.Transition
        // The when covers every enum entry plus null, so a new OnboardingRoutesName fails to
        // compile until it is mapped here.
        OnboardingRoutesName.DONE, null -> null
    }
