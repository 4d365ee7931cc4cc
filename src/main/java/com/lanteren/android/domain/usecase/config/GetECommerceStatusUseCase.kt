/*
 * Maps two flags of the cached app config onto an e-commerce status, reading the config anew on
 * each call.
 */
package com.lanteren.android.domain.usecase.config

import com.lanteren.foundation.model.domain.model.product.availability.ECommerceStatus

import javax.inject.Inject

/**
 * Use case for getting the e-commerce status
 */
class GetECommerceStatusUseCase @Inject constructor(private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase) {
    /**
     * Get the e-commerce status
     * @return [ECommerceStatus]
     */
    @Suppress("ktlint:standard:max-line-length")
    fun execute(): ECommerceStatus =
        with(requireCachedAppConfigUseCase.getAppConfig()) {
            if (!isEcommerce && !isEcommerceWebOnly) {
                // Both flags false gives Disabled.
                ECommerceStatus.Disabled
            } else if (!isEcommerce && isEcommerceWebOnly) {
                ECommerceStatus.WebOnly
            } else {
                // Reached whenever isEcommerce is true, so isEcommerceWebOnly is then ignored.
                ECommerceStatus.Enabled
            }
        }
}
