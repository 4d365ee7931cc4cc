/*
 * Shipping address for an exchange, decoded by kotlinx.serialization; the four address lines,
 * city, country and postal code are all required.
 */
package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.Serializable

@Serializable
data class ExchangeShippingAddressDto(
    val address1: String,
    val address2: String,
    val address3: String,
    val address4: String,
    val city: String,
    val country: String,
    val postalCode: String,
    val province: String? = null
)
