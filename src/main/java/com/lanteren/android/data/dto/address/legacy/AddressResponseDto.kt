/*
 * Serializable response holding a list of AddressDto; addressList has no default, so decoding
 * requires it.
 */
package com.lanteren.android.data.dto.address.legacy

import kotlinx.serialization.Serializable

@Serializable
data class AddressResponseDto(
    val addressList: List<AddressDto>,
)
