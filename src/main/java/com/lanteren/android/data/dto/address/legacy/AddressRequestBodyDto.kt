/*
 * Serializable request body whose optional AddressCreationDto is written under the serialized name
 * "create" and defaults to null.
 */
package com.lanteren.android.data.dto.address.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddressRequestBodyDto(
    @SerialName("create")
    val creationRequest: AddressCreationDto? = null,
)
