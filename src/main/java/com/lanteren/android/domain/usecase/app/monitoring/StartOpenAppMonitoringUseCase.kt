package com.lanteren.android.domain.usecase.app.monitoring

import com.lanteren.android.domain.repository.OpenAppTimestampRepository
import com.lanteren.foundation.logger.Logger
import javax.inject.Inject

/**
 * Only a logger and the timestamp repository are injected; the body declares just an empty
 * companion object.
 */
class StartOpenAppMonitoringUseCase @Inject constructor(
    private val logger: Logger,
    private val openAppTimestampRepository: OpenAppTimestampRepository
) {

    companion object

}
