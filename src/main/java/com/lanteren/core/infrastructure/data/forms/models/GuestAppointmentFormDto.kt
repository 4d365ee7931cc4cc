/*
 * Models a guest appointment form as a kotlinx-serializable record, where each entry is a
 * form-field descriptor and the phone entry uses a phone-specific descriptor.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The second name pair defaults to null, so input without those keys still decodes. The newsletter
 * flag is read and written under the key "suscribedInNewsletter".
 */
@Serializable
data class GuestAppointmentFormDto(
    val identifier: String,
    val civility: FormFieldDto,
    val firstName: FormFieldDto,
    val lastName: FormFieldDto,
    val firstName2: FormFieldDto? = null,
    val lastName2: FormFieldDto? = null,
    val country: FormFieldDto,
    @SerialName("suscribedInNewsletter")
    val subscribedToNewsletter: FormFieldDto,
    val phone: FormFieldPhoneDto,
    val email: FormFieldDto
)
