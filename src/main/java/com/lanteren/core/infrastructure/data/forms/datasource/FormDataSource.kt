package com.lanteren.core.infrastructure.data.forms.datasource

/**
 * Every fetch returns Any?, so callers must cast the result and handle null.
 */
interface FormDataSource {
    suspend fun fetchAddressForm(formId: String): Any?
    suspend fun fetchAllForms(): Any?
    suspend fun fetchProfileForm(formId: String): Any?
    suspend fun fetchAuthenticationForm(formId: String): Any?
    suspend fun fetchCompleteProfileConsents(formId: String): Any?
    suspend fun fetchCivilities(formId: String): Any?
    suspend fun fetchFormById(id: String): Any?
    suspend fun fetchGuestAppointmentForm(formId: String): Any?
}
