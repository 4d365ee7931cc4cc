/*
 * Asks the cart repository for the checkout URL, passing along whether the TWIST feature is
 * available; the flag is checked fresh on each call rather than stored here.
 */
package com.lanteren.android.domain.usecase.cart

import com.lanteren.android.domain.repository.CartRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class GetCheckoutUrlUseCase @Inject constructor(
    private val cartRepository: CartRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
) {
    suspend fun run() = cartRepository.getCheckoutUrl(
        isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST)
    )
}
