package com.lanteren.android.presentation.screen.account.profile

import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceAddress
import com.lanteren.foundation.model.domain.model.profile.Address

/**
 * Field-for-field copy from the domain Address; nothing is reformatted, defaulted or validated.
 */
fun Address.toAddressUiModel(): AddressUiModel {
    return AddressUiModel(
        addressId = addressId,
        isMain = isMain,
        description = description,
        civilityCode = civilityCode,
        firstName = firstName,
        lastName = lastName,
        firstName2 = firstName2,
        lastName2 = lastName2,
        address1 = address1,
        address2 = address2,
        address3 = address3,
        streetNumber = streetNumber,
        street = street,
        county = county,
        city = city,
        postalCode = postalCode,
        state = state,
        displayStateName = displayStateName,
        regionCodeIso31661Alpha2 = regionCodeIso31661Alpha2,
        displayCountryName = displayCountryName,
        phoneNumberInternational = phoneNumberInternational,
        phoneNumber = phoneNumber,
        phoneNumberRegionCodeIso31661Alpha2 = phoneNumberRegionCodeIso31661Alpha2,
        phoneNumberType = phoneNumberType,
        displayPhoneNumber = displayPhoneNumber,
        otherPhoneNumberInternational = otherPhoneNumberInternational,
        otherPhoneNumber = otherPhoneNumber,
        otherPhoneNumberRegionCodeIso31661Alpha2 = otherPhoneNumberRegionCodeIso31661Alpha2,
        otherPhoneNumberType = otherPhoneNumberType,
        displayOtherPhoneNumber = displayOtherPhoneNumber,
        thirdPhoneNumberInternational = thirdPhoneNumberInternational,
        thirdPhoneNumber = thirdPhoneNumber,
        thirdPhoneNumberRegionCodeIso31661Alpha2 = thirdPhoneNumberRegionCodeIso31661Alpha2,
        thirdPhoneNumberType = thirdPhoneNumberType,
        displayThirdPhoneNumber = displayThirdPhoneNumber,
        latLong = latLong
    )
}

/**
 * Exact inverse of toAddressUiModel, so a round trip keeps every field, latLong included.
 */
fun AddressUiModel.toAddress(): Address {
    return Address(
        addressId = addressId,
        isMain = isMain,
        description = description,
        civilityCode = civilityCode,
        firstName = firstName,
        lastName = lastName,
        firstName2 = firstName2,
        lastName2 = lastName2,
        address1 = address1,
        address2 = address2,
        address3 = address3,
        streetNumber = streetNumber,
        street = street,
        county = county,
        city = city,
        postalCode = postalCode,
        state = state,
        displayStateName = displayStateName,
        regionCodeIso31661Alpha2 = regionCodeIso31661Alpha2,
        displayCountryName = displayCountryName,
        phoneNumberInternational = phoneNumberInternational,
        phoneNumber = phoneNumber,
        phoneNumberRegionCodeIso31661Alpha2 = phoneNumberRegionCodeIso31661Alpha2,
        phoneNumberType = phoneNumberType,
        displayPhoneNumber = displayPhoneNumber,
        otherPhoneNumberInternational = otherPhoneNumberInternational,
        otherPhoneNumber = otherPhoneNumber,
        otherPhoneNumberRegionCodeIso31661Alpha2 = otherPhoneNumberRegionCodeIso31661Alpha2,
        otherPhoneNumberType = otherPhoneNumberType,
        displayOtherPhoneNumber = displayOtherPhoneNumber,
        thirdPhoneNumberInternational = thirdPhoneNumberInternational,
        thirdPhoneNumber = thirdPhoneNumber,
        thirdPhoneNumberRegionCodeIso31661Alpha2 = thirdPhoneNumberRegionCodeIso31661Alpha2,
        thirdPhoneNumberType = thirdPhoneNumberType,
        displayThirdPhoneNumber = displayThirdPhoneNumber,
        latLong = latLong
    )
}

/**
 * Narrows the address to what CareServiceAddress holds: civility, second names, street parts,
 * phone numbers and latLong are dropped. address1, postalCode and county become "" when null, so
 * the care-service address gets an empty string in place of a null; the other fields pass through
 * as they are.
 */
internal fun AddressUiModel.toCareServiceAddress(): CareServiceAddress {
    return CareServiceAddress(
        addressId = addressId,
        description = description,
        address1 = address1.orEmpty(),
        address2 = address2,
        address3 = address3,
        postalCode = postalCode.orEmpty(),
        state = state,
        regionCodeIso31661Alpha2 = regionCodeIso31661Alpha2,
        city = city,
        displayCountryName = displayCountryName,
        county = county.orEmpty(),
        firstName = firstName,
        lastName = lastName
    )
}
