/*
 * Builds a CrashlyticsAnomalyException only from anomaly hits, and returns null for every other
 * kind of hit. The dispatch argument is never read.
 */
package com.lanteren.android.data.analytics.builder

import com.lanteren.android.data.analytics.CrashlyticsAnomalyException
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

import javax.inject.Inject

internal class CrashlyticsAnalyticsHitBuilder @Inject constructor() :
    AnalyticsHitBuilder<CrashlyticsAnomalyException> {

    override fun buildHit(
        inAppDispatch: InAppDispatch,
        hit: Hit
    ): CrashlyticsAnomalyException? {
        // The exception's name is the name of the hit's type, and its message is the hit's
        // message, passed on unchanged.
        return when (hit) {
            is Hit.AnomalyHit -> CrashlyticsAnomalyException(
                name = hit.type.name,
                message = hit.message,
            )

            else -> null
        }
    }
}
