/*
 * Mirrors every login state the repository emits into isUserLoggedIn for as long as the collection
 * runs.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import kotlinx.coroutines.flow.update

internal suspend fun BeautyVtoViewModelImpl.collectLoginState() {
    loginStateRepository.getLoginState().collect { loginState ->
        isUserLoggedIn.update { loginState.isLoggedIn }
    }
}
