/*
 * Serializable phone number whose region code travels under the JSON key "countryCode".
 */
package com.lanteren.android.data.dto.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhoneNumberDto(
    val nationalValue: String,
    val type: String,
    @SerialName("countryCode") val regionCodeIso31661Alpha2: String,
)
