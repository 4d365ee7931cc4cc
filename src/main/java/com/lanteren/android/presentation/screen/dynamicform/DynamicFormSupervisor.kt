package com.lanteren.android.presentation.screen.dynamicform

import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.phone.PhoneType
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import kotlinx.coroutines.flow.StateFlow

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
     * onUpdate defaults to a no-op, so the section value can be updated without notifying anyone.
     */
    fun updateSectionValue(
        section: FormSectionTypeUiModel,
        value: Any?,
        onUpdate: (FormSectionTypeUiModel, Any?) -> Unit = { _, _ -> },
    )

    /**
     * The callback receives a String together with the field; the interface itself never produces
     * that String.
     */
    fun updateField(field: FormFieldUiModel, callback: (String, FormFieldUiModel) -> Unit)

    fun updateSectionItems(section: FormSectionTypeUiModel, items: List<FormFieldUiModel>)

    /**
     * Every callback except load has a no-op default, and the selector callbacks default to
     * returning null, so callers pass only the hooks they use.
     */
    suspend fun loadDynamicForm(
        load: suspend () -> Any?,
        onSuccess: (Any?) -> Unit = {},
        onError: (Any?, Any?) -> Unit = { _, _ -> },
        onEmpty: () -> Unit = {},
        onSectionSelect: (FormSectionTypeUiModel) -> Any? = { null },
        onSectionError: (FormSectionTypeUiModel, Any?) -> Unit = { _, _ -> },
        onFieldSelect: (FormSectionTypeUiModel) -> Any? = { null },
        onFieldError: (FormSectionTypeUiModel) -> Any? = { null },
    )
}
