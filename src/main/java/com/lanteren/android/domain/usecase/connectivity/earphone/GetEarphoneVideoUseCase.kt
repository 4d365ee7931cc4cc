/*
 * Suspends to get the connected-objects config, then passes it to the earphone repository's
 * getVideo.
 */
package com.lanteren.android.domain.usecase.connectivity.earphone

import com.lanteren.android.domain.repository.EarphoneRepository
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import javax.inject.Inject

class GetEarphoneVideoUseCase @Inject constructor(
    private val requireCachedConfigUseCase: RequireCachedConnectedObjectsConfigUseCase,
    private val earphoneRepository: EarphoneRepository
) {
    /**
     * The config is read again on each call, and the return type is inferred from getVideo.
     */
    suspend operator fun invoke() = earphoneRepository.getVideo(
        requireCachedConfigUseCase.getConnectedObjectsConfig()
    )
}
