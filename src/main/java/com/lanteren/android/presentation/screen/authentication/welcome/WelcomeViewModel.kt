/*
 * Declares what the welcome screen reads: a state stream, a stream of login-success events, and
 * three checks for native login and registration features.
 */
package com.lanteren.android.presentation.screen.authentication.welcome

import com.lanteren.android.presentation.screen.authentication.welcome.model.WelcomeViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface WelcomeViewModel {
    val viewState: StateFlow<WelcomeViewState>
    val loginSuccessEvent: Flow<Unit>
    fun isNativeRegisterEnabled(): Boolean
    fun isNativeLoginEnabled(): Boolean
    fun isNativeRegisterKisaEnabled(): Boolean
}
