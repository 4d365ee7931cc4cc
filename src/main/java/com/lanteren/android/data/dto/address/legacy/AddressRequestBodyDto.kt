package com.lanteren.android.data.dto.address.legacy

import kotlinx.serialization.SerialName
import com.lanteren.android.data.dto.address.twist.AddressCreationDto
import kotlinx.serialization.Serializable

/**
 * The JSON key is "create". It defaults to null, so the request can be built without a creation
 * payload.
 */
@Serializable
data class AddressRequestBodyDto(
    @SerialName("create")
    val creationRequest: AddressCreationDto? = null,
)
