package com.lanteren.core.infrastructure.data.forms.repository

/**
 * Every method returns Any, so callers must cast; options, validation and defaults may be null.
 */
interface FormRepository {
    suspend fun fetchForm(formId: String): Any
    suspend fun fetchFormList(): Any
    suspend fun fetchFormSchema(formId: String): Any
    suspend fun fetchFormFields(formId: String): Any
    suspend fun fetchFormOptions(formId: String): Any?
    suspend fun fetchFormValidation(formId: String): Any?
    suspend fun fetchFormLayout(formId: String): Any
    suspend fun fetchFormDefaults(formId: String): Any?
}
