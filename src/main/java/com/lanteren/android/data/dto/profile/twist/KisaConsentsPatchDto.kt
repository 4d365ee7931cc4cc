package com.lanteren.android.data.dto.profile.twist

import kotlinx.serialization.Serializable

/**
 * KISA consents to update; a null entry is left out of the update.
 */
@Serializable
data class KisaConsentsPatchDto(
    val newsletterPersonalData: Boolean? = null,
    val storeAppointmentPersonalData: Boolean? = null,
    val lvTermsAndUseConsent: Boolean? = null,
    val mainPersonalDataConsent: Boolean? = null,
    val additionalPersonalDataConsent: Boolean? = null,
    val thirdPartiesPersonalDataConsent: Boolean? = null,
    val promotionPersonalDataConsent: Boolean? = null,
    val requiredAgeConsent: Boolean? = null,
)
