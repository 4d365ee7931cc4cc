/*
 * Enum choices tied to a dependencyValue, serialized under keys "enum" and "defaultValue"; a
 * missing default decodes as null.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormEnumDependentValueDto(
    val dependencyValue: String,
    @SerialName("enum")
    val enumValueList: List<FormEnumValueDto>,
    @SerialName("defaultValue")
    val defaultEnumValue: FormEnumValueDto? = null,
)
