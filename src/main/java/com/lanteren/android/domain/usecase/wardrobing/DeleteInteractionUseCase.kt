/*
 * Removes the wardrobing interaction for one item by sending the cached app config and the item id
 * to the WardrobingRepository.
 */
package com.lanteren.android.domain.usecase.wardrobing

import com.lanteren.android.domain.repository.WardrobingRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase

import javax.inject.Inject

class DeleteInteractionUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val wardrobingRepository: WardrobingRepository
) {
    /**
     * getAppConfig is evaluated first, as an argument, so anything it throws stops the repository
     * call from being made.
     */
    suspend fun deleteInteraction(itemId: String) =
        wardrobingRepository.deleteInteraction(
            requireCachedAppConfigUseCase.getAppConfig(),
            itemId
        )
}
