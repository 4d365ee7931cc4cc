/*
 * Plants a Timber tree at startup that forwards each Hit it produces to the analytics wrapper,
 * tagged with the dispatch passed to init.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository

import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.LoggerRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import dagger.Lazy
import javax.inject.Inject
import timber.log.Timber

internal class LoggerRepositoryTimberImpl @Inject constructor(
    private val logger: Logger,
    private val analyticsWrapperRepository: Lazy<AnalyticsWrapperRepository>
) : LoggerRepository {

    companion object {
        private const val TAG = "LoggerRepoTimber"
    }

    override fun init(inAppDispatch: InAppDispatch) {
        // Lazy defers building the analytics wrapper until init runs. It is resolved once and
        // captured by the tree's callback. Each call to init plants one more tree.
        val analyticsWrapperRepository = analyticsWrapperRepository.get()
        Timber.plant(CrashReportingTree { hit: Hit ->
            analyticsWrapperRepository.trackHitWrapper(inAppDispatch, hit)
        })
        logger.logSafeV(TAG, "Crash reporting Tree planted")
    }
}
