/*
 * Serializable airport record in which only stateCode may be missing; regionCodeIso31661Alpha2 is
 * read from and written to the key countryCode.
 */
package com.lanteren.android.data.dto.travel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AirportDto(
    val iata: String,
    val name: String,
    val city: String,
    val stateCode: String? = null,
    @SerialName("countryCode")
    val regionCodeIso31661Alpha2: String,
    val timeZone: String,
    val latitude: Float,
    val longitude: Float,
)
