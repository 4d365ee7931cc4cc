/*
 * Serializable order delivery record; only name is required, and the other fields default to null
 * when missing from the input.
 */
package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryDto(
    val name: String,
    val date: String? = null,
    val storeName: String? = null,
    val trackingLink: String? = null,
    val additionalInformation: String? = null,
    val address: DeliveryAddress? = null
)
