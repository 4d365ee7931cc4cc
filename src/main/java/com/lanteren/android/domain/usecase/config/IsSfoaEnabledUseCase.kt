/*
 * Decides whether SFOA is enabled from the user's in-app dispatch and the SFOA_ENABLED feature
 * check.
 */
package com.lanteren.android.domain.usecase.config

import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.dispatch.isChina
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class IsSfoaEnabledUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
) {

    /**
     * The feature check runs only when the dispatch is China; with a single feature, all-mode
     * simply requires that one feature.
     */
    suspend fun isEnabled(): Boolean =
        requireUserInAppDispatchUseCase().isChina() && isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.SFOA_ENABLED , isAnyAvailable = false)

}
