/*
 * Converts profile data from two sources, a stored ProfileEntity and a network ProfileDto, into
 * the domain Profile. Both paths share entityToProfileId to turn an identifier and its type tag
 * into a Profile.Id variant, and both wrap the optional contact, batch-auth and account ids only
 * when they are non-null. The entity path takes its fields as stored, maps each stored address and
 * always leaves contactability null. The DTO path replaces missing names, login and email with
 * empty strings, takes the civility code from its caller and reads one consent flag from a
 * separate UserConsentsDto. It also picks the mobile number out of a list of phone numbers.
 */
package com.lanteren.android.data.dto.profile

import com.lanteren.android.data.database.entity.profile.ProfileEntity
import com.lanteren.android.data.dto.profile.twist.UserConsentsDto
import com.lanteren.foundation.model.domain.model.account.PhoneNumber
import com.lanteren.foundation.model.domain.model.account.address.AddressId
import com.lanteren.foundation.model.domain.model.account.PhoneNumberType
import com.lanteren.foundation.model.domain.model.account.consent.Contactability
import com.lanteren.foundation.model.domain.model.profile.Address
import com.lanteren.foundation.model.domain.model.profile.Profile

/**
 * The tag comparison is exact and case-sensitive, and a typed id is produced only when the
 * identifier is also non-null; for example ("123", "other"), (null, "atg") and ("123", null) all
 * yield Profile.Id.Empty.
 */
fun entityToProfileId(identifier: String?, identifierType: String?): Profile.Id = when {
    (identifierType == "atg") && (identifier != null) -> Profile.Id.AtgId(identifier)
    (identifierType == "salesforce") && (identifier != null) -> Profile.Id.SalesforceId(identifier)
    else -> Profile.Id.Empty
}

/**
 * initials is filled from the entity's displayName, and contactability is set to null on this path
 * whatever the entity holds.
 */
fun ProfileEntity.entityToProfile(): Profile = Profile (
    identifier = entityToProfileId(identifier, identifierType),
    login = login,
    firstName = firstName,
    firstName2 = firstName2,
    lastName = lastName,
    lastName2 = lastName2,
    email = email,
    civilityCode = civilityCode,
    addressList = addressList.map {
        // Every address field is copied one-to-one; only the identifier is wrapped.
        Address(
            addressId = AddressId(it.identifier),
            description = it.description,
            civilityCode = it.civilityCode,
            firstName = it.firstName,
            lastName = it.lastName,
            firstName2 = it.firstName2,
            lastName2 = it.lastName2,
            address1 = it.address1,
            address2 = it.address2,
            address3 = it.address3,
            streetNumber = it.streetNumber,
            street = it.street,
            county = it.county,
            city = it.city,
            postalCode = it.postalCode,
            state = it.state,
            displayStateName = it.displayStateName,
            regionCodeIso31661Alpha2 = it.regionCodeIso31661Alpha2,
            displayCountryName = it.displayCountryName,
            companyName = it.companyName,
            phoneNumberInternational = it.phoneNumberInternational,
            phoneNumber = it.phoneNumber,
            phoneNumberRegionCodeIso31661Alpha2 = it.phoneNumberRegionCodeIso31661Alpha2,
            phoneNumberType = it.phoneNumberType,
            displayPhoneNumber = it.displayPhoneNumber,
            otherPhoneNumberInternational = it.otherPhoneNumberInternational,
            otherPhoneNumber = it.otherPhoneNumber,
            otherPhoneNumberRegionCodeIso31661Alpha2 = it.otherPhoneNumberRegionCodeIso31661Alpha2,
            otherPhoneNumberType = it.otherPhoneNumberType,
            displayOtherPhoneNumber = it.displayOtherPhoneNumber,
            thirdPhoneNumberInternational = it.thirdPhoneNumberInternational,
            thirdPhoneNumber = it.thirdPhoneNumber,
            thirdPhoneNumberRegionCodeIso31661Alpha2 = it.thirdPhoneNumberRegionCodeIso31661Alpha2,
            thirdPhoneNumberType = it.thirdPhoneNumberType,
            displayThirdPhoneNumber = it.displayThirdPhoneNumber,
            latLong = it.latLong,
            isMain = it.isMain,
        )
    },
    taxId = taxId,
    branchId = branchId,
    contactId = contactId?.let(Profile::ContactId),
    batchAuthKey = batchAuthKey?.let(Profile::BatchAuthKey),
    accountId = accountId?.let(Profile::AccountId),
    kisaStoreAppointmentPersonalData = kisaStoreAppointmentPersonalData,
    contactability = null,
    mobilePhoneNumber = mobilePhoneNumber?.let {
        // Built only when the entity has a mobile number; its stored type is turned back into the
        // enum below.
        PhoneNumber(
            nationalValue = it.nationalValue,
            type = with (it.type) {
                // Each branch compares the stored type with an enum constant's value, so a value
                // that matches none of the three becomes UNKNOWN instead of failing the mapping.
                when (this) {
                    PhoneNumberType.MOBILE.value -> PhoneNumberType.MOBILE
                    PhoneNumberType.HOME.value -> PhoneNumberType.HOME
                    PhoneNumberType.WORK.value -> PhoneNumberType.WORK
                    else -> PhoneNumberType.UNKNOWN
                }
            },
            regionCodeIso31661Alpha2 = it.regionCodeIso31661Alpha2,
        )
    },
    initials = displayName,
)


