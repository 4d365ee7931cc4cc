/*
 * Immutable calendar screen state for a distant repair; changes are made by copying with new field
 * values.
 */
package com.lanteren.android.presentation.screen.cyletra.models

import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import java.time.LocalDate

/**
 * Only inAppDispatch is required; selectedDate is null until a date is chosen.
 */
data class DistantRepairCalendarViewState(
    val inAppDispatch: InAppDispatch,
    val calendarAvailabilitiesUiModel: CalendarAvailabilitiesUiModel = CalendarAvailabilitiesUiModel(),
    val isDatesLoading: Boolean = false,
    val isSlotsLoading: Boolean = false,
    val selectedDate: LocalDate? = null,
    val calendarAppointmentUiModel: CalendarAppointmentUiModel = CalendarAppointmentUiModel(),
    val isPreBookLoading: Boolean = false
)
