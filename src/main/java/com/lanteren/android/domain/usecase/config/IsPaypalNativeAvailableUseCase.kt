package com.lanteren.android.domain.usecase.config

import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

/**
 * Holds the feature check, the cached app config and the PayPal Express client id lookup.
 */
class IsPaypalNativeAvailableUseCase @Inject constructor(
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val getPayPalExpressClientIdUseCase: GetPayPalExpressClientIdUseCase,
) {
    /** PayPal native checkout needs the native cart and a PaypalExpress client id in the config. */
    suspend fun isAvailable(): Boolean =
        requireCachedAppConfigUseCase.getAppConfig().nativeCart != null &&
            getPayPalExpressClientIdUseCase.getPaypalExpressClientId().isNotBlank() &&
            isFeatureAvailableUseCase.isAvailable(Feature.NATIVE_CART)
}
