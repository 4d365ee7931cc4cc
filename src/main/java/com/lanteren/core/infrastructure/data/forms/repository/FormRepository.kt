/*
 * Declares suspend loaders for form models, each wrapped in a Result: seven take a dispatch
 * language tag and return one typed form, and one lists form dispatch ids.
 */
package com.lanteren.core.infrastructure.data.forms.repository

import com.lanteren.core.infrastructure.data.forms.models.AddressForm
import com.lanteren.core.infrastructure.data.forms.models.AuthenticationForm
import com.lanteren.core.infrastructure.data.forms.models.CompleteProfileForm
import com.lanteren.core.infrastructure.data.forms.models.GuestAppointmentForm
import com.lanteren.core.infrastructure.data.forms.models.ProfileForm
import com.lanteren.core.infrastructure.data.forms.models.RegistrationForm
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageTagWithUnderscore
import com.lanteren.foundation.model.domain.model.forms.FormDispatchId

/**
 * Forms by dispatch language tag: secondary address (fetchForm), main address (schema), profile
 * (fields), authentication (options), complete profile (validation), registration (layout) and
 * guest appointment (defaults). Failures come back as failed results.
 */
interface FormRepository {
    /**
     * fetchForm and fetchFormSchema share the AddressForm return type, so callers tell the
     * secondary and main address forms apart only by which method they call.
     */
    suspend fun fetchForm(languageTag: LanguageTagWithUnderscore): Result<AddressForm>
    /**
     * Unlike every other member, this takes no language tag and returns all the dispatch ids as
     * one list inside a single Result.
     */
    suspend fun fetchFormList(): Result<List<FormDispatchId>>
    suspend fun fetchFormSchema(languageTag: LanguageTagWithUnderscore): Result<AddressForm>
    suspend fun fetchFormFields(languageTag: LanguageTagWithUnderscore): Result<ProfileForm>
    suspend fun fetchFormOptions(languageTag: LanguageTagWithUnderscore): Result<AuthenticationForm>
    suspend fun fetchFormValidation(languageTag: LanguageTagWithUnderscore): Result<CompleteProfileForm>
    suspend fun fetchFormLayout(languageTag: LanguageTagWithUnderscore): Result<RegistrationForm>
    suspend fun fetchFormDefaults(languageTag: LanguageTagWithUnderscore): Result<GuestAppointmentForm>
}
