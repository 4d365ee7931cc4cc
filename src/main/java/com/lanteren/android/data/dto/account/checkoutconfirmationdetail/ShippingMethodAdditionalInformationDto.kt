/*
 * Serializable title and description pair giving extra shipping method text.
 */
package com.lanteren.android.data.dto.account.checkoutconfirmationdetail

import kotlinx.serialization.Serializable

@Serializable data class ShippingMethodAdditionalInformationDto(
    val title: String,
    val description: String
)
