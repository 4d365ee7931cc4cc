/*
 * Mirrors each login state into isGuest as its inverse, suspending while collecting.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection

internal suspend fun OsaLocationFormViewModelImpl.observeLoginState() {
    authRepository.loginState.collect { loginState ->
        isGuest.value = !loginState.isLoggedIn
    }
}
