/*
 * Checks that the cached configs version, app config and connected-objects config all exist and
 * carry the revisions named in the requested version. Every check goes through a getter or require
 * call that throws on a missing entry or a mismatch, so the first failure turns the whole answer
 * into false, while coroutine cancellation is rethrown.
 */
package com.lanteren.android.domain.usecase.config

import com.lanteren.foundation.model.domain.model.config.version.ConfigsVersion
import java.util.concurrent.CancellationException
import javax.inject.Inject

class AreCachedConfigsUpToDateUseCase @Inject constructor(
    private val requireCachedConfigsVersionUseCase: RequireCachedConfigsVersionUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val requireCachedConnectedObjectsConfigUseCase: RequireCachedConnectedObjectsConfigUseCase,
) {
    suspend fun run(requireConfigsVersion: ConfigsVersion): Boolean {
        return try {
            val cachedConfigsVersion = requireCachedConfigsVersionUseCase.getConfigsVersion()
            // This will throw if not the same and also will be false
            require(cachedConfigsVersion.appConfigRevision == requireConfigsVersion.appConfigRevision)
            require(cachedConfigsVersion.connectedObjectsConfigRevision == requireConfigsVersion.connectedObjectsConfigRevision)

            // Matching version numbers are not enough, because each stored config is also checked
            // against its own revision, so a config that disagrees with the version record still
            // yields false.
            val localAppConfig = requireCachedAppConfigUseCase.getAppConfig()
            require(localAppConfig.configRevision == requireConfigsVersion.appConfigRevision)

            val localConnectedObjectsConfig = requireCachedConnectedObjectsConfigUseCase.getConnectedObjectsConfig()
            require(localConnectedObjectsConfig.configRevision == requireConfigsVersion.connectedObjectsConfigRevision)
            true
        } catch (ce: CancellationException) {
            // Rethrown so that cancelling the caller's coroutine is not swallowed as a plain false
            // result.
            throw ce
        } catch (t: Throwable) {
            false
        }
    }
}
