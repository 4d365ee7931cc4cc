/*
 * Translates address data between the legacy wire DTOs and the domain model, in both directions.
 * When reading, each AddressDto in a list becomes an Address; some nullable text fields are turned
 * into empty strings and the rest pass through unchanged. When writing, an AddressRequestBody is
 * flattened into an AddressCreationDto and wrapped as the creationRequest of an
 * AddressRequestBodyDto. Several fields change names on the way, such as phoneNumberCountry to
 * phoneNumberRegionCodeIso31661Alpha2 and country to regionCodeIso31661Alpha2.
 */
package com.lanteren.android.data.dto.address.legacy.mapper

import com.lanteren.android.data.dto.address.legacy.AddressCreationDto
import com.lanteren.android.data.dto.address.legacy.AddressDto
import com.lanteren.android.data.dto.address.legacy.AddressRequestBodyDto
import com.lanteren.foundation.model.domain.model.account.address.AddressId
import com.lanteren.foundation.model.domain.model.account.address.AddressRequestBody
import com.lanteren.foundation.model.domain.model.profile.Address

/**
 * Keeps list order and size, giving one Address per DTO; an empty list gives an empty result.
 */
fun List<AddressDto>.mapToAddresses(): ArrayList<Address> {
    return map {
        // Identifier, names, city, region code, country name and the main phone fields fall back
        // to an empty string when null, so a DTO with a null identifier yields AddressId(""); the
        // other and third phone numbers, street parts, state and latLong stay nullable.
        Address(
            addressId = AddressId(it.identifier.orEmpty()),
            isMain = it.isMain,
            description = it.description,
            civilityCode = it.civilityCode ?: "",
            firstName = it.firstName.orEmpty(),
            lastName = it.lastName.orEmpty(),
            firstName2 = it.firstName2,
            lastName2 = it.lastName2,
            address1 = it.address1,
            address2 = it.address2,
            address3 = it.address3,
            streetNumber = it.streetNumber,
            street = it.street,
            county = it.county,
            city = it.city.orEmpty(),
            postalCode = it.postalCode,
            state = it.state,
            displayStateName = it.displayStateName,
            regionCodeIso31661Alpha2 = it.regionCodeIso31661Alpha2.orEmpty(),
            displayCountryName = it.displayCountryName.orEmpty(),
            phoneNumberInternational = it.phoneNumberInternational.orEmpty(),
            phoneNumber = it.phoneNumber.orEmpty(),
            phoneNumberRegionCodeIso31661Alpha2 = it.phoneNumberCountry.orEmpty(),
            phoneNumberType = it.phoneNumberType.orEmpty(),
            displayPhoneNumber = it.displayPhoneNumber.orEmpty(),
            otherPhoneNumberInternational = it.otherPhoneNumberInternational,
            otherPhoneNumber = it.otherPhoneNumber,
            otherPhoneNumberRegionCodeIso31661Alpha2 = it.otherPhoneNumberCountry,
            otherPhoneNumberType = it.otherPhoneNumberType,
            displayOtherPhoneNumber = it.displayOtherPhoneNumber,
            thirdPhoneNumberInternational = it.thirdPhoneNumberInternational,
            thirdPhoneNumber = it.thirdPhoneNumber,
            thirdPhoneNumberRegionCodeIso31661Alpha2 = it.thirdPhoneNumberCountry,
            thirdPhoneNumberType = it.thirdPhoneNumberType,
            displayThirdPhoneNumber = it.displayThirdPhoneNumber,
            latLong = it.latLong,
        )
    } as ArrayList<Address>
}
/**
 * No defaults are filled in here: null fields stay null, and a null addressId sends a null
 * identifier; stateCode goes out as state and phoneNumber as phoneNumberInternational.
 */
fun AddressRequestBody.toRequestBodyDto() = AddressRequestBodyDto(
    creationRequest = AddressCreationDto(
        identifier = addressId?.id,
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
        state = stateCode,
        regionCodeIso31661Alpha2 = country,
        phoneNumberInternational = phoneNumber,
        phoneNumberCountry = phoneNumberCountryCode,
        phoneNumberType = phoneNumberType,
        otherPhoneNumberInternational = otherPhoneNumber,
        otherPhoneNumberCountry = otherPhoneNumberCountryCode,
        otherPhoneNumberType = otherPhoneNumberType,
        thirdPhoneNumberInternational = thirdPhoneNumber,
        thirdPhoneNumberCountry = thirdPhoneNumberCountryCode,
        thirdPhoneNumberType = thirdPhoneNumberType,
        latLong = latLong,
    )
)
