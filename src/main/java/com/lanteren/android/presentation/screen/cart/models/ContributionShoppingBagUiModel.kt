/*
 * Holds the title, description and image strings for a shopping-bag contribution, all non-null.
 */
package com.lanteren.android.presentation.screen.cart.models

data class ContributionShoppingBagUiModel(
    val title: String,
    val description: String,
    val image: String,
)
