/*
 * Consent flags in which only the newsletter and store appointment flags accept null, while the
 * other six each require a boolean.
 */
package com.lanteren.android.data.dto.profile.twist

import kotlinx.serialization.Serializable

@Serializable
data class KisaConsentsDto(
    val newsletterPersonalData: Boolean?,
    val storeAppointmentPersonalData: Boolean?,
    val lvTermsAndUseConsent: Boolean,
    val mainPersonalDataConsent: Boolean,
    val additionalPersonalDataConsent: Boolean,
    val thirdPartiesPersonalDataConsent: Boolean,
    val promotionPersonalDataConsent: Boolean,
    val requiredAgeConsent: Boolean,
)
