package com.lanteren.android.presentation.screen.dynamicform

import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.phone.PhoneType
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.customvalidation.FieldValidationRule
import com.lanteren.foundation.model.domain.model.forms.Form
import kotlinx.coroutines.flow.StateFlow
import prefill.FormApiFill

interface DynamicFormSupervisor {
    /**
     * Exposed as a StateFlow, so collectors always get the current form first and then every later
     * update.
     */
    val form: StateFlow<FormUiModel>

    fun clearForm()
    fun selectPhoneType(phoneType: PhoneType)
    fun clearPhoneType(phoneType: PhoneType)
    fun setSectionExpanded(section: FormSectionTypeUiModel, expanded: Boolean)
    /**
     * Sets the section's value; dispatchControl runs once the value is in the form.
     */
    fun updateSectionValue(
        sectionType: FormSectionTypeUiModel,
        value: Any?,
        dispatchControl: () -> Unit = {},
    )

    /** Shows the error state of every field, empty ones included. */
    fun showErrors()

    /** Replaces the field of the same section, then runs prefillFieldWithApi on every other field. */
    fun updateField(field: FormFieldUiModel, prefillFieldWithApi: FormApiFill)

    /** Replaces the options of a dependent remote list section (each item is identifier and label). */
    fun updateSectionItems(sectionType: FormSectionTypeUiModel, itemList: List<String>)

    /**
     * Loads the form, keeps the sections sectionFilter accepts, gives each kept field the rule
     * validationRules returns for its section and the value initialValue returns (reported through
     * onFieldChanged), then runs onLoaded. A failed load leaves the form empty.
     */
    suspend fun loadDynamicForm(
        loadForm: suspend () -> Result<Form?>,
        sectionFilter: (FormSectionTypeUiModel) -> Boolean = { true },
        onFieldChanged: (FormSectionTypeUiModel, Any) -> Unit = { _, _ -> },
        validationRules: (FormSectionTypeUiModel) -> FieldValidationRule? = { null },
        initialValue: (FormSectionTypeUiModel) -> Any? = { null },
        onLoaded: () -> Unit = {},
    )
}
