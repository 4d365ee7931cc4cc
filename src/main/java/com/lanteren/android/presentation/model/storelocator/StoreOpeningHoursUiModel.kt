/*
 * Pairs a day label with its formatted opening-time range for display.
 */
package com.lanteren.android.presentation.model.storelocator

data class StoreOpeningHoursUiModel(
    val dayOfWeek: String,
    val openingRange: String
)
