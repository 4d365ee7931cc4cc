/*
 * Reads the connected-objects config through the injected config use case and passes it to
 * getTrunkSpeakers.
 */
package com.lanteren.android.domain.usecase.connectivity.meltalin

import com.lanteren.android.domain.repository.MeltaLinRepository
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import javax.inject.Inject

/**
 * Trunk Speaker-获取FAQ
 */
class GetMeltaLinFaqUseCase @Inject constructor(
    private val requireCachedConnectedObjectsConfigUseCase: RequireCachedConnectedObjectsConfigUseCase,
    private val meltaLinRepository: MeltaLinRepository,
) {
    /**
     * run has no error handling, so whatever the config lookup or getTrunkSpeakers returns or
     * throws reaches the caller unchanged.
     */
    suspend fun run() = meltaLinRepository.getTrunkSpeakers(requireCachedConnectedObjectsConfigUseCase.getConnectedObjectsConfig())
}
