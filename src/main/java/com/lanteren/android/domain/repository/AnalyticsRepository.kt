/*
 * Declares analytics tracking. It is set up with a dispatch config and then tracks hits with that
 * config. It also flushes hits and sets a user property for web views.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.UserProperty
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

interface AnalyticsRepository {
    fun init(dispatchConfig: InAppDispatch)

    /**
     * Tracks a hit.
     *
     * @param hit The [Hit] to track.
     */
    fun trackHit(
        dispatchConfig: InAppDispatch,
        hit: Hit,
    )

    fun flushHits()

    fun setWebViewUserProperty(userProperty: UserProperty.WebViewUserProperty)
}
