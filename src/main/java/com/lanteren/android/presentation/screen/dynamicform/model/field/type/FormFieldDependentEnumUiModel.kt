/*
 * Models an enum field whose choices are split into groups, linked to another field by that
 * field's section type. The selected index comes from finding the group that holds the current
 * selection and passing that group's list to the shared indexOfSelected helper, rather than the
 * flat enumValueList. withValue swaps in a new selection through takeIfValid and leaves the groups
 * and dependency unchanged.
 */
package com.lanteren.android.presentation.screen.dynamicform.model.field.type

import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumDependentValueUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumValueUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.isSameValue
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.takeIfValid

data class FormFieldDependentEnumUiModel(
    val dependOnFieldWithSectionType: FormSectionTypeUiModel,
    val dependentValueList: List<FormEnumDependentValueUiModel>,
    override val enumValueList: List<FormEnumValueUiModel>,
    override val selectedEnumValue: FormEnumValueUiModel?
): FormFieldTypeUiModel.EnumBasedFormField {
    /**
     * Always enabled here, whatever the state of the field it depends on.
     */
    override val isEnabled: Boolean
        get() = true

    /**
     * The index is relative to the matching group, not to enumValueList; a null selection or one
     * absent from every group passes null to indexOfSelected.
     */
    override fun getSelectedIndex(): Int? {
        // The local copy lets the null check below carry into the lambda.
        val selectedEnumValueValue = selectedEnumValue
        // The dependent group whose values contain the current selection
        val dependentEnumValueValue = if (selectedEnumValueValue != null) {
            // firstOrNull takes the earliest group with a match, so if a value sits in two groups
            // the later group is never used.
            dependentValueList.firstOrNull { it.enumValueList.any { subValue -> subValue.isSameValue(selectedEnumValueValue) } }
        } else {
            null
        }

        val valueToCompare = dependentEnumValueValue?.enumValueList

        return super.indexOfSelected(valueToCompare)
    }

    override fun withValue(value: Any): FormFieldTypeUiModel? {
        return if (value is FormEnumValueUiModel) {
            // Only the selection changes; copy keeps the dependency and both lists, and any
            // non-enum input yields null instead.
            this.copy(selectedEnumValue = value.takeIfValid())
        } else {
            null
        }
    }
}
