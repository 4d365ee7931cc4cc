/*
 * Sends signed-in users straight to the travel screen, while signed-out users get the
 * travel-specific authentication screen.
 */
package com.lanteren.android.presentation.redirectlink

internal suspend fun LinkViewModelImpl.handleTravelDeepLinkEffect() {
    when (userSessionService.isLoggedIn) {
        true -> {
            effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToTravelFromDeepLink)
        }
        false -> {
            effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToAuthenticateFromTravel)
        }
    }
}
