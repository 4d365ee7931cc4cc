/*
 * Models a plain enum field with no dependency: a flat list of choices and an optional selection,
 * always enabled, with its index resolved against the whole list.
 */
package com.lanteren.android.presentation.screen.dynamicform.model.field.type

import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumValueUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.takeIfValid

data class FormFieldEnumUiModel(
    override val selectedEnumValue: FormEnumValueUiModel?,
    override val enumValueList: List<FormEnumValueUiModel>,
) : FormFieldTypeUiModel.EnumBasedFormField {
    override val isEnabled: Boolean
        get() = true

    override fun getSelectedIndex(): Int? {
        return super.indexOfSelected(enumValueList)
    }

    override fun withValue(value: Any): FormFieldTypeUiModel? {
        return if (value is FormEnumValueUiModel) {
            // Builds a fresh instance rather than calling copy; enumValueList carries over and
            // only the selection is replaced.
            FormFieldEnumUiModel(
                selectedEnumValue = value.takeIfValid(),
                enumValueList = enumValueList
            )
        } else {
            null
        }
    }
}
