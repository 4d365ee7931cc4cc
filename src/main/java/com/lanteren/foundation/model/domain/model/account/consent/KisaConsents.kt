/*
 * Serializable set of eight nullable consent flags. Each flag is a Boolean?, so an absent answer
 * stays distinct from a refusal (false).
 */
package com.lanteren.foundation.model.domain.model.account.consent

import kotlinx.serialization.Serializable

@Serializable
data class KisaConsents(
    val newsletterPersonalData: Boolean?,
    val storeAppointmentPersonalData: Boolean?,
    val lvTermsAndUse: Boolean?,
    val mainPersonalData: Boolean?,
    val additionalPersonalData: Boolean?,
    val thirdPartiesPersonalData: Boolean?,
    val promotionPersonalData: Boolean?,
    val requiredAge: Boolean?,
)
