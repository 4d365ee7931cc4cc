/*
 * An enum field type that names a dependency field and keeps one choice list for each dependency
 * value.
 */
package com.lanteren.foundation.model.domain.model.forms

data class FormFieldDependentEnum(
    val dependencyField: String,
    val dependentValueList: List<FormEnumDependentValue>
) : FormFieldType()
