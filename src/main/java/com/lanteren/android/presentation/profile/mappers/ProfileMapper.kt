/*
 * Copies a domain Profile field by field into a ProfileUiModel. Each domain address becomes one
 * AddressUiModel, in the same list order, and its typed address id is reduced to its raw id value.
 * The mobile number is mapped through the phone-number mapper only when it is present, so a
 * missing number stays null. Every other profile field is passed through unchanged.
 */
package com.lanteren.android.presentation.profile.mappers

import com.lanteren.android.presentation.profile.models.ProfileUiModel
import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.foundation.model.domain.model.profile.Profile

/**
 * Builds no display strings except the mobile number's formattedPhoneNumber. An empty address list
 * maps to an empty list.
 */
fun Profile.toProfileUiModel(): ProfileUiModel {
    // The address phone fields, including the display and international variants, are copied
    // exactly as the domain gives them. They are not rebuilt with PhoneNumberUtil the way the
    // mobile number is, so any formatting has to happen upstream.
    return ProfileUiModel(
        identifier = identifier,
        login = login,
        firstName = firstName,
        firstName2 = firstName2,
        lastName = lastName,
        lastName2 = lastName2,
        email = email,
        civilityCode = civilityCode,
        addressList = addressList.map { currentAddress ->
            AddressUiModel(
                addressId = currentAddress.addressId.id,
                isMain = currentAddress.isMain,
                description = currentAddress.description,
                civilityCode = currentAddress.civilityCode,
                firstName = currentAddress.firstName,
                lastName = currentAddress.lastName,
                firstName2 = currentAddress.firstName2,
                lastName2 = currentAddress.lastName2,
                address1 = currentAddress.address1,
                address2 = currentAddress.address2,
                address3 = currentAddress.address3,
                streetNumber = currentAddress.streetNumber,
                street = currentAddress.street,
                county = currentAddress.county,
                city = currentAddress.city,
                postalCode = currentAddress.postalCode,
                state = currentAddress.state,
                displayStateName = currentAddress.displayStateName,
                regionCodeIso31661Alpha2 = currentAddress.regionCodeIso31661Alpha2,
                displayCountryName = currentAddress.displayCountryName,
                phoneNumberInternational = currentAddress.phoneNumberInternational,
                phoneNumber = currentAddress.phoneNumber,
                phoneNumberRegionCodeIso31661Alpha2 = currentAddress.phoneNumberRegionCodeIso31661Alpha2,
                phoneNumberType = currentAddress.phoneNumberType,
                displayPhoneNumber = currentAddress.displayPhoneNumber,
                otherPhoneNumberInternational = currentAddress.otherPhoneNumberInternational,
                otherPhoneNumber = currentAddress.otherPhoneNumber,
                otherPhoneNumberRegionCodeIso31661Alpha2 = currentAddress.otherPhoneNumberRegionCodeIso31661Alpha2,
                otherPhoneNumberType = currentAddress.otherPhoneNumberType,
                displayOtherPhoneNumber = currentAddress.displayOtherPhoneNumber,
                thirdPhoneNumberInternational = currentAddress.thirdPhoneNumberInternational,
                thirdPhoneNumber = currentAddress.thirdPhoneNumber,
                thirdPhoneNumberRegionCodeIso31661Alpha2 = currentAddress.thirdPhoneNumberRegionCodeIso31661Alpha2,
                thirdPhoneNumberType = currentAddress.thirdPhoneNumberType,
                displayThirdPhoneNumber = currentAddress.displayThirdPhoneNumber,
                latLong = currentAddress.latLong,
            )
        },
        taxId = taxId,
        branchId = branchId,
        contactId = contactId,
        batchAuthKey = batchAuthKey,
        accountId = accountId,
        mobilePhoneNumber = mobilePhoneNumber?.toPhoneNumberUiModel(),
        initials = initials,
    )
}
