/*
 * Serializable data pairing a dependency field name with an identifier string.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.Serializable

@Serializable
data class FormFieldTypeDependentRemoteEnumDto(val dependencyField: String, val identifier: String)
