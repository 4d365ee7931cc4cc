/*
 * Reports whether Twist (OAuth) authentication can be used by asking the feature-config use case
 * about the TWIST feature. The class is invokable, so callers write instance() and get a plain
 * Boolean without suspending.
 */
package com.lanteren.android.domain.usecase.authentication.oauth

import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class AuthenticationAvailabilityUseCase @Inject constructor(
    val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
) {
    // Twist (OAuth) authentication is available when its feature flag is on.
    operator fun invoke(): Boolean = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.TWIST)
}
