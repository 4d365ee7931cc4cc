/*
 * Models an enum field linked to another field by its section type, whose choices form a single
 * flat list. Unlike the grouped dependent variant, its selected index is resolved against the
 * whole enumValueList, and withValue copies the model with a new selection passed through
 * takeIfValid, returning null for non-enum input.
 */
package com.lanteren.android.presentation.screen.dynamicform.model.field.type

import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumValueUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.takeIfValid

data class FormFieldDependentRemoteEnumUiModel(
    val dependOnFieldWithSectionType: FormSectionTypeUiModel,
    override val enumValueList: List<FormEnumValueUiModel>,
    override val selectedEnumValue: FormEnumValueUiModel?
): FormFieldTypeUiModel.EnumBasedFormField {
    override val isEnabled: Boolean
        get() = true

    override fun getSelectedIndex(): Int? {
        return super.indexOfSelected(enumValueList)
    }

    override fun withValue(value: Any): FormFieldTypeUiModel? {
        return if (value is FormEnumValueUiModel) {
            this.copy(selectedEnumValue = value.takeIfValid())
        } else {
            null
        }
    }
}
