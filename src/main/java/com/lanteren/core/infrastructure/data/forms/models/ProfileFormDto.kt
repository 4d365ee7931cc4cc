/*
 * Describes a profile form for kotlinx serialization, where the identifier, civility and name
 * fields are required and the other fields decode to null when their keys are absent.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The phoneNumbers property maps to the JSON key "phone" instead of its property name.
 */
@Serializable
data class ProfileFormDto(
    val identifier: String,
    val civility: FormFieldDto,
    val firstName: FormFieldDto,
    val lastName: FormFieldDto,
    val firstName2: FormFieldDto? = null,
    val lastName2: FormFieldDto? = null,
    val vatCode: FormFieldDto? = null,
    val branchID: FormFieldDto? = null,
    @SerialName("phone")
    val phoneNumbers: FormFieldPhoneDto? = null,
)
