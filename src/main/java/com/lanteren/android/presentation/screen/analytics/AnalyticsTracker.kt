/*
 * Forwards analytics hits and web view user properties to their domain use cases, returning
 * whatever each use case invocation returns.
 */
package com.lanteren.android.presentation.screen.analytics

import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.UserProperty

import javax.inject.Inject

/**
 * Open so subclasses can override it.
 */
open class AnalyticsTracker @Inject constructor(
    private val setUserPropertyUseCase: SetUserPropertyUseCase,
    private val sendHitUseCase: SendHitUseCase,
) {
    /**
     * With an expression body, the use case's invoke result becomes this method's return value.
     */
    fun sendHit(hit: Hit) = sendHitUseCase(hit)

    /**
     * Only the WebViewUserProperty subtype is accepted here, not any UserProperty.
     */
    fun sendUserProperty(property: UserProperty.WebViewUserProperty) = setUserPropertyUseCase(property)
}
