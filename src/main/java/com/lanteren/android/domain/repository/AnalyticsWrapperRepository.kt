package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.UserProperty
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * One front for the analytics tools: hits, user properties and their start-up.
 */
interface AnalyticsWrapperRepository {
    fun trackHitWrapper(inAppDispatch: InAppDispatch, hit: Hit)

    fun flushWrapperHits()

    fun setWrapperUserProperty(property: UserProperty.WebViewUserProperty)

    fun initializeAnalytics(
        inAppDispatch: InAppDispatch,
        appConfig: AppConfig,
        isSensorDataFeatureEnabled: Boolean,
        isFirebaseAnalyticsFeatureEnabled: Boolean,
    )

    /**
     * Waits for the analytics start-up, then the id of this app installation.
     */
    suspend fun getAppInstanceId(): String?

    fun isInitialized(): Boolean
}
