package com.lanteren.android.presentation.screen.feed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Collects the login state: stores whether the user is logged in, reloads the user name and the
 * ongoing orders, and checks the pass eligibility when that feature is enabled.
 */
private fun FeedViewModelImpl.observeLoginState() {
    viewModelScope.launch {
        // collectLatest cancels the user name and orders reload if the login state changes before
        // they finish.
        userSessionService.loginState.collectLatest { loginState ->
            userLoggedInState.update { loginState.isLoggedIn() }

            loadUserName()

            fetchOngoingOrders()

            if (featureFlagsState.value.userWorldwideIdEnabled) {
                // A separate coroutine keeps the pass check running when a newer login state
                // cancels this collector block.
                viewModelScope.launch {
                    checkEligibilityForPass()
                }
            }
        }
    }
}
