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
 * Contract of the date picker view model: calendar state, pre-booking results,
 * notifications and the actions that update them.
 */
internal interface DatePickerViewModel {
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
     * A null contactMethod is accepted here, unlike preBookAppointment and selectTimeSlot, which
     * require one.
     */
    fun fetchAvailabilities(
        caller: AvailabilitiesCaller,
        serviceId: String,
        contactMethod: DistantRepairContactMethod?
    )

    /**
     * timeSlots is the candidate list for preferredDate; the outcome arrives on
     * preBookAppointmentResult, not as a return value.
     */
    fun preBookAppointment(
        preferredDate: LocalDate,
        serviceId: String,
        contactMethod: DistantRepairContactMethod,
        timeSlots: List<TimeSlotUiModel>
    )

    fun selectTimeSlot(
        timeSlot: TimeSlotUiModel,
        contactMethod: DistantRepairContactMethod
    )
}
