package com.lanteren.android.domain.usecase.config

import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.ConnectedObjectsConfigRepository
import com.lanteren.android.domain.usecase.app.InitializeAppUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.error.config.SyncFailedException
import com.lanteren.foundation.model.domain.model.config.version.ConfigsVersion

import java.util.concurrent.CancellationException

import javax.inject.Inject

/**
 * Use-case responsible for fetching and synchronizing Application configurations.
 *
 * It fetches the app config and the connected objects config for the given revisions, then checks
 * whether the cached configs are up to date. When they are not, all cached configs are cleared and
 * a [SyncResult.Failure] is returned.
 */
class SyncConfigsWithRevisionsUseCase @Inject constructor(
    private val logger: Logger,
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val initializeAppUseCase: InitializeAppUseCase,
    private val appConfigRepository: AppConfigRepository,
    private val connectedObjectsConfigRepository: ConnectedObjectsConfigRepository,
    private val areConfigsInCacheUseCase: AreConfigsInCacheUseCase,
    private val clearAllConfigUseCase: ClearAllConfigUseCase,
    private val areCachedConfigsUpToDateUseCase: AreCachedConfigsUpToDateUseCase,
) {

    /**
     * Attempts to sync the configs with the given revisions. On success the app is initialized,
     * on failure all cached configs are cleared.
     *
     * @param fileRevisionsDto A [ConfigsVersion] containing the revisions of the configs to fetch.
     * @return the [SyncResult] of the sync.
     */
    suspend fun run(fileRevisionsDto: ConfigsVersion): SyncResult {
        val result = determineSyncResult(fileRevisionsDto)
        when (result) {
            SyncResult.Success -> {
                logger.logSafeD("SyncConfigsUseCase", "Sync: Cached configs are on the latest version.")
                // Only the Success branch initializes the app. Both failure branches clear the
                // configs instead.
                initializeAppUseCase.run()
            }

            is SyncResult.Failure.DeprecatedConfigs -> {
                logger.logSafeD("SyncConfigsUseCase", "Sync: Cached configs were deprecated and the update failed. Attempting to clear all configs.")
                clearAllConfigUseCase.run()
            }

            is SyncResult.Failure.NoConfigs -> {
                logger.logSafeW(
                    "SyncConfigsUseCase",
                    "Sync: Got an error while syncing: ${result.e.message}. There is no cached configs, blocking the app flow.",
                )
                clearAllConfigUseCase.run()
            }
        }
        // The result is returned only after the matching side effect has finished.
        return result
    }

    suspend fun determineSyncResult(fileRevisionsDto: ConfigsVersion): SyncResult {
        // Any fetch failure ends this block early. The error is logged, not thrown, and the cache
        // check below then decides the result.
        kotlin.runCatching {
            // The dispatch region is resolved before any fetch. If it cannot be resolved, nothing
            // is fetched and the cache check still runs.
            val region = requireUserInAppDispatchUseCase().dispatchRegionCode
            val appConfig = appConfigRepository.getAppConfig(
                fileRevisionsDto.appConfigRevision,
                region.value,
            ).getOrThrow()
            // This runs only if the app config fetch succeeded, because getOrThrow above aborts
            // the block first.
            val connectedObjectsConfig = connectedObjectsConfigRepository.getConnectedObjectsConfig(
                fileRevisionsDto.connectedObjectsConfigRevision,
                fileRevisionsDto.connectedObjectsConfigUrl,
            ).getOrThrow()
            logger.logSafeD("SyncConfigsUseCase_CONFIGS_VERSION", fileRevisionsDto.toString())
            logger.logSafeD("SyncConfigsUseCase_APP_CONFIG", appConfig.toString())
            logger.logSafeD("SyncConfigsUseCase_CONNECTED_OBJECTS_CONFIG", connectedObjectsConfig.toString())
        }.onFailure {
            // Cancellation must not be swallowed by the sync attempt
            if (it is CancellationException) throw it
        }.exceptionOrNull()?.let {
            logger.logSafeW("Sync_Failure", it.message.toString())
        }

        // The outcome depends only on the cache state after the fetch attempt. A fetch that failed
        // and was logged can still yield Success if the cached configs already match these
        // revisions.
        if (areCachedConfigsUpToDateUseCase.run(fileRevisionsDto)) {
            return SyncResult.Success
        }
        // Configs that are cached but not up to date count as deprecated. With no cache at all,
        // the failure carries an exception for the caller.
        return if (areConfigsInCacheUseCase.run()) {
            SyncResult.Failure.DeprecatedConfigs
        } else {
            SyncResult.Failure.NoConfigs(SyncFailedException("Sync: No configs in cache, unable to sync."))
        }
    }

    companion object

    sealed interface SyncResult {
        data object Success : SyncResult

        sealed interface Failure : SyncResult {
            data object DeprecatedConfigs : Failure

            data class NoConfigs(val e: Exception) : Failure
        }
    }
}
