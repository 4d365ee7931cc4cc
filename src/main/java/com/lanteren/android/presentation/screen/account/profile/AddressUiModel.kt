package com.lanteren.android.presentation.screen.account.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * UI copy of a profile address (see Mapper.kt), passed between the address book and the repair
 * screens in a bundle; the id is the raw string of the domain AddressId.
 */
@Parcelize
data class AddressUiModel(
    val addressId: String,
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
    val phoneNumberInternational: String = "",
    val phoneNumber: String = "",
    val phoneNumberRegionCodeIso31661Alpha2: String = "",
    val phoneNumberType: String = "",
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
) : Parcelable
