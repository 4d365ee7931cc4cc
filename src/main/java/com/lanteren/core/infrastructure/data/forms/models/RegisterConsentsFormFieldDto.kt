/*
 * Maps the register form's consent JSON keys, such as privacyPolicyConsent, to nullable
 * FormFieldDto fields through kotlinx.serialization, and each field defaults to null when its key
 * is absent.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property names differ from the JSON keys, so the SerialName values, not the property names, must
 * match the payload.
 */
@Serializable
data class RegisterConsentsFormFieldDto(
    @SerialName("legacyConsents")
    val legacy: FormFieldDto? = null,

    @SerialName("allMarketingCommunicationsConsents")
    val allMarketingCommunications: FormFieldDto? = null,

    @SerialName("privacyPolicyConsent")
    val privacyPolicy: FormFieldDto? = null,

    @SerialName("marketingEmailsConsent")
    val marketEmails: FormFieldDto? = null,

    @SerialName("targetedAdvertisingConsent")
    val targetAdvertising: FormFieldDto? = null,

    @SerialName("marketingTextsConsent")
    val marketingTexts: FormFieldDto? = null
)
