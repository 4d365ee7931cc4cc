/*
 * Returns the FAQ categories for one product family by switching on FaqCategoryType to the
 * matching repository. Each branch first reads the cached connected-objects config and passes it
 * to that repository, so the config must be obtainable before any category can be listed. The when
 * has no else branch, so a new FaqCategoryType value stops compilation until it gets a branch
 * here.
 */
package com.lanteren.android.domain.usecase.connectivity

import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory

import com.lanteren.android.domain.repository.EarphoneRepository
import com.lanteren.android.domain.repository.HorizonSpeakerRepository
import com.lanteren.android.domain.repository.LightUpRepository
import com.lanteren.android.domain.repository.MeltaLinRepository
import com.lanteren.android.domain.repository.WatchV3Repository
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategoryType
import javax.inject.Inject

class GetFaqCategoryListUseCase @Inject constructor(
    private val requireCachedConnectedObjectsConfigUseCase: RequireCachedConnectedObjectsConfigUseCase,
    private val earphoneRepository: EarphoneRepository,
    private val watchV3Repository: WatchV3Repository,
    private val lightUpRepository: LightUpRepository,
    private val meltaLinRepository: MeltaLinRepository,
    private val horizonSpeakerRepository: HorizonSpeakerRepository
) {
    /**
     * Only the chosen branch runs, so each call reads the config once and queries exactly one
     * repository.
     */
    suspend fun run(type: FaqCategoryType): List<FaqCategory> =
        when (type) {
            FaqCategoryType.EARPHONES -> earphoneRepository.getObjects(
                requireCachedConnectedObjectsConfigUseCase.getConnectedObjectsConfig()
            )
            // Categories for watches come from the V3 watch repository, not the general
            // WatchRepository.
            FaqCategoryType.WATCH_V3 -> watchV3Repository.getSyncedObjects(
                requireCachedConnectedObjectsConfigUseCase.getConnectedObjectsConfig()
            )
            // Both light-up categories use the same repository but different methods: KEEP_ALL
            // maps to getLightUpConfigs and SNEAKERS to getLightUpEntries.
            FaqCategoryType.LIGHT_UP_KEEP_ALL -> lightUpRepository.getLightUpConfigs(
                requireCachedConnectedObjectsConfigUseCase.getConnectedObjectsConfig()
            )
            FaqCategoryType.LIGHT_UP_SNEAKERS -> lightUpRepository.getLightUpEntries(
                requireCachedConnectedObjectsConfigUseCase.getConnectedObjectsConfig()
            )
            // The two speaker categories use separate repositories: trunk goes to
            // MeltaLinRepository and horizon to HorizonSpeakerRepository.
            FaqCategoryType.SPEAKER_TRUNK -> meltaLinRepository.getTrunkSpeakers(
                requireCachedConnectedObjectsConfigUseCase.getConnectedObjectsConfig()
            )
            FaqCategoryType.SPEAKER_HORIZON -> horizonSpeakerRepository.getSpeakers(
                requireCachedConnectedObjectsConfigUseCase.getConnectedObjectsConfig()
            )
        }
}
