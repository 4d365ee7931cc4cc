/*
 * Holds the address list decoded from the JSON items field.
 */
package com.lanteren.android.data.dto.address.twist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddressesResponseDto(
    @SerialName("items") val addressList: List<AddressDto>,
)
