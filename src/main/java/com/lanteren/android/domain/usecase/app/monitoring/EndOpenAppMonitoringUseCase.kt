package com.lanteren.android.domain.usecase.app.monitoring

import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.repository.OpenAppTimestampRepository
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.foundation.logger.Logger
import javax.inject.Inject

/**
 * Holds a monitor, logger, dispatch lookup and open-app timestamp repository; its body declares
 * nothing but an empty companion object.
 */
class EndOpenAppMonitoringUseCase @Inject constructor(
    private val monitor: Monitor,
    private val logger: Logger,
    private val getUserInAppDispatchOrNullUseCase: GetUserInAppDispatchOrNullUseCase,
    private val openAppTimestampRepository: OpenAppTimestampRepository
) {

    companion object

}
