/*
 * An order delivery address for serialization. Every field defaults to null, so any of its keys
 * may be absent from the payload.
 */
package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryAddress(
    val address1: String? = null,
    val address2: String? = null,
    val address3: String? = null,
    val address4: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val province: String? = null,
    val country: String? = null,
)
