/*
 * Translates consent data between the network DTOs and the domain model in both directions.
 * Incoming UserConsentsDto becomes UserConsents, with the kisa part going through toKisaConsents.
 * Outgoing registration consents become a RegisterConsentsDto, where most unanswered yes/no
 * consents default to false. Outgoing patches become patch DTOs that carry every null through
 * unchanged. On every path a kisa or marketing section that is null on input stays null on output.
 */
package com.lanteren.android.data.dto.profile

import com.lanteren.android.data.dto.authentication.common.RegisterConsentsDto
import com.lanteren.android.data.dto.profile.twist.KisaConsentsDto
import com.lanteren.android.data.dto.profile.twist.KisaConsentsPatchDto
import com.lanteren.android.data.dto.profile.twist.MarketingConsentsDto
import com.lanteren.android.data.dto.profile.twist.MarketingConsentsPatchDto
import com.lanteren.android.data.dto.profile.twist.UserConsentsDto
import com.lanteren.android.data.dto.profile.twist.UserConsentsPatchDto
import com.lanteren.foundation.model.domain.model.account.consent.KisaConsents
import com.lanteren.foundation.model.domain.model.account.consent.MarketingConsents
import com.lanteren.foundation.model.domain.model.account.consent.UserConsents
import com.lanteren.foundation.model.domain.model.account.consent.UserConsentsPatch
import com.lanteren.foundation.model.domain.model.authentication.RegisterConsents

/**
 * Drops the "Consent" suffix from six field names and copies every value as it is, with no
 * defaults applied.
 */
internal fun KisaConsentsDto.toKisaConsents(): KisaConsents = KisaConsents(
    newsletterPersonalData = newsletterPersonalData,
    storeAppointmentPersonalData = storeAppointmentPersonalData,
    lvTermsAndUse = lvTermsAndUseConsent,
    mainPersonalData = mainPersonalDataConsent,
    additionalPersonalData = additionalPersonalDataConsent,
    thirdPartiesPersonalData = thirdPartiesPersonalDataConsent,
    promotionPersonalData = promotionPersonalDataConsent,
    requiredAge = requiredAgeConsent,
)


/**
 * Either section may be absent independently, so a DTO with only marketing gives UserConsents with
 * kisa null.
 */
internal fun UserConsentsDto.toUserConsents(): UserConsents = UserConsents (
    kisa = kisa?.toKisaConsents(),
    marketing = marketing?.let {
        // The six marketing opt-ins are copied without defaults, so an unanswered flag stays null
        // in the domain model.
        MarketingConsents(
            isOptInToReceiveCalls = it.isOptInToReceiveCalls,
            isOptInToReceiveMails = it.isOptInToReceiveMails,
            isOptInToReceiveNewsletterEmails = it.isOptInToReceiveNewsletterEmails,
            isOptInToReceiveSms = it.isOptInToReceiveSms,
            isOptInToReceiveMarketingSms = it.isOptInToReceiveMarketingSms,
            isOptInToReceivePartnerEmails = it.isOptInToReceivePartnerEmails,
        )
    },
)


/**
 * privacyPolicy is copied directly, while kisa and marketing are null whenever userConsents itself
 * or that section is null.
 */
fun RegisterConsents.toRegisterConsentsDto(): RegisterConsentsDto = RegisterConsentsDto(
    privacyPolicy = privacyPolicy,
    kisa = userConsents?.kisa?.let {
        // The two personal-data fields pass through as they are, but the six consent flags become
        // false when unanswered; for example requiredAge = null is sent as requiredAgeConsent =
        // false.
        KisaConsentsDto(
            newsletterPersonalData = it.newsletterPersonalData,
            storeAppointmentPersonalData = it.storeAppointmentPersonalData,
            lvTermsAndUseConsent = it.lvTermsAndUse ?: false,
            mainPersonalDataConsent = it.mainPersonalData ?: false,
            additionalPersonalDataConsent = it.additionalPersonalData ?: false,
            thirdPartiesPersonalDataConsent = it.thirdPartiesPersonalData ?: false,
            promotionPersonalDataConsent = it.promotionPersonalData ?: false,
            requiredAgeConsent = it.requiredAge ?: false,
        )
    },
    marketing = userConsents?.marketing?.let {
        // Marketing SMS and partner e-mails are passed through without a default, unlike calls,
        // mails, SMS and newsletter, which become false when unanswered.
        MarketingConsentsDto(
            isOptInToReceiveCalls = it.isOptInToReceiveCalls ?: false,
            isOptInToReceiveMails = it.isOptInToReceiveMails ?: false,
            isOptInToReceiveNewsletterEmails = it.isOptInToReceiveNewsletterEmails ?: false,
            isOptInToReceiveSms = it.isOptInToReceiveSms ?: false,
            isOptInToReceiveMarketingSms = it.isOptInToReceiveMarketingSms,
            isOptInToReceivePartnerEmails = it.isOptInToReceivePartnerEmails,
        )
    },
)


/**
 * Unlike registration, no field is defaulted here, so a value left null in the patch stays null in
 * the DTO and can be told apart from an explicit false.
 */
fun UserConsentsPatch.toUserConsentsPatchDto(): UserConsentsPatchDto = UserConsentsPatchDto(
    kisa = kisa?.let {
        // Same renaming as toKisaConsents but in the outgoing direction, with every value nullable
        // and passed as it is.
        KisaConsentsPatchDto(
            newsletterPersonalData = it.newsletterPersonalData,
            storeAppointmentPersonalData = it.storeAppointmentPersonalData,
            lvTermsAndUseConsent = it.lvTermsAndUse,
            mainPersonalDataConsent = it.mainPersonalData,
            additionalPersonalDataConsent = it.additionalPersonalData,
            thirdPartiesPersonalDataConsent = it.thirdPartiesPersonalData,
            promotionPersonalDataConsent = it.promotionPersonalData,
            requiredAgeConsent = it.requiredAge,
        )
    },
    marketing = marketing?.let {
        // All six marketing flags are copied as they are, including nulls.
        MarketingConsentsPatchDto(
            isOptInToReceiveCalls = it.isOptInToReceiveCalls,
            isOptInToReceiveMails = it.isOptInToReceiveMails,
            isOptInToReceiveNewsletterEmails = it.isOptInToReceiveNewsletterEmails,
            isOptInToReceiveSms = it.isOptInToReceiveSms,
            isOptInToReceiveMarketingSms = it.isOptInToReceiveMarketingSms,
            isOptInToReceivePartnerEmails = it.isOptInToReceivePartnerEmails,
        )
    }
)
