/*
 * Routes a register deep link by session state, passing its query parameters unchanged to the
 * register screen.
 */
package com.lanteren.android.presentation.redirectlink


internal suspend fun LinkViewModelImpl.handleRegisterDeepLinkEffect(queryParams: List<String>?) {
    when (userSessionService.isLoggedIn) {
        true -> {
            effectChannel.trySend(
                LinkEffect.Dialog.AlreadySignedIn {
                    effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToRegisterWithRedirection(queryParams))
                },
            )
        }
        false -> {
            effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToRegisterWithRedirection(queryParams))
        }
    }
}
