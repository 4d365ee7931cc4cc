/*
 * Declares suspending reads for form definitions, one per form kind, each wrapping its decoded
 * model in a Result so callers must handle failure before using the value. Every read except the
 * identifier list takes a string argument, and all must be called from a coroutine.
 */
package com.lanteren.core.infrastructure.data.forms.datasource

import com.lanteren.core.infrastructure.data.forms.models.AddressFormDto
import com.lanteren.core.infrastructure.data.forms.models.AuthenticationFormDto
import com.lanteren.core.infrastructure.data.forms.models.CompleteProfileFormDto
import com.lanteren.core.infrastructure.data.forms.models.DispatchIdentifierListDto
import com.lanteren.core.infrastructure.data.forms.models.GuestAppointmentFormDto
import com.lanteren.core.infrastructure.data.forms.models.ProfileFormDto
import com.lanteren.core.infrastructure.data.forms.models.RegistrationFormDto

/**
 * Every read returns a failed Result when the form file is missing or cannot be decoded.
 */
internal interface FormDataSource {
    /**
     * Main and secondary address reads decode into the same AddressFormDto, so only the method
     * called tells them apart.
     */
    suspend fun getSecondaryAddressForm(formDispatchId: String): Result<AddressFormDto>
    /**
     * The only read without an argument; it yields the identifier list model rather than a form.
     */
    suspend fun getDispatchIdentifierList(): Result<DispatchIdentifierListDto>
    suspend fun getMainAddressForm(formDispatchId: String): Result<AddressFormDto>
    suspend fun getProfileForm(formDispatchId: String): Result<ProfileFormDto>
    suspend fun getAuthenticationForm(formDispatchId: String): Result<AuthenticationFormDto>
    suspend fun getCompleteProfileForm(formDispatchId: String): Result<CompleteProfileFormDto>
    suspend fun getRegistrationForm(formDispatchId: String): Result<RegistrationFormDto>
    suspend fun getGuestAppointmentForm(formDispatchId: String): Result<GuestAppointmentFormDto>
}
