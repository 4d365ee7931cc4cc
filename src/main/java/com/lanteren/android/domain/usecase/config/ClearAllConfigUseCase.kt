/*
 * Clears the cached configs version, app config and connected-objects config in that order,
 * logging the start and each success. Each clear returns a result whose success alone is logged,
 * so a clear that reports failure leaves no log line, does not stop the later clears and is not
 * reported to the caller.
 */
package com.lanteren.android.domain.usecase.config

import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.ConfigsVersionRepository
import com.lanteren.android.domain.repository.ConnectedObjectsConfigRepository
import com.lanteren.foundation.logger.Logger
import javax.inject.Inject

class ClearAllConfigUseCase @Inject constructor(
    private val logger: Logger,
    private val appConfigRepository: AppConfigRepository,
    private val configsVersionRepository: ConfigsVersionRepository,
    private val connectedObjectsConfigRepository: ConnectedObjectsConfigRepository
) {
    suspend fun run() {
        logger.logSafeV(TAG, "Clearing all configurations.")
        configsVersionRepository
            .clearConfigsVersion()
            .onSuccess { logger.logSafeI(TAG, "Config version cleared successfully.") }
        appConfigRepository
            .clearAppConfig()
            .onSuccess { logger.logSafeI(TAG, "App config cleared successfully.") }
        connectedObjectsConfigRepository
            .clearConnectedObjectsConfig()
            .onSuccess { logger.logSafeI(TAG, "Connected objects config cleared successfully.") }
    }

    companion object {
        /**
         * Tag sent with every log line this use case writes.
         */
        private const val TAG = "ClearAllConfigUseCase"
    }
}
