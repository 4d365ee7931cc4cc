/*
 * Pairs an optional appointment id with an optional time slot, both null by default.
 */
package com.lanteren.android.presentation.screen.cyletra.models

data class CalendarAppointmentUiModel(
    val appointmentId: String? = null,
    val timeSlot: TimeSlotUiModel? = null,
)
