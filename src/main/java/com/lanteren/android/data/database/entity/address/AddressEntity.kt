/*
 * Holds one postal address record, with names, location fields, country and up to three phone
 * numbers, as an immutable value that kotlinx.serialization can encode and decode.
 */
package com.lanteren.android.data.database.entity.address

import kotlinx.serialization.Serializable

/**
 * Every property except phoneNumberType has a default, so decoding fails only when that key is
 * absent. Any other missing key falls back to an empty string, false or null. The main phone
 * fields are non-null, while the other and third numbers are nullable, so an absent secondary
 * number decodes as null rather than as an empty string.
 */
@Serializable
data class AddressEntity(
    val identifier: String = "",
    val isMain: Boolean = false,
    val description: String? = null,
    val civilityCode: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val firstName2: String? = null,
    val lastName2: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val address3: String? = null,
    val streetNumber: String? = null,
    val street: String? = null,
    val county: String? = null,
    val city: String = "",
    val postalCode: String? = null,
    val state: String? = null,
    val displayStateName: String? = null,
    val regionCodeIso31661Alpha2: String = "",
    val displayCountryName: String = "",
    val companyName: String? = null,
    val phoneNumberInternational: String = "",
    val phoneNumber: String = "",
    val phoneNumberRegionCodeIso31661Alpha2: String = "",
    val phoneNumberType: String,
    val displayPhoneNumber: String = "",
    val otherPhoneNumberInternational: String? = null,
    val otherPhoneNumber: String? = null,
    val otherPhoneNumberRegionCodeIso31661Alpha2: String? = null,
    val otherPhoneNumberType: String? = null,
    val displayOtherPhoneNumber: String? = null,
    val thirdPhoneNumberInternational: String? = null,
    val thirdPhoneNumber: String? = null,
    val thirdPhoneNumberRegionCodeIso31661Alpha2: String? = null,
    val thirdPhoneNumberType: String? = null,
    val displayThirdPhoneNumber: String? = null,
    val latLong: String? = null,
)
