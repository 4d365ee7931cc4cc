package com.lanteren.android.presentation.redirectlink

internal suspend fun LinkViewModelImpl.handlePrivacySettingsDeeplinkEffect() {
    when (userSessionService.isLoggedIn) {
        true -> {
            // If the user is signed in, we can directly navigate to the Privacy Settings screen.
            effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToPrivacySettings)
        }
        false -> {
            // If the user is not signed in, we need to redirect them to the login screen with redirection.
            effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToLoginWithRedirection(login = null))
        }
    }
}
