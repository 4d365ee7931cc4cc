/*
 * Groups the gifting, shopping bag and packaging contribution models for one cart.
 */
package com.lanteren.android.presentation.screen.cart.models

data class CartContributionUiModel(
    val gifting: ContributionGiftingUiModel,
    val shoppingBag: ContributionShoppingBagUiModel,
    val packaging: ContributionPackagingUiModel,
)
