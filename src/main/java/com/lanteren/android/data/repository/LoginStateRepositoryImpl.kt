/*
 * Keeps the login state in memory in a StateFlow starting as logged out, exposed read-only.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class LoginStateRepositoryImpl @Inject constructor() : LoginStateRepository {
    private val loginState = MutableStateFlow<LoginState>(LoginState.LOGGED_OUT)

    override fun getLoginState(): StateFlow<LoginState> = loginState

    /**
     * A StateFlow skips values equal to the current one, so repeating a state reaches no
     * collector.
     */
    override fun setLoginState(state: LoginState): Result<Unit> = runCatching {
        loginState.value = state
    }
}
