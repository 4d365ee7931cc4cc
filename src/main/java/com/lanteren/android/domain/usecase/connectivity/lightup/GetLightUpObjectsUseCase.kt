/*
 * Asks the feature-availability use case about two features and passes both answers to the
 * repository's product lookup, returning its result as is.
 */
package com.lanteren.android.domain.usecase.connectivity.lightup

import com.lanteren.android.domain.repository.LightUpRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class GetLightUpObjectsUseCase @Inject constructor(
    private val lightUpRepository: LightUpRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase
) {
    /**
     * Arguments are positional, KEEP_ALL first and SNEAKERS second, so their order must match the
     * repository's parameters.
     */
    suspend fun run() = lightUpRepository.getLightUpProducts(
        isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.KEEP_ALL),
        isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.SNEAKERS)
    )
}
