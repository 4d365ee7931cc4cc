package com.lanteren.android.domain.usecase.app.monitoring

import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.repository.OpenAppTimestampRepository
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.foundation.logger.Logger
import javax.inject.Inject

/**
 * Ends the open-app measure started by [StartOpenAppMonitoringUseCase]: logs how long the app took
 * to open (and whether it ended on an error) for the user's dispatch, then clears the start mark.
 */
class EndOpenAppMonitoringUseCase @Inject constructor(
    private val monitor: Monitor,
    private val logger: Logger,
    private val getUserInAppDispatchOrNullUseCase: GetUserInAppDispatchOrNullUseCase,
    private val openAppTimestampRepository: OpenAppTimestampRepository
) {
    fun handleEndOpenAppFlow(isError: Boolean) {
        val start = openAppTimestampRepository.getStartTimestamp().getOrNull() ?: return
        openAppTimestampRepository.clearStartTimestamp()
        val dispatch = getUserInAppDispatchOrNullUseCase.getUserInAppDispatchOrNull()
        logger.logSafeD(
            "OpenAppMonitoring",
            "Open app flow ended in ${start.elapsedNow().inWholeMilliseconds} ms, error: $isError, dispatch: $dispatch",
        )
    }

    companion object

}
