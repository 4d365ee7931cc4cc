/*
 * Serializable settings holding the name of a dependency field and the list of its dependent
 * values.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormFieldTypeDependentEnumDto(
    val dependencyField: String,
    @SerialName("dependentValues")
    val dependentValueList: List<FormEnumDependentValueDto>
)
