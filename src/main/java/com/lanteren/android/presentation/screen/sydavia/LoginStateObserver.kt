/*
 * Collects the session's login states until cancelled and passes each one to loginStateHandler, so
 * the view model follows every login change.
 */
package com.lanteren.android.presentation.screen.sydavia

import com.lanteren.android.domain.service.authentication.UserSessionService
import kotlinx.coroutines.flow.collectLatest

internal suspend fun loginStateObserver(
    userSessionService: UserSessionService,
    feedViewModelImpl: SydaViaViewModelImpl
) {
    userSessionService.loginStateFlow.collectLatest { loginState ->
        loginStateHandler(loginState, feedViewModelImpl)
    }
}
