/*
 * Outcomes of the splash flow that the UI reacts to, from Idle through maintenance, retry, forced
 * updates and navigation.
 */
package com.lanteren.android.presentation.screen.splash

sealed interface SplashScreenAction {
    data object Idle : SplashScreenAction
    data object RestartApp : SplashScreenAction
    data object AppInMaintenance : SplashScreenAction
    data object RetryPopup : SplashScreenAction
    data object ForceUpdateOsVersion : SplashScreenAction
    data object ForceUpdateAppVersion : SplashScreenAction
    /**
     * The four navigation targets each carry a nullable deep-link URI string, so a link can be
     * passed on to the chosen destination.
     */
    data class GoOnboarding(val deepLinkUriString: String?) : SplashScreenAction
    data class GoPrivacyPolicy(val deepLinkUriString: String?) : SplashScreenAction
    data class GoMain(val deepLinkUriString: String?) : SplashScreenAction
    data class GoLogin(val deepLinkUriString: String?) : SplashScreenAction
    data object DispatchPage : SplashScreenAction
}
