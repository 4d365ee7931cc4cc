/*
 * Read-only enum field holding one fixed value; "value" has no default, so it must be present.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.Serializable

@Serializable
data class FormFieldTypeReadOnlyEnumDto(
    val value: FormEnumValueDto,
)
