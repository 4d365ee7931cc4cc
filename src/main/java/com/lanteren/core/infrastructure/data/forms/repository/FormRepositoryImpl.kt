/*
 * Fetches each kind of form for a language tag from one injected data source and turns the
 * returned DTO into its domain form. Every fetch follows the same path: the data source call
 * yields a Result, and mapCatching runs the matching converter only on success. A source failure
 * passes through unchanged, and an exception from the converter becomes a failed Result. The class
 * holds no state beyond the data source, so the methods can be called in any order. The list fetch
 * differs by building FormDispatchId values from identifier strings instead of mapping one form.
 */
package com.lanteren.core.infrastructure.data.forms.repository

import com.lanteren.core.infrastructure.data.forms.datasource.FormDataSource
import com.lanteren.core.infrastructure.data.forms.models.AddressForm
import com.lanteren.core.infrastructure.data.forms.models.AddressFormDto
import com.lanteren.core.infrastructure.data.forms.models.AuthenticationForm
import com.lanteren.core.infrastructure.data.forms.models.AuthenticationFormDto
import com.lanteren.core.infrastructure.data.forms.models.CompleteProfileForm
import com.lanteren.core.infrastructure.data.forms.models.CompleteProfileFormDto
import com.lanteren.core.infrastructure.data.forms.models.DispatchIdentifierListDto
import com.lanteren.core.infrastructure.data.forms.models.GuestAppointmentForm
import com.lanteren.core.infrastructure.data.forms.models.GuestAppointmentFormDto
import com.lanteren.core.infrastructure.data.forms.models.ProfileForm
import com.lanteren.core.infrastructure.data.forms.models.ProfileFormDto
import com.lanteren.core.infrastructure.data.forms.models.RegistrationForm
import com.lanteren.core.infrastructure.data.forms.models.RegistrationFormDto
import com.lanteren.core.infrastructure.data.forms.models.toAddressForm
import com.lanteren.core.infrastructure.data.forms.models.toAuthenticationForm
import com.lanteren.core.infrastructure.data.forms.models.toCompleteProfileForm
import com.lanteren.core.infrastructure.data.forms.models.toGuestAppointmentForm
import com.lanteren.core.infrastructure.data.forms.models.toProfileForm
import com.lanteren.core.infrastructure.data.forms.models.toRegistrationForm
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageTagWithUnderscore
import com.lanteren.foundation.model.domain.model.forms.FormDispatchId
import javax.inject.Inject

/**
 * Loads forms from the data source and maps the DTOs into domain forms.
 * Failures of the data source or of the mapping are returned as failed results.
 */
internal class FormRepositoryImpl @Inject constructor(
    private val formSystemDataSource: FormDataSource,
) : FormRepository {

    /**
     * Reads the secondary address form and shares toAddressForm with fetchFormSchema, which
     * differs only in asking the source for the main address form.
     */
    override suspend fun fetchForm(languageTag: LanguageTagWithUnderscore): Result<AddressForm> {
        return formSystemDataSource.getSecondaryAddressForm(languageTag.value).mapCatching { dto: AddressFormDto ->
            toAddressForm(dto)
        }
    }

    override suspend fun fetchFormList(): Result<List<FormDispatchId>> {
        // Entries that LanguageTagWithUnderscore(...) rejects are skipped silently,
        // so one bad entry does not fail the whole list. Only the converted value is kept in
        // FormDispatchId. Order follows the source list, and duplicates are not removed.
        return formSystemDataSource.getDispatchIdentifierList().mapCatching { dto: DispatchIdentifierListDto ->
            dto.dispatchIdentifierList
                .mapNotNull { LanguageTagWithUnderscore(it) }
                .map { languageTagWithUnderscore ->
                    FormDispatchId(languageTagWithUnderscore = languageTagWithUnderscore)
                }
                .ifEmpty {
                    // An empty result, whether the source sent no entries or every entry mapped to
                    // null, is thrown here and mapCatching turns it into a failed Result. Callers
                    // therefore never get a successful empty list; for example, a source list of
                    // one rejected entry yields a failure, not an empty list.
                    throw IllegalStateException("Dispatch identifier list is empty")
                }
        }
    }

    /**
     * Reads the main address form and maps it with the same toAddressForm as fetchForm, so both
     * return AddressForm.
     */
    override suspend fun fetchFormSchema(languageTag: LanguageTagWithUnderscore): Result<AddressForm> {
        return formSystemDataSource.getMainAddressForm(languageTag.value).mapCatching { dto: AddressFormDto ->
            toAddressForm(dto)
        }
    }

    /**
     * Returns the profile form for the tag; a failure from getProfileForm is passed on as is, and
     * toProfileForm runs only on success.
     */
    override suspend fun fetchFormFields(languageTag: LanguageTagWithUnderscore): Result<ProfileForm> {
        return formSystemDataSource.getProfileForm(languageTag.value).mapCatching { dto: ProfileFormDto ->
            toProfileForm(dto)
        }
    }

    /**
     * Returns the authentication form; the data source receives the tag as its raw value string,
     * not the wrapper type.
     */
    override suspend fun fetchFormOptions(languageTag: LanguageTagWithUnderscore): Result<AuthenticationForm> {
        return formSystemDataSource.getAuthenticationForm(languageTag.value).mapCatching { dto: AuthenticationFormDto ->
            toAuthenticationForm(dto)
        }
    }

    /**
     * Returns the complete-profile form; an exception thrown inside toCompleteProfileForm ends up
     * as a failed Result rather than escaping the call.
     */
    override suspend fun fetchFormValidation(languageTag: LanguageTagWithUnderscore): Result<CompleteProfileForm> {
        return formSystemDataSource.getCompleteProfileForm(languageTag.value).mapCatching { dto: CompleteProfileFormDto ->
            toCompleteProfileForm(dto)
        }
    }

    /**
     * Returns the registration form, using the same fetch-then-mapCatching shape as the other form
     * methods.
     */
    override suspend fun fetchFormLayout(languageTag: LanguageTagWithUnderscore): Result<RegistrationForm> {
        return formSystemDataSource.getRegistrationForm(languageTag.value).mapCatching { dto: RegistrationFormDto ->
            toRegistrationForm(dto)
        }
    }

    /**
     * Returns the guest appointment form; each call makes one data source request, since nothing
     * is cached in this class.
     */
    override suspend fun fetchFormDefaults(languageTag: LanguageTagWithUnderscore): Result<GuestAppointmentForm> {
        return formSystemDataSource.getGuestAppointmentForm(languageTag.value).mapCatching { dto: GuestAppointmentFormDto ->
            toGuestAppointmentForm(dto)
        }
    }
}
