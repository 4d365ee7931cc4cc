/*
 * Converts address data between the server DTOs and the domain models, in both directions. On the
 * read side, toAddressList passes each AddressDto to toAddress, which splits the phone list into
 * main, other and third slots by calling selectPhoneTriple with a PhonePrimacy index. On the write
 * side, toAddressCreationDto packs a request body's three phone slots into a PhoneNumberDto list
 * and drops incomplete entries. The only link between a phone's slot and its entry is its position
 * in the list.
 */
package com.lanteren.android.data.dto.address.twist.mapper

import com.lanteren.android.data.account.address.model.common.PhonePrimacy
import com.lanteren.android.data.dto.address.twist.AddressCreationDto
import com.lanteren.android.data.dto.address.twist.AddressDto
import com.lanteren.android.data.dto.profile.PhoneNumberDto
import com.lanteren.foundation.model.domain.model.account.address.AddressId
import com.lanteren.foundation.model.domain.model.account.address.AddressRequestBody
import com.lanteren.foundation.model.domain.model.profile.Address

/**
 * Takes the phone at position primacy.index and returns its national value, region code and type,
 * in that order. If the list is too short, for example two phones and an index of 2, the result is
 * three empty strings, not null.
 */
internal fun List<PhoneNumberDto>.selectPhoneTriple(primacy: PhonePrimacy): Triple<String, String, String> =
    if (size > primacy.index) {
        Triple(
            this[primacy.index].nationalValue,
            this[primacy.index].regionCodeIso31661Alpha2,
            this[primacy.index].type
        )
    } else {
        Triple("", "", "")
    }


/**
 * Missing identifier, civility, names, city, region and country become empty strings, and the
 * other nullable fields pass through as they are. The ?: phoneType fallbacks apply only when
 * phoneNumbers itself is null. A non-null but short list returns an empty-string triple, so the
 * type becomes empty and the other and third numbers become empty strings rather than null.
 */
internal fun AddressDto.toAddress() = Address(
    addressId = AddressId(this.identifier.orEmpty()),
    isMain = this.isMain,
    description = this.description,
    civilityCode = this.civilityCode.orEmpty(),
    firstName = this.firstName.orEmpty(),
    lastName = this.lastName.orEmpty(),
    firstName2 = this.firstName2,
    lastName2 = this.lastName2,
    address1 = this.addressLine1,
    address2 = this.addressLine2,
    address3 = this.addressLine3,
    streetNumber = this.streetNumber,
    street = this.street,
    county = this.countyName,
    city = this.cityName.orEmpty(),
    postalCode = this.postalCode,
    state = this.stateCode,
    displayStateName = this.stateName,
    regionCodeIso31661Alpha2 = this.regionCodeIso31661Alpha2.orEmpty(),
    displayCountryName = this.countryName.orEmpty(),
    companyName = this.companyName,
    phoneNumber = this.phoneNumbers?.selectPhoneTriple(PhonePrimacy.MAIN)?.first.orEmpty(),
    phoneNumberRegionCodeIso31661Alpha2 =
        this.phoneNumbers?.selectPhoneTriple(PhonePrimacy.MAIN)?.second.orEmpty(),
    phoneNumberType = this.phoneNumbers?.selectPhoneTriple(PhonePrimacy.MAIN)?.third
        ?: PhonePrimacy.MAIN.phoneType.value,
    otherPhoneNumber = this.phoneNumbers?.selectPhoneTriple(PhonePrimacy.OTHER)?.first,
    otherPhoneNumberRegionCodeIso31661Alpha2 =
        this.phoneNumbers?.selectPhoneTriple(PhonePrimacy.OTHER)?.second,
    otherPhoneNumberType = this.phoneNumbers?.selectPhoneTriple(PhonePrimacy.OTHER)?.third
        ?: PhonePrimacy.OTHER.phoneType.value,
    thirdPhoneNumber = this.phoneNumbers?.selectPhoneTriple(PhonePrimacy.THIRD)?.first,
    thirdPhoneNumberRegionCodeIso31661Alpha2 =
        this.phoneNumbers?.selectPhoneTriple(PhonePrimacy.THIRD)?.second,
    thirdPhoneNumberType = this.phoneNumbers?.selectPhoneTriple(PhonePrimacy.THIRD)?.third
        ?: PhonePrimacy.THIRD.phoneType.value,
    latLong = this.latLong,
)

/**
 * Keeps the input order and size, so an empty list maps to an empty list.
 */
internal fun List<AddressDto>.toAddressList() =
    this.map { it.toAddress() }

/**
 * Copies fields one to one, renaming country to regionCodeIso31661Alpha2 and city to cityName.
 * Each phone slot becomes a PhoneNumberDto with nulls turned into empty strings. Any entry with a
 * blank number, type or region is dropped, so the list holds zero to three items. Because
 * toAddress reads slots by position, an other number saved with a blank main number comes back at
 * index 0.
 */
internal fun AddressRequestBody.toAddressCreationDto() =
    AddressCreationDto(
        regionCodeIso31661Alpha2 = this.country,
        mainAddress = this.mainAddress,
        addressLine1 = this.address1,
        addressLine2 = this.address2,
        addressLine3 = this.address3,
        countyName = this.county,
        postalCode = this.postalCode,
        description = this.description,
        streetNumber = this.streetNumber,
        street = this.street,
        stateCode = this.stateCode,
        stateName = this.stateName,

        cityName = this.city,
        firstName = this.firstName,
        lastName = this.lastName,
        firstName2 = this.firstName2,
        lastName2 = this.lastName2,
        civilityCode = this.civilityCode,

        phoneNumbers = listOf(
            PhoneNumberDto(
                nationalValue = this.phoneNumber.orEmpty(),
                type = this.phoneNumberType.orEmpty(),
                regionCodeIso31661Alpha2 = this.phoneNumberCountryCode.orEmpty()
            ),
            PhoneNumberDto(
                nationalValue = this.otherPhoneNumber.orEmpty(),
                type = this.otherPhoneNumberType.orEmpty(),
                regionCodeIso31661Alpha2 = this.otherPhoneNumberCountryCode.orEmpty()
            ),
            PhoneNumberDto(
                nationalValue = this.thirdPhoneNumber.orEmpty(),
                type = this.thirdPhoneNumberType.orEmpty(),
                regionCodeIso31661Alpha2 = this.thirdPhoneNumberCountryCode.orEmpty()
            )
        ).filter { it.nationalValue.isNotBlank() && it.type.isNotBlank() && it.regionCodeIso31661Alpha2.isNotBlank() }
    )
