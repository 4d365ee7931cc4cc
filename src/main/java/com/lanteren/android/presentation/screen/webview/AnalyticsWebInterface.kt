/*
 * Exposes methods that JavaScript in a web view can call to report analytics. Each event or user
 * property is logged verbosely, wrapped in a web-view hit or property model and passed to the
 * injected tracker.
 */
package com.lanteren.android.presentation.screen.webview

import android.webkit.JavascriptInterface
import com.batch.android.Batch
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.HitType
import com.lanteren.foundation.model.domain.model.analytics.UserProperty
import javax.inject.Inject

/**
 * Permet à la webview de transmettre ses events analytics à l'application, via une interface définie
 */
class AnalyticsWebInterface @Inject constructor(
    private val logger: Logger,
    private val tracker: AnalyticsTracker
) {
    /**
     * Les méthodes publiques sont appelable depuis la webview en Javascript
     */
    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String) {
        logger.logSafeV(TAG, "log event [$name]: $jsonParams")
        // Only the name "purchase" triggers an extra Batch profile event. It is still forwarded to
        // the tracker below, like every other name.
        when (name) {
            "purchase" -> {
                Batch.Profile.trackEvent("validated_purchase")
            }
        }
        tracker.sendHit(
            Hit.WebViewHit(
                type = HitType.Custom(name),
                jsonParams = jsonParams
            )
        )
    }

    @JavascriptInterface
    fun setUserProperty(name: String, value: String?) {
        logger.logSafeV(TAG, "set user property [$name]: $value")
        // A null value is passed through to the tracker unchanged.
        tracker.sendUserProperty(UserProperty.WebViewUserProperty(name = name, value = value))
    }

    companion object {
        const val TAG = "AnalyticsWebInterface"
    }
}
