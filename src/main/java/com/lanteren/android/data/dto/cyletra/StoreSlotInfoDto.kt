/*
 * Carries one store's slots for a date, split into in-store and distant SlotDto lists.
 */
package com.lanteren.android.data.dto.cyletra

import kotlinx.serialization.Serializable

@Serializable
data class StoreSlotInfoDto(
    val storeId: String,
    val displayTimeZone: String,
    val date: String,
    val inStoreSlots: List<SlotDto>,
    val distantSlots: List<SlotDto>,
)
