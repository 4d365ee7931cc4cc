/*
 * Fetches the cached connected-objects config, then returns what the light-up repository's item
 * lookup yields for it.
 */
package com.lanteren.android.domain.usecase.connectivity.lightup

import com.lanteren.android.domain.repository.LightUpRepository
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import javax.inject.Inject

class GetSneakerFaqUseCase @Inject constructor(
    private val requireCachedConnectedObjectsConfigUseCase: RequireCachedConnectedObjectsConfigUseCase,
    private val lightUpRepository: LightUpRepository
) {
    /**
     * Nothing is filtered or mapped here, so the result's shape comes entirely from the
     * repository.
     */
    suspend fun run() = requireCachedConnectedObjectsConfigUseCase.getConnectedObjectsConfig().let {
        lightUpRepository.getLightUpItems(it)
    }
}
