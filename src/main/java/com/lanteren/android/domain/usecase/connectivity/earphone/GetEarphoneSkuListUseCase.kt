/*
 * Suspends to get the connected-objects config from the config use case, then passes it to the
 * earphone repository's getObjectList.
 */
package com.lanteren.android.domain.usecase.connectivity.earphone

import com.lanteren.android.domain.repository.EarphoneRepository
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import javax.inject.Inject

class GetEarphoneSkuListUseCase @Inject constructor(
    private val requireCachedConfigUseCase: RequireCachedConnectedObjectsConfigUseCase,
    private val earphoneRepository: EarphoneRepository
) {
    /**
     * The config is read again on every call; the return type is inferred from getObjectList.
     */
    suspend operator fun invoke() = earphoneRepository.getObjectList(
        requireCachedConfigUseCase.getConnectedObjectsConfig()
    )
}
