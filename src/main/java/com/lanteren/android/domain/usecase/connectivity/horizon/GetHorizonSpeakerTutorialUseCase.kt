/*
 * Suspends to get the connected-objects config, then passes it to the speaker repository's
 * getSpeakerItems.
 */
package com.lanteren.android.domain.usecase.connectivity.horizon

import com.lanteren.android.domain.repository.HorizonSpeakerRepository
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import javax.inject.Inject

class GetHorizonSpeakerTutorialUseCase @Inject constructor(
    private val requireCachedConfigUseCase: RequireCachedConnectedObjectsConfigUseCase,
    private val horizonSpeakerRepository: HorizonSpeakerRepository
) {
    /**
     * The config is read again on every call, and the return type is inferred from
     * getSpeakerItems.
     */
    suspend operator fun invoke() = horizonSpeakerRepository.getSpeakerItems(
        requireCachedConfigUseCase.getConnectedObjectsConfig()
    )
}
