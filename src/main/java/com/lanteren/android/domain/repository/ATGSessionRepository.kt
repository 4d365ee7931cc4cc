package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * Lifecycle of the ATG session: init, fetch using dispatch, config and a cookie session string,
 * then reset.
 */
interface ATGSessionRepository {
    suspend fun initAtgSession()
    /**
     * Needs an existing cookie session string, so the cookies must be obtained before this is
     * called.
     */
    suspend fun fetchAtgSession(
        dispatch: InAppDispatch,
        appConfig: AppConfig,
        cookieSession: String,
    )
    suspend fun resetAtgSession()
}
