package com.lanteren.android.presentation.redirectlink

import com.lanteren.android.presentation.screen.connectivity.watch.PairWatchV2Ui

/**
 * The route depends on sign-in state. trySend never suspends: if the channel cannot take the
 * effect, the effect is dropped.
 */
internal suspend fun LinkViewModelImpl.handlePairingV2DeepLinkEffect(pairingUi: PairWatchV2Ui) {
    if (userSessionService.isLoggedIn) {
        // User logged in, navigate to pairing screen directly
        pairWatchUi = null
        effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToMyWatchFromPairingWith(pairingUi))
    } else {
        // The user is not logged in, navigate to AuthenticateDeeplinkV2 and store deeplink info
        pairWatchUi = pairingUi
        effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToAuthenticateDeeplinkV2)
    }
}
