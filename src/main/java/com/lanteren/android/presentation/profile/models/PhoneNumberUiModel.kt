/*
 * Display-ready phone number. Every field has a default, so an empty instance is a mobile number
 * with blank strings.
 */
package com.lanteren.android.presentation.profile.models

data class PhoneNumberUiModel(
    val nationalValue: String = "",
    val type: PhoneNumberTypeUiModel = PhoneNumberTypeUiModel.MOBILE,
    val regionCodeIso31661Alpha2: String = "",
    val formattedPhoneNumber: String = "",
)
