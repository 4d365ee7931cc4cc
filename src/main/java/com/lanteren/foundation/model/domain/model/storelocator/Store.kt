/*
 * Holds one store's identity, contact details, address, stock flag and opening hours, compared
 * field by field.
 */
package com.lanteren.foundation.model.domain.model.storelocator

data class Store(
    val id: String,
    val name: String,
    val storeType: String,
    val phone: String,
    val address: StoreAddress,
    val imageUrl: String,
    val stockAvailability: Boolean,
    val openingHours: List<StoreOpeningHours>,
)
