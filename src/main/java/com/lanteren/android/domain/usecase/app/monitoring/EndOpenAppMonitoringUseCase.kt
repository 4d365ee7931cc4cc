package com.lanteren.android.domain.usecase.app.monitoring

import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.app.AppMonitoring
import com.lanteren.android.domain.repository.OpenAppTimestampRepository
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.foundation.logger.Logger
import javax.inject.Inject

/**
 * Reports the open app action, with its duration since the start mark, once the startup ends.
 */
class EndOpenAppMonitoringUseCase @Inject constructor(
    private val monitor: Monitor,
    private val logger: Logger,
    private val getUserInAppDispatchOrNullUseCase: GetUserInAppDispatchOrNullUseCase,
    private val openAppTimestampRepository: OpenAppTimestampRepository
) {

    /**
     * Runs once per start mark: the mark is cleared, so a second end finds none and reports nothing.
     */
    fun handleEndOpenAppFlow(hasFailed: Boolean) {
        openAppTimestampRepository.getStartTimestamp()
            .onSuccess { start ->
                openAppTimestampRepository.clearStartTimestamp()
                val action = monitor.startRootAction(
                    getUserInAppDispatchOrNullUseCase.getUserInAppDispatchOrNull(),
                    AppMonitoring.Action.OpenApp,
                )
                action.process(start.elapsedNow().inWholeMilliseconds, DURATION_LABEL)
                if (hasFailed) {
                    action.reportError(AppMonitoring.Error.OpenApp(IllegalStateException("Open app failed")))
                }
                action.clear()
            }
            .onFailure { logger.logSafeD(TAG, "No open app start mark", it) }
    }

    companion object {
        private const val TAG = "EndOpenAppMonitoringUseCase"
        private const val DURATION_LABEL = "duration"
    }

}
