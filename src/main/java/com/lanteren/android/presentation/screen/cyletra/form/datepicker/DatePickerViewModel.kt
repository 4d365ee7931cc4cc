package com.lanteren.android.presentation.screen.cyletra.form.datepicker

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairCalendarViewState
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.foundation.model.domain.model.cyletra.AvailabilitiesCaller
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import java.time.LocalDate

/**
 * Contract of the date picker view model (as its implementation declares it): calendar state,
 * pre-booking results, notifications and the actions that update them.
 */
interface DatePickerViewModel {
    /**
     * Hot state for the calendar; collectors always get the latest value on subscription.
     */
    val calendarViewState: StateFlow<DistantRepairCalendarViewState>

    /**
     * Emits success with the pre-booked slot, or failure, once per preBookAppointment call.
     */
    val preBookAppointmentResult: Flow<Result<TimeSlotUiModel>>

    val notification: Flow<NotificationUiModel>

    /**
     * Loads the available dates of the store, then the slots of the first one.
     */
    fun getAvailableDates(
        availabilitiesCaller: AvailabilitiesCaller,
        storeId: String,
        method: DistantRepairContactMethod?
    )

    /**
     * Loads the slots of one date; dates, when given, is the date list to publish with them.
     */
    fun getAvailableTimeSlots(
        date: LocalDate,
        storeId: String,
        method: DistantRepairContactMethod?,
        dates: List<LocalDate>?
    )

    /**
     * The outcome arrives on preBookAppointmentResult, not as a return value.
     */
    fun preBookAppointment(slot: TimeSlotUiModel, method: DistantRepairContactMethod?)
}
