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
class FormRepositoryImpl @Inject constructor(
    private val formSystemDataSource: FormDataSource,
) : FormRepository {

    override suspend fun getSecondaryAddressForm(formId: String): Result<AddressForm> {
        // mapCatching passes a failure from the data source through unchanged and never calls the
        // mapper for it. An exception thrown by toAddressForm becomes a failed Result instead of
        // escaping this suspend call.
        return formSystemDataSource.getSecondaryAddressForm(formId).mapCatching { dto: AddressFormDto ->
            dto.toAddressForm()
        }
    }

    /**
     * Succeeds only with a non-empty list, so callers never need to handle an empty success.
     */
    override suspend fun getDispatchIdentifierList(): Result<List<FormDispatchId>> {
        // Entries that LanguageTagWithUnderscore.toUnderscoreOrNull rejects are skipped silently,
        // so one bad entry does not fail the whole list. Only the converted value is kept in
        // FormDispatchId. Order follows the source list, and duplicates are not removed.
        return formSystemDataSource.getDispatchIdentifierList().mapCatching { dto: DispatchIdentifierListDto ->
            dto.dispatchIdentifierList
                .mapNotNull { LanguageTagWithUnderscore.toUnderscoreOrNull(it) }
                .map { languageTagWithUnderscore ->
                    FormDispatchId(languageTagWithUnderscore = languageTagWithUnderscore.value)
                }
                .ifEmpty {
                    // Thrown inside mapCatching, so callers get a failed Result rather than an
                    // exception. This covers both an empty list from the source and a list where
                    // every entry was dropped.
                    throw IllegalStateException("Dispatch identifier list is empty")
                }
        }
    }

    /**
     * Same contract as the secondary form: the failure passes through, and mapping errors become
     * failures.
     */
    override suspend fun getMainAddressForm(formId: String): Result<AddressForm> {
        return formSystemDataSource.getMainAddressForm(formId).mapCatching { dto: AddressFormDto ->
            dto.toAddressForm()
        }
    }

    /**
     * A failed toProfileForm mapping is reported as a failed Result, not thrown.
     */
    override suspend fun getProfileForm(formId: String): Result<ProfileForm> {
        return formSystemDataSource.getProfileForm(formId).mapCatching { dto: ProfileFormDto ->
            dto.toProfileForm()
        }
    }

    override suspend fun getAuthenticationForm(formId: String): Result<AuthenticationForm> {
        return formSystemDataSource.getAuthenticationForm(formId).mapCatching { dto: AuthenticationFormDto ->
            dto.toAuthenticationForm()
        }
    }

    override suspend fun getCompleteProfileForm(formId: String): Result<CompleteProfileForm> {
        return formSystemDataSource.getCompleteProfileForm(formId).mapCatching { dto: CompleteProfileFormDto ->
            dto.toCompleteProfileForm()
        }
    }

    /**
     * A failed toRegistrationForm mapping is reported as a failed Result, not thrown.
     */
    override suspend fun getRegistrationForm(formId: String): Result<RegistrationForm> {
        return formSystemDataSource.getRegistrationForm(formId).mapCatching { dto: RegistrationFormDto ->
            dto.toRegistrationForm()
        }
    }

    override suspend fun getGuestAppointmentForm(formId: String): Result<GuestAppointmentForm> {
        return formSystemDataSource.getGuestAppointmentForm(formId).mapCatching { dto: GuestAppointmentFormDto ->
            dto.toGuestAppointmentForm()
        }
    }
}
