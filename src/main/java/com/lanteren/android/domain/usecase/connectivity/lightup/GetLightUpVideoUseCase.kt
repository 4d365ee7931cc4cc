/*
 * Reads the cached connected-objects config and passes it to the light-up repository's video
 * lookup, returning that result unchanged.
 */
package com.lanteren.android.domain.usecase.connectivity.lightup

import com.lanteren.android.domain.repository.LightUpRepository
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import javax.inject.Inject

class GetLightUpVideoUseCase @Inject constructor(
    private val requireCachedConnectedObjectsConfigUseCase: RequireCachedConnectedObjectsConfigUseCase,
    private val lightUpRepository: LightUpRepository
) {
    /**
     * The config is obtained first because the repository call needs it as input.
     */
    suspend fun run() = requireCachedConnectedObjectsConfigUseCase.getConnectedObjectsConfig().let{
        lightUpRepository.getLightUpVideo(it)
    }
}
