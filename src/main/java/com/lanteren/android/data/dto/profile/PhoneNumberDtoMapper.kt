/*
 * Converts a domain PhoneNumber into PhoneNumberDto, copying the national value and region code
 * unchanged.
 */
package com.lanteren.android.data.dto.profile

import com.lanteren.foundation.model.domain.model.account.PhoneNumber
import com.lanteren.foundation.model.domain.model.account.PhoneNumberType

fun PhoneNumber.toPhoneNumberDto(): PhoneNumberDto {
    return PhoneNumberDto(
        nationalValue = this.nationalValue,
        type =
            when (this.type.value) {
                // Only MOBILE, HOME and WORK value strings pass through, and any other type value
                // is sent as PhoneNumberType.UNKNOWN's value.
                PhoneNumberType.MOBILE.value -> PhoneNumberType.MOBILE.value
                PhoneNumberType.HOME.value -> PhoneNumberType.HOME.value
                PhoneNumberType.WORK.value -> PhoneNumberType.WORK.value
                else -> PhoneNumberType.UNKNOWN.value
            },
        regionCodeIso31661Alpha2 = this.regionCodeIso31661Alpha2,
    )
}
