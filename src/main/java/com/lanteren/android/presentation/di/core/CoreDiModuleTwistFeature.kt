/*
 * Implements TwistFeature by asking the FeatureCheckerProvider whether Feature.TWIST is enabled.
 */
package com.lanteren.android.presentation.di.core

import com.lanteren.android.domain.provider.feature.FeatureCheckerProvider
import com.lanteren.android.domain.service.feature.TwistFeature
import com.lanteren.foundation.model.domain.model.sync.Feature

class CoreDiModuleTwistFeature(
    private val featureCheckerProvider: FeatureCheckerProvider,
) : TwistFeature {
    /**
     * Computed again on each read, so it follows the provider's current answer.
     */
    override val enabled: Boolean
        get() = featureCheckerProvider.areFeaturesEnabled(Feature.TWIST)
}
