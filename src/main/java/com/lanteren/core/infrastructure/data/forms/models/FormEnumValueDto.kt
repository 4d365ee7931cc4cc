/*
 * Enum option: display text plus an optional identifier, defaulting to null.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.Serializable

@Serializable
data class FormEnumValueDto(
    val displayValue: String,
    val identifier: String? = null,
)
