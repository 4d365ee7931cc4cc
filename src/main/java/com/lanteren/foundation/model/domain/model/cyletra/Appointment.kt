/*
 * Immutable record of one appointment. It holds its identifiers, the customer's name and contact
 * details, and a phone number split into separate strings. It also carries a dispatch region code
 * and a care service ID.
 */
package com.lanteren.foundation.model.domain.model.cyletra

import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.DispatchRegionCode
import com.lanteren.foundation.model.domain.model.osa.AppointmentType

/**
 * Every field is required and non-null, so a partial appointment cannot be built; change a field
 * through copy.
 */
data class Appointment(
    val appointmentId: String,
    val appointmentType: AppointmentType,
    val availabilityId: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val dispatchRegionCode: DispatchRegionCode,
    val phoneNumber: String,
    val phoneNumberPrefix: String,
    val phoneNumberCountry: String,
    val phoneNumberType: String,
    val salutation: String,
    val careServiceId: CareServiceId,
    val civilityCode: String,
    val subscribedInNewsletter: Boolean,
    val reasonId: String
)
