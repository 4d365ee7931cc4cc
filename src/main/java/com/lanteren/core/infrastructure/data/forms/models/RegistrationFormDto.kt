/*
 * Carries a registration form's serializable shape, with an identifier string and one field object
 * for each input, including phone and consents.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.Serializable

/**
 * Because firstName2 and lastName2 default to null, kotlinx.serialization treats them as optional
 * when decoding, so input without them still decodes.
 */
@Serializable
data class RegistrationFormDto(
    val identifier: String,
    val email: FormFieldDto,
    val password: FormFieldDto,
    val confirmPassword: FormFieldDto,
    val civility: FormFieldDto,
    val firstName: FormFieldDto,
    val lastName: FormFieldDto,
    val firstName2: FormFieldDto? = null,
    val lastName2: FormFieldDto? = null,
    val birthDate: FormFieldDto,
    val country: FormFieldDto,
    val phone: FormFieldPhoneDto,
    val consents: RegisterConsentsFormFieldDto
)
