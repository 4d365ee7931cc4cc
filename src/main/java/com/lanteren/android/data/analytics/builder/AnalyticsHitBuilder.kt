/*
 * Declares a builder that turns an in-app dispatch and a hit into a nullable Result of the chosen
 * type.
 */
package com.lanteren.android.data.analytics.builder

import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

interface AnalyticsHitBuilder<Result> {

    fun buildHit(inAppDispatch: InAppDispatch, hit: Hit): Result?
}
