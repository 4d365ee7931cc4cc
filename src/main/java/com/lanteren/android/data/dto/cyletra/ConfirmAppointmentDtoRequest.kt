/*
 * Describes the request body for confirming an appointment: the chosen slot, appointment type,
 * care service, contact details and newsletter consent, serialized to JSON by
 * kotlinx.serialization.
 */
package com.lanteren.android.data.dto.cyletra

import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConfirmAppointmentDtoRequest(
    val availabilityId: String,
    val appointmentId: String,
    val appointmentType: AppointmentTypeDto,
    @SerialName("careservice")
    val careServiceId: CareServiceId,
    val email: String,
    val firstName: String,
    val lastName: String,
    @SerialName("country")
    val dispatchRegionCodeIso31661Alpha2: String,
    @SerialName("phoneNumber")
    val phoneNumberWithoutPrefix: String,
    val phoneNumberCountry: String,
    val phoneNumberType: String,
    val civilityCode: String,
    @SerialName("suscribedInNewsletter")
    val subscribedInNewsletter: Boolean,
    val reasonId: String? = null
)
