package com.lanteren.android.data.dto.careservices.bff

import kotlinx.serialization.Serializable

/**
 * Body of the confirm-address request: both addresses travel in one object.
 */
@Serializable
data class CareServiceAddressConfirmationDto(
    val shippingAddress: CareServiceAddressDto,
    val billingAddress: CareServiceAddressDto,
)
