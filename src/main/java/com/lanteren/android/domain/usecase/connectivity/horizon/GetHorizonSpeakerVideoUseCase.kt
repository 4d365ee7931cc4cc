/*
 * Suspends to get the connected-objects config, then passes it to the speaker repository's
 * getSpeakerVideo.
 */
package com.lanteren.android.domain.usecase.connectivity.horizon

import com.lanteren.android.domain.repository.HorizonSpeakerRepository
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import javax.inject.Inject

class GetHorizonSpeakerVideoUseCase @Inject constructor(
    private val requireCachedConfigUseCase: RequireCachedConnectedObjectsConfigUseCase,
    private val horizonSpeakerRepository: HorizonSpeakerRepository
) {
    /**
     * The config is fetched before the repository call on every call, and the return type follows
     * getSpeakerVideo.
     */
    suspend operator fun invoke() = horizonSpeakerRepository.getSpeakerVideo(
        requireCachedConfigUseCase.getConnectedObjectsConfig()
    )
}
