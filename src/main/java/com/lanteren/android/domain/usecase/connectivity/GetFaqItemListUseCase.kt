/*
 * Returns the FAQ items for one FaqType by sending the cached connected-objects config to the
 * repository that owns that type. Unlike the category lookup, this when has an else branch, so a
 * type with no mapping returns an empty list instead of failing to compile. Each call reads the
 * config once and queries at most one repository.
 */
package com.lanteren.android.domain.usecase.connectivity

import com.lanteren.android.domain.repository.HorizonSpeakerRepository
import com.lanteren.android.domain.repository.LightUpRepository
import com.lanteren.android.domain.repository.MeltaLinRepository
import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqType
import javax.inject.Inject

class GetFaqItemListUseCase @Inject constructor(
    private val requireCachedConnectedObjectsConfigUseCase: RequireCachedConnectedObjectsConfigUseCase,
    private val watchRepository: WatchRepository,
    private val lightUpRepository: LightUpRepository,
    private val meltaLinRepository: MeltaLinRepository,
    private val horizonSpeakerRepository: HorizonSpeakerRepository
) {
    /**
     * The return type is not declared, so Kotlin infers it from all branches, including the empty
     * list in the else branch.
     */
    suspend fun run(type: FaqType) =
        when (type) {
            // Watch FAQ items come from the general WatchRepository, unlike the categories, which
            // use the V3 watch repository.
            FaqType.WATCH_FAQ -> watchRepository.getConnectedObjects(
                requireCachedConnectedObjectsConfigUseCase.getConnectedObjectsConfig()
            )
            // Both light-up types use the same LightUpRepository: KEEP_ALL calls getLightUpList
            // and SNEAKERS calls getLightUpEntryList.
            FaqType.LIGHT_UP_KEEP_ALL -> lightUpRepository.getLightUpList(
                requireCachedConnectedObjectsConfigUseCase.getConnectedObjectsConfig()
            )
            FaqType.LIGHT_UP_SNEAKERS -> lightUpRepository.getLightUpEntryList(
                requireCachedConnectedObjectsConfigUseCase.getConnectedObjectsConfig()
            )
            FaqType.TRUNK_SPEAKERS -> meltaLinRepository.getMeltaLinList(
                requireCachedConnectedObjectsConfigUseCase.getConnectedObjectsConfig()
            )
            FaqType.HORIZON_SPEAKER -> horizonSpeakerRepository.getSpeakerList(
                requireCachedConnectedObjectsConfigUseCase.getConnectedObjectsConfig()
            )
            else -> {
                // The config is still required even when the type has no FAQ items
                requireCachedConnectedObjectsConfigUseCase.getConnectedObjectsConfig()
                // The empty list takes its element type from the other branches, so any FaqType
                // not listed above, once the config has been read, yields no items.
                emptyList()
            }
        }
}
