package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.UserProperty
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * Wraps analytics with an explicit initialization state that callers can wait on.
 */
interface AnalyticsWrapperRepository {
    val isInitialized: Boolean

    /**
     * deleteHits tells initialization to drop hits already stored; isNewUser marks a first-time
     * user.
     */
    fun initializeAnalytics(
        dispatchConfig: InAppDispatch,
        appConfig: AppConfig,
        isNewUser: Boolean,
        deleteHits: Boolean
    )

    fun trackHitWrapper(dispatchConfig: InAppDispatch, hit: Hit)

    fun flushWrapperHits()

    fun setWrapperUserProperty(userProperty: UserProperty.WebViewUserProperty)

    /**
     * Suspends until initialization is done, so tracking made after it returns reaches an
     * initialized wrapper.
     */
    suspend fun awaitInitialization()
}
