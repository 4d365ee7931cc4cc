/*
 * Serializable response whose required addressId is read from and written to the serialized name
 * "addressName".
 */
package com.lanteren.android.data.dto.address.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddressResponseIdDto(
    @SerialName("addressName")
    val addressId: String
)
