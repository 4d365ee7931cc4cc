package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * Lifecycle of the ATG session: init, fetch using dispatch, config and an access token,
 * then reset.
 */
interface ATGSessionRepository {
    fun initAtgSession()
    suspend fun fetchAtgSession(
        dispatch: InAppDispatch,
        appConfig: AppConfig,
        accessToken: String,
    ): Result<Unit>
    fun resetAtgSession()
}
