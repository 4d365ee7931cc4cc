/*
 * Reports whether all three cached configs can be read, with no revision check: any getter that
 * throws makes the answer false, and cancellation is rethrown.
 */
package com.lanteren.android.domain.usecase.config

import java.util.concurrent.CancellationException
import javax.inject.Inject

class AreConfigsInCacheUseCase @Inject constructor(
    private val requireCachedConfigsVersionUseCase: RequireCachedConfigsVersionUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val requireCachedConnectedObjectsConfigUseCase: RequireCachedConnectedObjectsConfigUseCase
) {
    suspend fun run(): Boolean {
        return try {
            // The returned values are ignored, since only whether each read throws matters, and
            // reading stops at the first failure.
            requireCachedConfigsVersionUseCase.getConfigsVersion()
            requireCachedAppConfigUseCase.getAppConfig()
            requireCachedConnectedObjectsConfigUseCase.getConnectedObjectsConfig()
            true
        } catch (ce: CancellationException) {
            throw ce
        } catch (t: Throwable) {
            false
        }
    }
}
