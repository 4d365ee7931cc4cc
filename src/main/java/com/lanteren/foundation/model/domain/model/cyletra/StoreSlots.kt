/*
 * One store's slots for a date, split into two lists.
 */
package com.lanteren.foundation.model.domain.model.cyletra

data class StoreSlots(
    val date: String,
    val inStoreSlots: List<RepairTimeSlot>,
    val distantSlots: List<RepairTimeSlot>,
    val storeId: String,
    val storeTimeZone: String
)
