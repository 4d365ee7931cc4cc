/*
 * Groups a phone number's national value, its PhoneNumberType and a region code string.
 */
package com.lanteren.foundation.model.domain.model.account

data class PhoneNumber(
    val nationalValue: String,
    val type: PhoneNumberType,
    val regionCodeIso31661Alpha2: String
)
