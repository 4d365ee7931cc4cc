/*
 * Address holds one saved profile address. It carries names, street lines, city and region fields,
 * plus up to three phone numbers, each kept in raw, international, region-code, type and display
 * forms. Its one method checks the second phone number: that number counts as present only when
 * the number, its region code and its type are all non-blank. For example, number "0601" with type
 * "MOBILE" but a blank region code gives false.
 */
package com.lanteren.foundation.model.domain.model.profile

import com.lanteren.foundation.model.domain.model.account.address.AddressId

/**
 * Only addressId and phoneNumberType have no default. Other required strings default to empty,
 * optional fields default to null, and isMain defaults to false.
 */
data class Address(
    val addressId: AddressId,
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
) {
    /** Whether this address has a complete alternate phone number. */
    fun hasOtherPhoneNumber(): Boolean =
        !otherPhoneNumber.isNullOrBlank() &&
            !otherPhoneNumberRegionCodeIso31661Alpha2.isNullOrBlank() &&
            !otherPhoneNumberType.isNullOrBlank()
}
