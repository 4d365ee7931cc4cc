/*
 * Stores a monotonic start mark when the app begins opening, which EndOpenAppMonitoringUseCase
 * later reads, clears and turns into a reported duration.
 */
package com.lanteren.android.domain.usecase.app.monitoring

import com.lanteren.android.domain.repository.OpenAppTimestampRepository
import com.lanteren.foundation.logger.Logger
import javax.inject.Inject
import kotlin.time.TimeSource

/**
 * Marks when the app started opening, for the open app monitoring.
 */
class StartOpenAppMonitoringUseCase @Inject constructor(
    private val logger: Logger,
    private val openAppTimestampRepository: OpenAppTimestampRepository
) {

    fun handleStartOpenAppFlow() {
        logger.logSafeD(TAG, "Open app monitoring started")
        // A monotonic mark ignores wall-clock changes, so the elapsed duration computed later
        // stays correct.
        openAppTimestampRepository.setStartTimestamp(TimeSource.Monotonic.markNow())
    }

    companion object {
        private const val TAG = "StartOpenAppMonitoringUseCase"
    }

}
