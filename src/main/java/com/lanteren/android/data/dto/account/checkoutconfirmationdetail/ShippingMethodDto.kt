/*
 * Carries one shipping method's text and integer price, decoded by kotlinx.serialization.
 */
package com.lanteren.android.data.dto.account.checkoutconfirmationdetail

import kotlinx.serialization.Serializable

/**
 * Defaults let input omit the disclaimer and additional information, which then decode as null.
 */
@Serializable
data class ShippingMethodDto(
    val title: String,
    val description: String,
    val priceRaw: Int,
    val disclaimer: String? = null,
    val additionalInformation: ShippingMethodAdditionalInformationDto? = null,
)