/**
 * civilityCode comes from the hotfixCivilityCode argument, not from the DTO, and taxId comes from
 * vatCode; kisaStoreAppointmentPersonalData is null when the consents DTO has no kisa section.
 */
internal fun ProfileDto.dtoToProfile(
    userConsentsDto: UserConsentsDto,
    hotfixCivilityCode: String,
): Profile = Profile (
    identifier = entityToProfileId(identifier, identifierType),
    login = login.orEmpty(),
    firstName = firstName.orEmpty(),
    firstName2 = firstName2,
    lastName = lastName.orEmpty(),
    lastName2 = lastName2,
    email = email.orEmpty(),
    civilityCode = hotfixCivilityCode,
    taxId = vatCode,
    branchId = branchID,
    contactId = contactId?.let(Profile::ContactId),
    batchAuthKey = batchAuthKey?.let(Profile::BatchAuthKey),
    accountId = accountId?.let(Profile::AccountId),
    kisaStoreAppointmentPersonalData = userConsentsDto.kisa?.storeAppointmentPersonalData,
    contactability = contactability?.let {
        // Only built when the DTO carries a contactability block; the mail, phone, sms and
        // newsletter flags map one-to-one onto the domain names.
        Contactability(
            contactableByMail = it.mail,
            contactableByPhone = it.phone,
            contactableBySms = it.sms,
            subscribedInNewsletter = it.newsletter,
        )
    },
    mobilePhoneNumber = phoneNumbers?.firstOrNull {
        // Takes the first entry whose type equals the mobile value; a null list or a list with no
        // mobile entry leaves mobilePhoneNumber null, and later mobile entries are ignored.
        it.type == PhoneNumberType.MOBILE.value
    }?.let {
        PhoneNumber(
            nationalValue = it.nationalValue,
            type = with (it.type) {
                // Because the filter above only lets a mobile entry through, this branch always
                // resolves to MOBILE on this path; the other branches mirror the entity mapping.
                when (this) {
                    PhoneNumberType.MOBILE.value -> PhoneNumberType.MOBILE
                    PhoneNumberType.HOME.value -> PhoneNumberType.HOME
                    PhoneNumberType.WORK.value -> PhoneNumberType.WORK
                    else -> PhoneNumberType.UNKNOWN
                }
            },
            regionCodeIso31661Alpha2 = it.regionCodeIso31661Alpha2,
        )
    },
    initials = initials,
)
