/*
 * Returns the cached connected objects config, throwing IllegalStateException through error when
 * none is available.
 */
package com.lanteren.android.domain.usecase.config

import com.lanteren.android.domain.repository.ConnectedObjectsConfigRepository
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig
import javax.inject.Inject

class RequireCachedConnectedObjectsConfigUseCase @Inject constructor(
    private val connectedObjectsConfigRepository: ConnectedObjectsConfigRepository
) {

    /**
     * A failed repository Result and a successful null both become the same error, because
     * getOrNull maps failure to null.
     */
    suspend fun getConnectedObjectsConfig(): ConnectedObjectsConfig =
        connectedObjectsConfigRepository.getConnectedObjectsConfigFromCache()
            .getOrNull() ?: error("No cache for connected objects config... Please review your development work!")
}
