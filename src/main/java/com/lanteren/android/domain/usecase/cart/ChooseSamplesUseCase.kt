/*
 * Hands a gift option, a sample list and a show-message flag to the cart repository in one call.
 */
package com.lanteren.android.domain.usecase.cart

import com.lanteren.android.domain.repository.CartRepository
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import javax.inject.Inject

class ChooseSamplesUseCase @Inject constructor(
    private val cartRepository: CartRepository
) {
    /**
     * Needs an ArrayList, so a read-only List must be copied before it is passed here.
     */
    suspend fun chooseSamples(
        giftOption: GiftOption,
        sampleList: ArrayList<String>,
        showMessage: Boolean
    ) = cartRepository.chooseSamples(giftOption, sampleList, showMessage)
}
