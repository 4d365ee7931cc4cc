/*
 * Fills dynamic-form field values from a Profile. Name, email, tax and civility sections read the
 * profile directly. Phone-slot-1 sections prefer the mobile phone when useMobilePhone is true.
 * Address and other phone sections read the main address through mapAddressField, but only when
 * fillMainAddress is true. Every value goes through normalizeValue.
 */
package com.lanteren.android.presentation.screen.account.addresseditor.mappers

import com.lanteren.android.presentation.screen.dynamicform.model.ext.normalizeValue
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel.*
import com.lanteren.foundation.model.domain.model.forms.Civility
import com.lanteren.foundation.model.domain.model.profile.Profile

@Suppress("CyclomaticComplexMethod")
fun FormSectionTypeUiModel.mapProfileField(
    profile: Profile,
    civilityMappingList: List<Civility>,
    fillMainAddress: Boolean,
    useMobilePhone: Boolean
): Any? {
    return normalizeValue(when (this) {
        FIRSTNAME1 -> profile.firstName
        LASTNAME1 -> profile.lastName
        FIRSTNAME2 -> profile.firstName2
        LASTNAME2 -> profile.lastName2
        BRANCH_ID -> profile.branchId
        EMAIL -> profile.email
        VAT_CODE -> profile.taxId
        CIVILITY -> mapCivilityValue(profile.civilityCode, civilityMappingList)
        // Without a mobile value the fallback is a lambda reading the main address
        PHONE_NUMBER1 -> profile
            .mobilePhoneNumber
            ?.takeIf { useMobilePhone }
            ?.nationalValue
            ?: run {
                // The fallback calls mapAddressField on the same section receiver, so
                // PHONE_NUMBER1 reads the main address's phoneNumber. With useMobilePhone false
                // and fillMainAddress true the address phone is used, and with both flags false
                // the result is null.
                profile
                    .takeIf { fillMainAddress }
                    ?.mainAddress
                    ?.let { mapAddressField(it, civilityMappingList) }
            }
        // The same fallback applies when the mobile phone exists but its region code is null.
        PHONE_NUMBER_COUNTRY1 -> profile
            .mobilePhoneNumber
            ?.takeIf { useMobilePhone }
            ?.regionCodeIso31661Alpha2
            ?: run {
                profile
                    .takeIf { fillMainAddress }
                    ?.mainAddress
                    ?.let { mapAddressField(it, civilityMappingList) }
            }
        PHONE_NUMBER_TYPE1 -> profile
            .mobilePhoneNumber
            ?.takeIf { useMobilePhone }
            ?.type
            ?: run {
                profile
                    .takeIf { fillMainAddress }
                    ?.mainAddress
                    ?.let { mapAddressField(it, civilityMappingList) }
            }
        // BIRTHDATE and PHONE_BLOC are delegated here, but mapAddressField has no branch for them,
        // so they resolve to null. Delegated values are normalized once inside mapAddressField and
        // again by the outer normalizeValue.
        ADDRESS1,
        ADDRESS2,
        ADDRESS3,
        BIRTHDATE,
        CITY,
        COUNTRY,
        COUNTY,
        DESCRIPTION,
        PHONE_BLOC,
        PHONE_NUMBER_COUNTRY2,
        PHONE_NUMBER_COUNTRY3,
        PHONE_NUMBER_TYPE2,
        PHONE_NUMBER_TYPE3,
        PHONE_NUMBER2,
        PHONE_NUMBER3,
        POSTAL_CODE,
        STATE,
        STREET,
        STREET_NUMBER -> profile
            .takeIf { fillMainAddress }
            ?.mainAddress
            ?.let { mapAddressField(it, civilityMappingList) }
        else -> null
    })
}
