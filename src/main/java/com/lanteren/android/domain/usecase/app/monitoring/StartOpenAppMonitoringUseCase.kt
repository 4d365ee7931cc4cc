package com.lanteren.android.domain.usecase.app.monitoring

import com.lanteren.android.domain.repository.OpenAppTimestampRepository
import com.lanteren.foundation.logger.Logger
import javax.inject.Inject
import kotlin.time.TimeSource

/**
 * Marks the moment the app starts opening, for [EndOpenAppMonitoringUseCase] to measure.
 */
class StartOpenAppMonitoringUseCase @Inject constructor(
    private val logger: Logger,
    private val openAppTimestampRepository: OpenAppTimestampRepository
) {
    fun handleStartOpenAppFlow() {
        logger.logSafeD("OpenAppMonitoring", "Open app flow started")
        openAppTimestampRepository.setStartTimestamp(TimeSource.Monotonic.markNow())
    }

    companion object

}
