/*
 * Implements the analytics repository by only passing each call to the logger's logSafeI: hits and
 * webview user properties are logged as text, while flushing and initialising just log a fixed
 * message and send nothing elsewhere.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.domain.repository.AnalyticsRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.UserProperty
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import javax.inject.Inject

class LoggerAnalyticsRepositoryImpl @Inject constructor(
    private val logger: Logger,
) : AnalyticsRepository {
    /**
     * The dispatch argument is ignored; only the hit's string form is logged.
     */
    override fun trackHit(inAppDispatch: InAppDispatch, hit: Hit) {
        logger.logSafeI("LoggerAnalyticsRepository", "Sending hit : $hit")
    }

    override fun setWebViewUserProperty(property: UserProperty.WebViewUserProperty) {
        logger.logSafeI("LoggerAnalyticsRepository", "Setting user property : $property")
    }

    override fun flushHits() {
        logger.logSafeI("LoggerAnalyticsRepository", "disable SDKs")
    }

    override fun init(inAppDispatch: InAppDispatch) {
        logger.logSafeI("LoggerAnalyticsRepository", "SDKs initialisation")
    }
}
