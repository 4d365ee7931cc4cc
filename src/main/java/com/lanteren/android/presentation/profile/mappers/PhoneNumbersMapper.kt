/*
 * Converts domain phone numbers into UI models and builds a display string from the region's
 * dialing code and the national digits. The private type mapper turns every type other than
 * mobile, home or work into UNKNOWN.
 */
package com.lanteren.android.presentation.profile.mappers

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.lanteren.android.presentation.profile.models.PhoneNumberTypeUiModel
import com.lanteren.android.presentation.profile.models.PhoneNumberUiModel
import com.lanteren.foundation.model.domain.model.account.PhoneNumber
import com.lanteren.foundation.model.domain.model.account.PhoneNumberType

/**
 * libphonenumber gives the dialing code for the region, so region "FR" with national value
 * "612345678" becomes "+33 612345678". The national digits are not checked or reformatted.
 */
internal fun PhoneNumber.toPhoneNumberUiModel(): PhoneNumberUiModel {
    return PhoneNumberUiModel(
        nationalValue = nationalValue,
        type = type.toPhoneNumberTypeUiModel(),
        regionCodeIso31661Alpha2 = regionCodeIso31661Alpha2,
        // Unsupported region codes yield a country code of 0
        formattedPhoneNumber = "+${PhoneNumberUtil.getInstance().getCountryCodeForRegion(regionCodeIso31661Alpha2)} $nationalValue",
    )
}

private fun PhoneNumberType.toPhoneNumberTypeUiModel(): PhoneNumberTypeUiModel {
    // The else branch sends domain types added later to UNKNOWN instead of failing to compile.
    return when (this) {
        PhoneNumberType.MOBILE -> PhoneNumberTypeUiModel.MOBILE
        PhoneNumberType.HOME -> PhoneNumberTypeUiModel.HOME
        PhoneNumberType.WORK -> PhoneNumberTypeUiModel.WORK
        else -> PhoneNumberTypeUiModel.UNKNOWN
    }
}
