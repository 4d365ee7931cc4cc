/*
 * Implements FeatureCheckerProvider by passing the check to IsFeatureAvailableUseCase.
 */
package com.lanteren.android.presentation.di.provider

import com.lanteren.android.domain.provider.feature.FeatureCheckerProvider
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class FeatureCheckerProviderImpl @Inject constructor(
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase
) : FeatureCheckerProvider {

    /**
     * The vararg is spread back into isAnyAvailableBlocking unchanged, so its rule for several
     * features decides the answer, and a call with no features passes an empty array.
     */
    override fun areFeaturesEnabled(vararg features: Feature): Boolean =
        isFeatureAvailableUseCase.isAnyAvailableBlocking(*features)

}
