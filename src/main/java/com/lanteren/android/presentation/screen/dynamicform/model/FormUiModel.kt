/*
 * Holds a dynamic form as an ordered list of entries, each either a single field or a phone block
 * whose fields sit one level down. forEachField flattens that list. findField and the value
 * getters build on it, so phone fields are searched like top-level ones. Getters look values up by
 * section type and fall back when a field is missing or blank.
 */
package com.lanteren.android.presentation.screen.dynamicform.model

import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldGenericUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldPhoneUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldBooleanUiModel

data class FormUiModel(
    val fieldList: List<FormFieldGenericUiModel>
) {
    /**
     * Visits top-level fields in order, expanding each phone block in place; being inline, the
     * action can assign captured locals, as findField does.
     */
    inline fun forEachField(action: (field: FormFieldUiModel) -> Unit) {
        fieldList.forEach {
            when (it) {
                is FormFieldUiModel -> action.invoke(it)
                is FormFieldPhoneUiModel -> it.phoneFieldList.forEach {
                    action.invoke(it)
                }
            }
        }
    }

    // Also looks inside the phone block's fields
    fun findField(sectionType: FormSectionTypeUiModel): FormFieldUiModel? {
        var field: FormFieldUiModel? = null
        // The loop never stops early, so if several fields share a section type the last one
        // visited is returned.
        forEachField {
            if (it.sectionType == sectionType) {
                field = it
            }
        }
        return field
    }

    fun getPhoneBlockField(): FormFieldPhoneUiModel? {
        return fieldList.filterIsInstance<FormFieldPhoneUiModel>().firstOrNull()
    }

    fun allFieldsValid(): Boolean {
        // An empty form, or a phone block with no fields, counts as valid because all on an empty
        // list is true.
        return fieldList.all {
            when (it) {
                is FormFieldUiModel -> it.isValid()
                is FormFieldPhoneUiModel -> it.phoneFieldList.all { it.isValid() }
            }
        }
    }

    fun getFieldValue(formSectionType: FormSectionTypeUiModel, emptyIfNoField: Boolean): String {
        // A missing field yields an empty string through orEmpty.
        return findField(formSectionType)?.getValueAsString(emptyIfNoField).orEmpty()
    }

    fun getBooleanValue(formSectionType: FormSectionTypeUiModel): Boolean? {
        // Null when there is no field or its type is not boolean.
        val booleanType = findField(formSectionType)?.type as? FormFieldBooleanUiModel
        return booleanType?.value
    }

    fun getStringValue(
        formSectionType: FormSectionTypeUiModel,
        default: String? = null
    ): String? {
        // Example: value "  " with default "x" gives "x"; value "" with no default gives "" and
        // then null.
        return getFieldValue(formSectionType, true).ifBlank { default ?: "" }.ifBlank { null }
    }

    fun getStringValueOrDefault(
        formSectionType: FormSectionTypeUiModel,
        defaultValue: String
    ): String {
        return getFieldValue(formSectionType, true).ifBlank { defaultValue }
    }

    companion object {
        fun empty(): FormUiModel {
            return FormUiModel(emptyList())
        }

        fun create(fieldList: List<FormFieldGenericUiModel>): FormUiModel {
            return FormUiModel(fieldList)
        }
    }
}
