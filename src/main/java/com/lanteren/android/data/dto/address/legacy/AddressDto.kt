package com.lanteren.android.data.dto.address.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable DTO where every field has a default, so any key absent from the payload decodes to
 * null (or false for isMain) rather than failing. Several Kotlin names differ from the wire keys:
 * identifier is read from "addressName", civilityCode from "title", and regionCodeIso31661Alpha2
 * from "country". Renaming one of those properties is safe, but changing a SerialName breaks
 * decoding of existing payloads. Because the class is internal, it stays within its module. The
 * three phone groups repeat the same five fields, with prefixes none, "other" and "third". With
 * the library's default encoder settings, fields that still hold their default are left out of the
 * output, so a null phone group is not sent.
 */
@Serializable
data class AddressDto(
    // Identifier of the address.
    @SerialName("addressName") val identifier: String? = null,
    // Indicator bit determining if address is main address.
    @SerialName("mainAddress") val isMain: Boolean = false,

    // Description of the address. Custom information.
    val description: String? = null,
    // Title of the user.
    @SerialName("title") val civilityCode: String? = null,
    // First name.
    val firstName: String? = null,
    // Last name.
    val lastName: String? = null,
    // Second first name.
    val firstName2: String? = null,
    // Second last name.
    val lastName2: String? = null,
    // First address line.
    val address1: String? = null,
    // Second address line.
    val address2: String? = null,
    // Third address line.
    val address3: String? = null,
    // Street number.
    val streetNumber: String? = null,
    // Label street name.
    val street: String? = null,
    // District or county.
    val county: String? = null,
    // City.
    val city: String? = null,
    // Postal code.
    val postalCode: String? = null,
    // The state code.
    val state: String? = null,
    // The state name.
    val displayStateName: String? = null,
    // Country code ISO 3166-1 Alpha-2 (fixed length 2 characters).
    @SerialName("country") val regionCodeIso31661Alpha2: String? = null,
    // Country/region name
    val displayCountryName: String? = null,
    // Company name.
    val companyName: String? = null,
    // Full phone number of the following format:
    // +<Country code + AREA CODE + Phone number>.
    val phoneNumberInternational: String? = null,
    // Phone number with the format:
    // <Local phone + EXTENSION (optional)>.
    val phoneNumber: String? = null,
    // Country of the phone number.
    val phoneNumberCountry: String? = null,
    // Type of the phone.
    val phoneNumberType: String? = null,
    // Display phone number.
    val displayPhoneNumber: String? = null,
    // Full phone number of the following format:
    // +<Country code + AREA CODE + Phone number>.
    val otherPhoneNumberInternational: String? = null,
    // Phone number with the format:
    // <Local phone + EXTENSION (optional)>.
    val otherPhoneNumber: String? = null,
    // Country of the phone number.
    val otherPhoneNumberCountry: String? = null,
    // Type of the phone.
    val otherPhoneNumberType: String? = null,
    // Display phone number.
    val displayOtherPhoneNumber: String? = null,
    // Full phone number of the following format:
    // +<Country code + AREA CODE + Phone number>.
    val thirdPhoneNumberInternational: String? = null,
    // Phone number with the format:
    // <Local phone + EXTENSION (optional)>.
    val thirdPhoneNumber: String? = null,
    // Country of the phone number.
    val thirdPhoneNumberCountry: String? = null,
    // Type of the phone.
    val thirdPhoneNumberType: String? = null,
    // Display phone number.
    val displayThirdPhoneNumber: String? = null,
    // Geographical coordinates of the address.
    val latLong: String? = null,
)
