/*
 * Handles a login deep link against the current session. Signed-out users go to login. Signed-in
 * users have their profile fetched remotely while the UI state shows loading; the fetched login is
 * then compared with the one in the link.
 */
package com.lanteren.android.presentation.redirectlink

import kotlinx.coroutines.flow.update

internal suspend fun LinkViewModelImpl.handleLoginDeepLink(deepLinkLogin: String?) {
    if (!userSessionService.isLoggedIn) {
        effectChannel.trySend(
            LinkEffect.Navigation.Direct.FromDeeplink.ToLoginWithRedirection(null),
        )
    } else {
        mutableUiState.update { DeeplinkUiState(isLoading = true) }
        getProfileUseCase
            .run()
            .remote()
            .also { mutableUiState.update { DeeplinkUiState(isLoading = false) } }
            .onSuccess { response ->
                mutableUiState.update { DeeplinkUiState(isLoading = false) }
                // Equal logins, including both being null, mean the link targets the account
                // already signed in.
                if (response.login == deepLinkLogin) {
                    setLoading(false)
                } else {
                    when {
                        // A null or blank link login on a mismatch calls setLoading(true) rather
                        // than prompting.
                        deepLinkLogin.isNullOrBlank() -> setLoading(true)
                        else -> {
                            // A different login prompts first; confirming the dialog redirects to
                            // login with that login.
                            effectChannel.trySend(
                                LinkEffect.Dialog.AlreadySignedIn {
                                    effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToLoginWithRedirection(deepLinkLogin))
                                },
                            )
                        }
                    }
                }
            }.onFailure { cause ->
                logger.logSafeE(
                    "LinkViewModelImpl",
                    "Unable to get account details",
                    cause,
                )
            }
    }
}
