/*
 * Groups an enum option list and its selection under the dependency value they belong to.
 */
package com.lanteren.android.presentation.screen.dynamicform.model.field.type.value

data class FormEnumDependentValueUiModel(
    val dependencyValue: String,
    val enumValueList: List<FormEnumValueUiModel>,
    val selectedEnumValue: FormEnumValueUiModel?
)
