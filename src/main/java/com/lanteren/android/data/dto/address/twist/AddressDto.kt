/*
 * Holds an address record, including contact names, company and phone numbers, in a form that
 * kotlinx.serialization can read from and write to a serialized payload.
 */
package com.lanteren.android.data.dto.address.twist

import com.lanteren.android.data.dto.profile.PhoneNumberDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload that omits a key still decodes, leaving that value
 * null, or false for isMain. The serialized key countryCode maps to the regionCodeIso31661Alpha2
 * property.
 */
@Serializable
data class AddressDto(
    val identifier: String? = null,
    val isMain: Boolean = false,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val addressLine3: String? = null,
    val postalCode: String? = null,
    val description: String? = null,
    val companyName: String? = null,
    val streetNumber: String? = null,
    val street: String? = null,
    val stateName: String? = null,
    val stateCode: String? = null,
    val cityName: String? = null,
    val countyName: String? = null,
    @SerialName("countryCode") val regionCodeIso31661Alpha2: String? = null,
    val countryName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val firstName2: String? = null,
    val lastName2: String? = null,
    val civilityCode: String? = null,
    val phoneNumbers: List<PhoneNumberDto>? = null,
    val latLong: String? = null,
)
