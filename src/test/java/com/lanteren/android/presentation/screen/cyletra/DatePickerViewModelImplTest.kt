/*
 * Walks DatePickerViewModelImpl through loading available dates, then one date's time slots, then
 * prebooking a slot, against an AppointmentRepository built as an object. The repository offers
 * two dates out of order, gives a slot only on the later one, and records each prebooking with its
 * type. The view model's state, prebook results and notifications are collected on unconfined
 * coroutines, so each emission is captured as it happens. Every step is followed by idling the
 * main looper before its state is read.
 */
package com.lanteren.android.presentation.screen.cyletra

import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.repository.AppointmentRepository
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.appointment.GetStoreAvailabilityListUseCase
import com.lanteren.android.domain.usecase.appointment.GetStoreTimeSlotListUseCase
import com.lanteren.android.domain.usecase.appointment.PrebookAppointmentUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.cyletra.form.datepicker.DatePickerViewModelImpl
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.testing.fake
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.appointment.PrebookContext
import com.lanteren.foundation.model.domain.model.appointment.UpdateAppointmentRequest
import com.lanteren.foundation.model.domain.model.cyletra.Appointment
import com.lanteren.foundation.model.domain.model.cyletra.AvailabilitiesCaller
import com.lanteren.foundation.model.domain.model.cyletra.RepairTimeSlot
import com.lanteren.foundation.model.domain.model.cyletra.StoreSlots
import com.lanteren.foundation.model.domain.model.osa.AppointmentType
import com.lanteren.foundation.model.domain.model.osa.OsaItem
import com.lanteren.foundation.model.domain.model.osa.OsaReason
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DatePickerViewModelImplTest {

    /**
     * Pairs each prebooking's first argument with its appointment type; the test expects the
     * slot's availability id as that first argument.
     */
    private val prebooked = mutableListOf<Pair<String, AppointmentType>>()

    private val appointments = object : AppointmentRepository {
        override suspend fun confirmAppointment(appointment: Appointment, guest: Boolean): Result<OsaItem> = error("unused")
        override suspend fun modifyAppointment(request: UpdateAppointmentRequest): Result<OsaItem> = error("unused")
        override suspend fun getAppointmentsReasons(): Result<List<OsaReason>> = error("unused")
        // The later date is listed first.
        override suspend fun getStoreAvailabilityList(caller: AvailabilitiesCaller, storeIds: List<String>, guest: Boolean) =
            Result.success(listOf("2025-03-05", "2025-03-03"))

        // the 3rd of March has no slot left, the 5th has one
        override suspend fun getStoreTimeSlotList(caller: AvailabilitiesCaller, storeIds: List<String>, date: String) =
            Result.success(
                listOf(
                    StoreSlots(
                        date = date,
                        inStoreSlots = emptyList(),
                        distantSlots = if (date == "2025-03-05") listOf(RepairTimeSlot("A1", "10:00", "2025-03-05T09:00:00Z", "", date)) else emptyList(),
                        storeId = storeIds.single(),
                        storeTimeZone = "Europe/Paris",
                    ),
                ),
            )

        // Records the call and returns a fixed appointment id every time, so only the view model
        // decides whether a prebooking happens.
        override suspend fun prebookAppointment(storeId: String, appointmentType: AppointmentType, guest: Boolean, context: PrebookContext): Result<String> {
            prebooked += storeId to appointmentType
            return Result.success("APT-1")
        }
    }

    /**
     * Logger calls answer null, and Monitor calls answer a new monitor action. The availability
     * and time-slot use cases each get their own RequireCachedAppConfigUseCase over default app
     * configs.
     */
    private val viewModel = DatePickerViewModelImpl(
        fake<Logger> { _, _ -> null },
        fake<Monitor> { _, _ -> DynatraceMonitorAction() },
        RequireUserInAppDispatchUseCase(FakeDispatches()),
        GetStoreAvailabilityListUseCase(RequireCachedAppConfigUseCase(FakeAppConfigs(appConfigWith())), appointments),
        GetStoreTimeSlotListUseCase(RequireCachedAppConfigUseCase(FakeAppConfigs(appConfigWith())), appointments),
        PrebookAppointmentUseCase(appointments),
        NotificationBuilder(GetAccessibilityValueUseCase(fake { _, _ -> emptyMap<Any, Boolean>() })),
    )

    @Test
    fun datesThenSlotsAreLoadedAndAChosenSlotIsPrebooked() {
        val results = mutableListOf<Result<TimeSlotUiModel>>()
        val notifications = mutableListOf<NotificationUiModel>()
        // The empty collector only keeps calendarViewState subscribed; the other two append every
        // emitted result and notification.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.calendarViewState.collect { } }
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.preBookAppointmentResult.collect { results += it } }
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.notification.collect { notifications += it } }

        // Loads the dates for store S1. The checks below expect the earlier date to be selected,
        // even though the repository lists it second, and expect it to be dropped from
        // availableDateList because its slot list is empty.
        viewModel.getAvailableDates(AvailabilitiesCaller.DISTANT_REPAIRS, "S1", DistantRepairContactMethod.VIDEO_CALL)
        ShadowLooper.idleMainLooper()
        // the first date is selected; having no slot, it leaves the calendar
        var state = viewModel.calendarViewState.value
        assertEquals(LocalDate.parse("2025-03-03"), state.selectedDate)
        assertEquals(listOf(LocalDate.parse("2025-03-05")), state.calendarAvailabilitiesUiModel.availableDateList)

        // Asking for the later date's slots yields the single distant slot A1, along with the
        // store's time zone.
        viewModel.getAvailableTimeSlots(LocalDate.parse("2025-03-05"), "S1", DistantRepairContactMethod.VIDEO_CALL, null)
        ShadowLooper.idleMainLooper()
        state = viewModel.calendarViewState.value
        val slot = state.calendarAvailabilitiesUiModel.availableStoreSlots.single()
        assertEquals("A1", slot.availabilityId)
        assertEquals("Europe/Paris", state.calendarAvailabilitiesUiModel.storeTimeZone)

        // A video-call prebooking is sent as AppointmentType.DISTANT with the slot's availability
        // id, and APT-1 then appears both in the result flow and in the calendar state.
        viewModel.preBookAppointment(slot, DistantRepairContactMethod.VIDEO_CALL)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("A1" to AppointmentType.DISTANT), prebooked)
        assertEquals("APT-1", results.single().getOrThrow().appointmentId)
        assertEquals("APT-1", viewModel.calendarViewState.value.calendarAppointmentUiModel.appointmentId)

        // an email request has no appointment type: nothing is booked and an error is shown
        viewModel.preBookAppointment(slot, DistantRepairContactMethod.EMAIL)
        ShadowLooper.idleMainLooper()
        // After the email attempt there is still only one recorded prebooking, so the repository
        // was not called again, and at least one notification was emitted.
        assertEquals(1, prebooked.size)
        assertTrue(notifications.isNotEmpty())
    }
}
