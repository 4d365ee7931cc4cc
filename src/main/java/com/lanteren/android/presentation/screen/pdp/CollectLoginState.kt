/*
 * Copies each login state from the session service into isLoggedInFlow while collecting.
 */
package com.lanteren.android.presentation.screen.pdp

import kotlinx.coroutines.flow.update

internal suspend fun PdpViewModelImpl.collectLoginState() {
    userSessionService.loginState.collect {
        isLoggedInFlow.update { _ -> it.isLoggedIn }
    }
}
