package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.authentication.LoginState
import kotlinx.coroutines.flow.StateFlow

/**
 * A Data Source contract for the user login state.
 */
interface LoginStateRepository {
    /**
     * Fetch the user [LoginState] information.
     *
     * @return The user [LoginState] information.
     */
    fun getLoginState(): StateFlow<LoginState>

    /**
     * Sets [LoginState].
     *
     * @param state The new [LoginState] to be saved.
     *
     * @return A successful [Result] for the save value or [Throwable] if falling to save data.
     */
    fun setLoginState(state: LoginState): Result<Unit>
}
