/*
 * Serializable freeform field settings; validationRegExp and the default input from "defaultValue"
 * both fall back to null when missing.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormFieldTypeFreeformDto(
    val validationRegExp: String? = null,
    @SerialName("defaultValue") val defaultUserInput: String? = null,
)
