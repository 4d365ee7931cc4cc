/*
 * Sends logged-in users to their appointments; anyone else goes to login with no redirection
 * target.
 */
package com.lanteren.android.presentation.redirectlink

internal suspend fun LinkViewModelImpl.handleMyAppointmentsLink() {
    if (!userSessionService.isLoggedIn) {
        effectChannel.trySend(
            LinkEffect.Navigation.Direct.FromDeeplink.ToLoginWithRedirection(null),
        )
    } else {
        effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToMyAppointments)
    }
}
