package com.lanteren.android.data.dto.profile.twist

import kotlinx.serialization.Serializable

/**
 * KISA and marketing consent buckets of a user.
 */
@Serializable
data class UserConsentsDto(
    val kisa: KisaConsentsDto? = null,
    val marketing: MarketingConsentsDto? = null,
) {
    /**
     * Both buckets are set and every flag is an explicit false, so the value encodes as full
     * denial rather than absent buckets, which the null defaults of the constructor would give.
     */
    companion object {
        /** Every consent denied. */
        val DENIED = UserConsentsDto(
            kisa = KisaConsentsDto(
                tos = false,
                kisa7 = false,
                guest = false,
                sms = false,
                push = false,
                email = false,
                directMail = false,
                phoneCall = false,
            ),
            marketing = MarketingConsentsDto(
                email = false,
                push = false,
                sms = false,
                directMail = false,
                phone = false,
                other = false,
            ),
        )
    }
}
