package com.lanteren.android.data.dto.address.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An address as the legacy account API takes it to create or edit one: the keys of [AddressDto]
 * without the display fields.
 */
@Serializable
data class AddressCreationDto(
    @SerialName("addressName") val identifier: String? = null,
    val description: String? = null,
    @SerialName("title") val civilityCode: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val firstName2: String? = null,
    val lastName2: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val address3: String? = null,
    val streetNumber: String? = null,
    val street: String? = null,
    val county: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val state: String? = null,
    @SerialName("country") val regionCodeIso31661Alpha2: String? = null,
    val phoneNumberInternational: String? = null,
    val phoneNumberCountry: String? = null,
    val phoneNumberType: String? = null,
    val otherPhoneNumberInternational: String? = null,
    val otherPhoneNumberCountry: String? = null,
    val otherPhoneNumberType: String? = null,
    val thirdPhoneNumberInternational: String? = null,
    val thirdPhoneNumberCountry: String? = null,
    val thirdPhoneNumberType: String? = null,
    val latLong: String? = null,
)
