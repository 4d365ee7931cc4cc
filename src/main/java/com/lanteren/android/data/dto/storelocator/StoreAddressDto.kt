/*
 * Serializable store address in which only country is required and every other field defaults to
 * null.
 */
package com.lanteren.android.data.dto.storelocator

import kotlinx.serialization.Serializable

@Serializable
data class StoreAddressDto(
    val street: String? = null,
    val city: String? = null,
    val state: String? = null,
    val country: String,
    val zipcode: String? = null,
)
