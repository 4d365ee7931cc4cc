/*
 * Serializable form field: mandatory flag, integer order and a FormFieldTypeDto type.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.Serializable

@Serializable
data class FormFieldDto(
    val isMandatory: Boolean,
    val order: Int,
    val type: FormFieldTypeDto,
)
