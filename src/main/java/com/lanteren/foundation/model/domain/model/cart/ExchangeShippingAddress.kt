/*
 * Exchange shipping address where every field is a non-null String except province, which may be
 * null.
 */
package com.lanteren.foundation.model.domain.model.cart

data class ExchangeShippingAddress(
    val address1: String,
    val address2: String,
    val address3: String,
    val address4: String,
    val city: String,
    val country: String,
    val postalCode: String,
    val province: String?,
)
