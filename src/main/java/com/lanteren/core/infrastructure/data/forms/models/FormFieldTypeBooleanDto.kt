/*
 * Boolean form field settings; defaultValue becomes null when the serialized input omits it.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.Serializable

@Serializable
data class FormFieldTypeBooleanDto(
    val defaultValue: Boolean? = null
)
