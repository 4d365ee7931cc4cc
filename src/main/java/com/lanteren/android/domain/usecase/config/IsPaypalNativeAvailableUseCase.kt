package com.lanteren.android.domain.usecase.config

import javax.inject.Inject

/**
 * Holds the feature check, the cached app config and the PayPal Express client id lookup; no
 * availability logic is declared here.
 */
class IsPaypalNativeAvailableUseCase @Inject constructor(
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val getPayPalExpressClientIdUseCase: GetPayPalExpressClientIdUseCase,
)
