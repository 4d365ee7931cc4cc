package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.UserProperty
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * Wraps analytics with an explicit initialization state that callers can wait on.
 */
interface AnalyticsWrapperRepository {
    fun trackHitWrapper(inAppDispatch: InAppDispatch, hit: Hit)
    fun flushWrapperHits()
    fun setWrapperUserProperty(property: UserProperty.WebViewUserProperty)

    /**
     * deleteHits tells initialization to drop hits already stored; isNewUser marks a first-time
     * user.
     */
    fun initializeAnalytics(inAppDispatch: InAppDispatch, appConfig: AppConfig, isSensorDataFeatureEnabled: Boolean, isFirebaseAnalyticsFeatureEnabled: Boolean)
    suspend fun getAppInstanceId(): String?
    fun isInitialized(): Boolean
}
