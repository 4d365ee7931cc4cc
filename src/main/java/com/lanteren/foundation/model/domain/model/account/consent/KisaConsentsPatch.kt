/*
 * Same eight consent flags as KisaConsents, each defaulting to null, so
 * KisaConsentsPatch(requiredAge = true) names one flag and leaves seven null.
 */
package com.lanteren.foundation.model.domain.model.account.consent

data class KisaConsentsPatch(
    val newsletterPersonalData: Boolean? = null,
    val storeAppointmentPersonalData: Boolean? = null,
    val lvTermsAndUse: Boolean? = null,
    val mainPersonalData: Boolean? = null,
    val additionalPersonalData: Boolean? = null,
    val thirdPartiesPersonalData: Boolean? = null,
    val promotionPersonalData: Boolean? = null,
    val requiredAge: Boolean? = null,
)
