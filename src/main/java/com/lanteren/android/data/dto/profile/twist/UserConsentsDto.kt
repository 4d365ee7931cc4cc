/*
 * Holds a user's consents as two optional groups, KISA and marketing, each defaulting to null so
 * that either may be absent when the object is built or decoded. The companion supplies one preset
 * in which both groups are present and every flag is false.
 */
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
     * DENIED is built once with the companion object and shared by all callers. Because this is a
     * data class, DENIED.copy(marketing = …) replaces one group while the other stays fully
     * denied.
     */
    companion object {
        /** Every consent denied. */
        val DENIED = UserConsentsDto(
            kisa = KisaConsentsDto(
                newsletterPersonalData = false,
                storeAppointmentPersonalData = false,
                lvTermsAndUseConsent = false,
                mainPersonalDataConsent = false,
                additionalPersonalDataConsent = false,
                thirdPartiesPersonalDataConsent = false,
                promotionPersonalDataConsent = false,
                requiredAgeConsent = false,
            ),
            marketing = MarketingConsentsDto(
                isOptInToReceiveCalls = false,
                isOptInToReceiveMails = false,
                isOptInToReceiveNewsletterEmails = false,
                isOptInToReceiveSms = false,
                isOptInToReceiveMarketingSms = false,
                isOptInToReceivePartnerEmails = false,
            ),
        )
    }
}
