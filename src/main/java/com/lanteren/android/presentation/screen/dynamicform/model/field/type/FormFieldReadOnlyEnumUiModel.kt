/*
 * Presents one fixed enum choice as an always-disabled field whose option list is just that
 * choice.
 */
package com.lanteren.android.presentation.screen.dynamicform.model.field.type

import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumValueUiModel

data class FormFieldReadOnlyEnumUiModel(
    override val selectedEnumValue: FormEnumValueUiModel
) : FormFieldTypeUiModel.EnumBasedFormField {

    /**
     * Single entry, so getSelectedIndex gives 0, or null when the value's identifier and
     * displayValue are both blank.
     */
    override val enumValueList: List<FormEnumValueUiModel> = listOf(selectedEnumValue)
    override val isEnabled: Boolean get() = false

    override fun getSelectedIndex() = indexOfSelected(enumValueList)

    override fun withValue(value: Any): FormFieldTypeUiModel? =
        when (value) {
            is FormEnumValueUiModel -> FormFieldReadOnlyEnumUiModel(selectedEnumValue = value)
            else -> null
        }
}
