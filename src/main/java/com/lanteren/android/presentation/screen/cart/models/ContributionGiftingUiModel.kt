/*
 * Holds two image strings and an article string for a gifting contribution, all required.
 */
package com.lanteren.android.presentation.screen.cart.models

data class ContributionGiftingUiModel(
    val imageCart: String,
    val imageGiftPage: String,
    val article: String,
)
