package com.lanteren.android.domain.usecase.authentication.oauth

import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import javax.inject.Inject

/**
 * Holds the two use cases as public fields so callers check dispatch and feature availability
 * themselves.
 */
class AuthenticationAvailabilityUseCase @Inject constructor(
    val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
)
