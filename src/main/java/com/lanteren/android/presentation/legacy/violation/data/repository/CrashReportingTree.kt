/*
 * Timber tree that forwards error-level log calls to the injected callback as anomaly hits and
 * ignores all other priorities.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository

import android.util.Log
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.HitType
import timber.log.Timber

internal class CrashReportingTree(
    private val sendHit: (Hit) -> Unit
) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only exact ERROR passes; ASSERT and lower levels are dropped.
        if (priority == Log.ERROR) {
            sendHit(
                Hit.AnomalyHit.DefaultAnomalyHit(
                    type = HitType.Anomaly(tag.orEmpty()),
                    message = buildString {
                        append(message)
                        append(" ")
                        // A null throwable appends "null", so message "x" becomes "x null".
                        append(t?.message)
                    }
                )
            )
        }
    }
}
