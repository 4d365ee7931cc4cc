/*
 * Finds the PayPal Express client id in the cached app config's native cart payment methods.
 */
package com.lanteren.android.domain.usecase.config

import com.lanteren.foundation.model.domain.model.config.NativeCartConfig

import javax.inject.Inject

/**
 * Use case to get the Paypal Express Client Id
 */
class GetPayPalExpressClientIdUseCase @Inject constructor(private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase) {
    /**
     * Takes the first PaypalExpress entry only; a missing native cart, list, entry or id yields an
     * empty string.
     */
    fun getPaypalExpressClientId(): String =
        requireCachedAppConfigUseCase
            .getAppConfig()
            .nativeCart?.paymentMethodList
            ?.filterIsInstance<NativeCartConfig.PaymentMethod.PaypalExpress>()
            ?.firstOrNull()
            ?.paypalClientId?.id ?: ""
}
