/*
 * Consents part of the complete profile form; the privacy policy field defaults to null, so input
 * may omit it.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.Serializable

@Serializable
data class CompleteProfileConsentsFormFieldDto(
    val privacyPolicyConsent: FormFieldDto? = null,
)
