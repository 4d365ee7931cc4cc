/*
 * Compares the running app version with the cached one; when they differ or none is cached, runs
 * the app-updated use case, then persists the current version.
 */
package com.lanteren.android.domain.usecase.config

import com.lanteren.android.domain.repository.AppVersionRepository
import com.lanteren.foundation.logger.Logger

import javax.inject.Inject

class HandleAppUpdateUseCase @Inject constructor(
    private val logger: Logger,
    private val appVersionRepository: AppVersionRepository,
    private val onAppUpdatedUseCase: OnAppUpdatedUseCase,
) {
    suspend fun run() {
        val currentVersion = appVersionRepository.getCurrentAppVersion()
        val cachedVersion = appVersionRepository.getCachedAppVersion().getOrNull()

        logger.logSafeI(
            "HandleAppUpdateUseCase",
            "Current app version: $currentVersion, cached app version: $cachedVersion",
        )

        // A cached version that failed to load counts as absent, so the update path runs.
        if (cachedVersion != null && currentVersion == cachedVersion) {
            return
        }

        logger.logSafeV(
            "HandleAppUpdateUseCase",
            "App version has changed. Clearing app config.",
        )
        // Runs before persisting, so the stored version is only updated after this call returns.
        onAppUpdatedUseCase.run()

        logger.logSafeV(
            "HandleAppUpdateUseCase",
            "Persisting new app version: $currentVersion",
        )
        // A null current version returns here, skipping persistence; a failed persist is not
        // logged.
        appVersionRepository.persistAppVersion(currentVersion ?: return)
            .onSuccess {
                logger.logSafeI(
                    "HandleAppUpdateUseCase",
                    "App version persisted successfully.",
                )
            }
    }

    companion object
}
