/*
 * Display data for one exclusive-sales category; only dimId is non-null.
 */
package com.lanteren.android.presentation.screen.exclusivesales.models

data class ExclusiveSalesCategoryUiModel(
    val dimId: String,
    val imageUrl: String?,
    val offerDisplayName: String?,
    val offerDescription: String?,
    val largeImageUrl: String?,
    val offerId: String?,
)
