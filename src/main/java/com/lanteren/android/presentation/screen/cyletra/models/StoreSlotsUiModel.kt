/*
 * Groups one date's in-store and distant time slots with the store's id and time zone.
 */
package com.lanteren.android.presentation.screen.cyletra.models

data class StoreSlotsUiModel(
    val date: String,
    val inStoreSlots: List<TimeSlotUiModel>,
    val distantSlots: List<TimeSlotUiModel>,
    val storeId: String,
    val storeTimeZone: String
)
