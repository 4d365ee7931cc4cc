/*
 * Suspends to get the connected-objects config and then asks the speaker repository for the SKU
 * list, following the same two-step pattern as the earphone use cases.
 */
package com.lanteren.android.domain.usecase.connectivity.horizon

import com.lanteren.android.domain.repository.HorizonSpeakerRepository
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import javax.inject.Inject

/**
 * Returns getHorizonSpeakerSkuList from the speaker repository for the
 * cached connected-objects config.
 */
class GetHorizonSpeakerSkuListUseCase @Inject constructor(
    private val requireCachedConfigUseCase: RequireCachedConnectedObjectsConfigUseCase,
    private val horizonSpeakerRepository: HorizonSpeakerRepository
) {
    /**
     * The config is fetched again on every call, and the result type follows
     * getHorizonSpeakerSkuList.
     */
    suspend operator fun invoke() = horizonSpeakerRepository.getHorizonSpeakerSkuList(
        requireCachedConfigUseCase.getConnectedObjectsConfig()
    )
}
