/*
 * Suspends to get the connected-objects config, then passes it to the earphone repository's
 * getEntries.
 */
package com.lanteren.android.domain.usecase.connectivity.earphone

import com.lanteren.android.domain.repository.EarphoneRepository
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import javax.inject.Inject

class GetEarphoneTutorialUseCase @Inject constructor(
    private val requireCachedConfigUseCase: RequireCachedConnectedObjectsConfigUseCase,
    private val earphoneRepository: EarphoneRepository
) {
    /**
     * The config is fetched before the repository call on every call, and the return type follows
     * getEntries.
     */
    suspend operator fun invoke() = earphoneRepository.getEntries(
        requireCachedConfigUseCase.getConnectedObjectsConfig()
    )
}
