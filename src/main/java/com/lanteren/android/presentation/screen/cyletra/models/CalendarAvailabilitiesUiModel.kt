/*
 * Holds available dates, store time slots and the store time zone, all empty by default.
 */
package com.lanteren.android.presentation.screen.cyletra.models

import java.time.LocalDate

data class CalendarAvailabilitiesUiModel(
    val availableDateList: List<LocalDate> = listOf(),
    val availableStoreSlots: List<TimeSlotUiModel> = listOf(),
    val storeTimeZone: String = ""
)
