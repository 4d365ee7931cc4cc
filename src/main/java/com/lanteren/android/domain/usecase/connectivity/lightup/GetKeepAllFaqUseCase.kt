/*
 * Loads the cached connected-objects config, then passes it to the light-up repository's
 * collection lookup and returns that lookup's result unchanged.
 */
package com.lanteren.android.domain.usecase.connectivity.lightup

import com.lanteren.android.domain.repository.LightUpRepository
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import javax.inject.Inject

class GetKeepAllFaqUseCase @Inject constructor(
    private val requireCachedConnectedObjectsConfigUseCase: RequireCachedConnectedObjectsConfigUseCase,
    private val lightUpRepository: LightUpRepository
) {
    /**
     * The config is fetched first because it is the only input to the repository call.
     */
    suspend fun run() = requireCachedConnectedObjectsConfigUseCase.getConnectedObjectsConfig().let {
        lightUpRepository.getLightUpCollection(it)
    }
}
