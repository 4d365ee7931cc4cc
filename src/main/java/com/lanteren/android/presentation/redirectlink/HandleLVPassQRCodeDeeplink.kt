/*
 * Sends logged-in users to the LVPassQRCode screen; anyone else goes to login with no redirection
 * target.
 */
package com.lanteren.android.presentation.redirectlink

internal suspend fun LinkViewModelImpl.handleLVPassQRCodeDeeplink() {
    if (!userSessionService.isLoggedIn) {
        effectChannel.trySend(
            LinkEffect.Navigation.Direct.FromDeeplink.ToLoginWithRedirection(null),
        )
    } else {
        effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToLVPassQRCode)
    }
}
