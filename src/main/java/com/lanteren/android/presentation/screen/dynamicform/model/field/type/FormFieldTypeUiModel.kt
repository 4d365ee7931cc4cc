/*
 * Sealed set of form field type models; withValue returns a new model, or null when the value's
 * type does not fit. Enum-backed fields add options, a selection and dropdown items from display
 * values.
 */
package com.lanteren.android.presentation.screen.dynamicform.model.field.type

import com.lanteren.android.daltetia.ui.theme.atoms.DropdownItem
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumValueUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.isSameValue

sealed interface FormFieldTypeUiModel {

    fun withValue(value: Any): FormFieldTypeUiModel?

    sealed interface EnumBasedFormField : FormFieldTypeUiModel {
        val enumValueList: List<FormEnumValueUiModel>
        val selectedEnumValue: FormEnumValueUiModel?
        val isEnabled: Boolean

        val displayValueList get() = buildDisplayValueList()

        fun getSelectedIndex(): Int?

        fun buildDisplayValueList() = enumValueList.map { DropdownItem(it.displayValue) }

        // First index in the list matching the selection via isSameValue; null for a null
        // selection, null list or no match.
        fun indexOfSelected(enumValueList: List<FormEnumValueUiModel>?): Int? {
            val selected = selectedEnumValue
            val values = enumValueList
            var index: Int? = null

            if (selected != null && values != null) {
                index = values.indexOfFirst { it.isSameValue(selected) }.takeIf { it >= 0 }
            }
            return index
        }
    }
}
