/*
 * Holds optional profile, contact-preference and phone-number fields in one data class that
 * kotlinx.serialization can encode and decode.
 */
package com.lanteren.android.data.dto.profile.legacy

import com.lanteren.android.data.dto.profile.PhoneNumberDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a caller can build an instance with only the fields it sets,
 * and the region code is read and written under the serial name country.
 */
@Serializable
data class ProfileUpdateLegacyDto(
    val firstName: String? = null,
    val lastName: String? = null,
    val firstName2: String? = null,
    val lastName2: String? = null,
    val title: String? = null,
    val email: String? = null,
    val contactableByEmail: Boolean? = null,
    val contactableByPhone: Boolean? = null,
    val contactableBySms: Boolean? = null,
    val contactableBymail: Boolean? = null,
    val branchID: String? = null,
    val vatCode: String? = null,
    @SerialName("country") val regionCodeIso31661Alpha2: String? = null,
    val phoneNumbers: List<PhoneNumberDto>? = null,
)
