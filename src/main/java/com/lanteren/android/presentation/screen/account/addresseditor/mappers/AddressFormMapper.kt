/*
 * Turns stored profile and address data into the initial values of dynamic-form fields.
 * mapAddressField picks the Address property for each section type. Country and state become
 * FormEnumValueUiModel pairs, and civility is translated through a mapping list. The profile
 * mapper reuses mapAddressField for its address sections.
 */
package com.lanteren.android.presentation.screen.account.addresseditor.mappers

import com.lanteren.android.presentation.screen.dynamicform.model.ext.normalizeValue
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel.*
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumValueUiModel
import com.lanteren.foundation.model.domain.extensions.nullIfBlank
import com.lanteren.foundation.model.domain.model.forms.Civility
import com.lanteren.foundation.model.domain.model.profile.Address

/**
 * Returns the civility of the first entry whose dtoValue equals the code, so on duplicates the
 * earliest entry wins. It returns null when nothing matches, and the result passes through
 * nullIfBlank.
 */
fun mapCivilityValue(
    civilityCodeDto: String,
    civilityMappingList: List<Civility>
): String? {
    return civilityMappingList
        .firstOrNull { it.dtoValue == civilityCodeDto }
        ?.civility
        .nullIfBlank()
}

@Suppress("CyclomaticComplexMethod")
internal fun FormSectionTypeUiModel.mapAddressField(
    address: Address,
    addressCivilitiesMapping: List<Civility>
): Any? {
    // Every result, including null for sections not listed, goes through normalizeValue before it
    // is returned.
    return normalizeValue(when (this) {
        COUNTY -> address.county
        FIRSTNAME1 -> address.firstName
        LASTNAME1 -> address.lastName
        FIRSTNAME2 -> address.firstName2
        LASTNAME2 -> address.lastName2
        STREET_NUMBER -> address.streetNumber
        STREET -> address.street
        ADDRESS1 -> address.address1
        ADDRESS2 -> address.address2
        ADDRESS3 -> address.address3
        POSTAL_CODE -> address.postalCode
        CITY -> address.city
        // The first argument is displayCountryName unless it is blank, in which case it is the
        // region code. The second argument is always the region code, so a blank name with "FR"
        // gives ("FR", "FR").
        COUNTRY -> FormEnumValueUiModel(address.displayCountryName.nullIfBlank() ?: address.regionCodeIso31661Alpha2, address.regionCodeIso31661Alpha2)
        PHONE_NUMBER1 -> address.phoneNumber
        PHONE_NUMBER_COUNTRY1 -> address.phoneNumberRegionCodeIso31661Alpha2
        PHONE_NUMBER_TYPE1 -> address.phoneNumberType
        PHONE_NUMBER2 -> address.otherPhoneNumber
        PHONE_NUMBER_COUNTRY2 -> address.otherPhoneNumberRegionCodeIso31661Alpha2
        PHONE_NUMBER_TYPE2 -> address.otherPhoneNumberType
        PHONE_NUMBER3 -> address.thirdPhoneNumber
        PHONE_NUMBER_COUNTRY3 -> address.thirdPhoneNumberRegionCodeIso31661Alpha2
        PHONE_NUMBER_TYPE3 -> address.thirdPhoneNumberType
        // When state is null, the whole value is null and no enum value is built.
        STATE -> address.state?.let { state -> FormEnumValueUiModel(address.displayStateName.nullIfBlank() ?: state, state) }
        CIVILITY -> mapCivilityValue(address.civilityCode, addressCivilitiesMapping)
        DESCRIPTION -> address.description
        else -> null
    })
}
