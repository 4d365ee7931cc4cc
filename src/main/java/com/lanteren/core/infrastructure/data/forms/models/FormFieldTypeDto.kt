/*
 * Serializable form field type with six nullable variant slots, each defaulting to null so that
 * missing keys decode as null.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Explicit serial names fix the keys for the enum and boolean slots.
 */
@Serializable
data class FormFieldTypeDto(
    val freeform: FormFieldTypeFreeformDto? = null,
    val readOnlyEnum: FormFieldTypeReadOnlyEnumDto? = null,
    val dependentEnum: FormFieldTypeDependentEnumDto? = null,
    @SerialName("enum")
    val enum: FormFieldTypeEnumDto? = null,
    val dependentRemoteEnum: FormFieldTypeDependentRemoteEnumDto? = null,
    @SerialName("boolean")
    val boolean: FormFieldTypeBooleanDto? = null,
)
