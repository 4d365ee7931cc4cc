/*
 * Carries title, description, image and article text for a packaging contribution, all non-null.
 */
package com.lanteren.android.presentation.screen.cart.models

data class ContributionPackagingUiModel(
    val title: String,
    val description: String,
    val image: String,
    val article: String,
)
