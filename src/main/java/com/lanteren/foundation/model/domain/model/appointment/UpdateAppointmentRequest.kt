/*
 * Carries what an appointment update needs: identifiers, type, optional reason and phone.
 */
package com.lanteren.foundation.model.domain.model.appointment

import com.lanteren.foundation.model.domain.model.osa.AppointmentType

/**
 * The phone number is the account package's PhoneNumber, fully qualified because this package
 * declares its own PhoneNumber.
 */
data class UpdateAppointmentRequest(
    val appointmentId: String,
    val availabilityId: String,
    val appointmentType: AppointmentType,
    val reason: String?,
    val phoneNumber: com.lanteren.foundation.model.domain.model.account.PhoneNumber?,
)
