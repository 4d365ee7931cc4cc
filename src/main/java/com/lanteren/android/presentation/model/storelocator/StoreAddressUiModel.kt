/*
 * Holds a store's postal address as plain strings for display.
 */
package com.lanteren.android.presentation.model.storelocator

data class StoreAddressUiModel(
    val street: String,
    val city: String,
    val state: String,
    val country: String,
    val zipcode: String
)
