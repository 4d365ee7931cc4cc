/*
 * Starts PayPal Express through the cart repository, first gathering the cart content id from the
 * dispatch use case, the cached app config and the TWIST feature flag.
 */
package com.lanteren.android.domain.usecase.cart

import com.lanteren.android.domain.repository.CartRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class InitPayPalExpressUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val cartRepository: CartRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
) {
    /**
     * Arguments are evaluated in the written order, so an exception from an earlier lookup skips
     * the later ones and the repository call.
     */
    suspend fun run() = cartRepository.initPayPalExpress(
        cartContentId = requireUserInAppDispatchUseCase(),
        config = requireCachedAppConfigUseCase.getAppConfig(),
        isTwist = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST),
    )
}
