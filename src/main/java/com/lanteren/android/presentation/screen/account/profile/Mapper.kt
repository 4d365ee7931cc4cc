/*
 * Translates profile addresses between the domain Address and the screen's AddressUiModel, and
 * narrows a UI address into a CareServiceAddress. The first two functions are field-for-field
 * inverses except for the id. It is unwrapped from AddressId to its raw id on the way into the UI
 * model and wrapped again on the way out, so a round trip carries every field listed in these
 * calls. The care-service mapping keeps only a subset of fields and substitutes empty strings for
 * three values when they are null.
 */
package com.lanteren.android.presentation.screen.account.profile

import com.lanteren.foundation.model.domain.model.account.address.AddressId
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceAddress
import com.lanteren.foundation.model.domain.model.profile.Address

/**
 * Copies each field by name; only addressId changes shape, since it is taken from the id inside
 * the domain AddressId.
 */
fun Address.toAddressUiModel(): AddressUiModel {
    return AddressUiModel(
        addressId = addressId.id,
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
 * Inverse of toAddressUiModel: the raw addressId is wrapped back into AddressId and every other
 * field passes through as is. Adding a field to either model therefore means updating both
 * functions.
 */
fun AddressUiModel.toAddress(): Address {
    return Address(
        addressId = AddressId(addressId),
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
 * address1, postalCode and county become an empty string if null, so a null postalCode is sent as
 * "" rather than null. The other copied fields are passed through without a fallback.
 */
internal fun AddressUiModel.toCareServiceAddress(): CareServiceAddress {
    // Field names differ between the models: county feeds stateCode, state feeds stateName and
    // regionCodeIso31661Alpha2 becomes countryCode. isMain, civilityCode, street, streetNumber,
    // the second names, all phone numbers and latLong are not carried over.
    return CareServiceAddress(
        identifier = AddressId(addressId),
        description = description,
        addressLine1 = address1.orEmpty(),
        addressLine2 = address2,
        addressLine3 = address3,
        postalCode = postalCode.orEmpty(),
        stateName = state,
        countryCode = regionCodeIso31661Alpha2,
        cityName = city,
        countryName = displayCountryName,
        stateCode = county.orEmpty(),
        firstName = firstName,
        lastName = lastName
    )
}
