/*
 * Serializable enum field settings: the choices come from "values", and the default choice from
 * "defaultValue" is null when absent.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormFieldTypeEnumDto(
    @SerialName("values") val enumValueList: List<FormEnumValueDto>,
    @SerialName("defaultValue") val defaultEnumValue: FormEnumValueDto? = null,
)
