/*
 * Loads the cart contribution content and maps its gifting, shopping bag and packaging parts into
 * a UI model, turning each null text or image into an empty string. On failure contributionState
 * keeps its previous value and the error is only logged.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.presentation.screen.cart.models.CartContributionUiModel
import com.lanteren.android.presentation.screen.cart.models.ContributionGiftingUiModel
import com.lanteren.android.presentation.screen.cart.models.ContributionPackagingUiModel
import com.lanteren.android.presentation.screen.cart.models.ContributionShoppingBagUiModel

internal suspend fun NativeCartViewModelImpl.getCartContribution() {
    // The flag stays raised for the whole call and is lowered below after either outcome.
    contributionLoadingState.value = true

    getCartContributionUseCase.getCartContribution()
        .onSuccess {
            contributionState.value = CartContributionUiModel(
                gifting = ContributionGiftingUiModel(
                    imageCart = it.gifting.imageCart.orEmpty(),
                    imageGiftPage = it.gifting.imageGiftPage.orEmpty(),
                    article = it.gifting.article.orEmpty(),
                ),
                shoppingBag = ContributionShoppingBagUiModel(
                    title = it.shoppingBag.title.orEmpty(),
                    description = it.shoppingBag.description.orEmpty(),
                    image = it.shoppingBag.image.orEmpty(),
                ),
                packaging = ContributionPackagingUiModel(
                    title = it.packaging.title.orEmpty(),
                    description = it.packaging.description.orEmpty(),
                    image = it.packaging.image.orEmpty(),
                    article = it.packaging.article.orEmpty(),
                ),
            )
        }
        .onFailure {
            logger.logSafeE("NativeCartViewModelImpl", "Unable to get cart contribution", it)
        }

    // Reached on both paths, because onSuccess and onFailure return the Result instead of leaving
    // the function.
    contributionLoadingState.value = false
}
