/*
 * Routes the GDPR deep link by session state: logged-in users go to profile settings, others to
 * privacy settings.
 */
package com.lanteren.android.presentation.redirectlink

internal suspend fun LinkViewModelImpl.handleGdprDeepLink() {
    if (userSessionService.isLoggedIn) {
        effectChannel.trySend(
            LinkEffect.Navigation.Direct.FromDeeplink.ToProfileSettingsFromDeepLink,
        )
    } else {
        effectChannel.trySend(
            LinkEffect.Navigation.Direct.FromDeeplink.ToPrivacySettingsFromDeepLink,
        )
    }
}
