/*
 * Serializable address details where the JSON key addressLine1 fills addressLine, and every absent
 * field decodes to null.
 */
package com.lanteren.android.data.dto.address.twist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddressDetailsDto(
    @SerialName("addressLine1")
    val addressLine: String? = null,
    val stateName: String? = null,
    val stateCode: String? = null,
    val cityName: String? = null,
    val postalCode: String? = null,
)
