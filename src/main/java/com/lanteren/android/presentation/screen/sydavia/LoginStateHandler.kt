/*
 * Stores the login flag, refreshes the user name and, when logged in with inbox enabled, starts
 * inbox setup.
 */
package com.lanteren.android.presentation.screen.sydavia

import androidx.lifecycle.viewModelScope
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import kotlinx.coroutines.launch

internal fun loginStateHandler(
    loginState: LoginState,
    feedViewModelImpl: SydaViaViewModelImpl
) {
    val feedViewModel = feedViewModelImpl
    feedViewModel.isLoggedIn = loginState.isLoggedIn
    feedViewModel.refreshUserName()
    if (feedViewModel.isInboxEnabled.value && feedViewModel.isLoggedIn) {
        // Launched in viewModelScope so a newer login state does not cancel it.
        feedViewModel.viewModelScope.launch {
            feedViewModel.initInboxAndFetchNotifications()
        }
    }
}
