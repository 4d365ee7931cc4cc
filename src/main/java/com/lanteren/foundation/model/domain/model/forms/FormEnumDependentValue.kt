/*
 * Holds the enum choices, plus an optional default, that belong to one dependencyValue.
 */
package com.lanteren.foundation.model.domain.model.forms

data class FormEnumDependentValue(
    val dependencyValue: String,
    val enumValueList: List<FormEnumValue>,
    val defaultEnumValue: FormEnumValue?
)
