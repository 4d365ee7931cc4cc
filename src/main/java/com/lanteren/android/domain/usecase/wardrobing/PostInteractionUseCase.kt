/*
 * Records an interaction for one item by passing the cached app config, the item id and the
 * interaction text to the WardrobingRepository.
 */
package com.lanteren.android.domain.usecase.wardrobing

import com.lanteren.android.domain.repository.WardrobingRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase

import javax.inject.Inject

class PostInteractionUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val wardrobingRepository: WardrobingRepository
) {
    /**
     * The interaction text goes through unchecked, and getAppConfig is evaluated before the
     * repository is called.
     */
    suspend fun postInteraction(itemId: String, interaction: String) =
        wardrobingRepository.postInteraction(
            requireCachedAppConfigUseCase.getAppConfig(),
            itemId,
            interaction
        )
}
