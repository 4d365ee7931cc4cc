/*
 * Loads a store's bookable dates, picks the first one and loads its time slots, then pre-books a
 * chosen slot. Six private state flows hold the loading flags, availabilities, selected date and
 * booked appointment, and they are merged into the single calendarViewState the screen observes.
 * One-off events, an error notification and the pre-book result, go through channels instead of
 * state. The expected call order is getAvailableDates, then getAvailableTimeSlots when the user
 * picks a date, then preBookAppointment.
 */
package com.lanteren.android.presentation.screen.cyletra.form.datepicker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.careservices.CareServicesMonitoring
import com.lanteren.android.domain.usecase.appointment.GetStoreAvailabilityListUseCase
import com.lanteren.android.domain.usecase.appointment.GetStoreTimeSlotListUseCase
import com.lanteren.android.domain.usecase.appointment.PrebookAppointmentUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.cyletra.form.mappers.toTimeSlotUiModel
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod
import com.lanteren.android.presentation.screen.cyletra.form.models.toAppointmentType
import com.lanteren.android.presentation.screen.cyletra.models.CalendarAppointmentUiModel
import com.lanteren.android.presentation.screen.cyletra.models.CalendarAvailabilitiesUiModel
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairCalendarViewState
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.appointment.PrebookContext
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.cyletra.AvailabilitiesCaller
import com.lanteren.foundation.model.domain.model.osa.AppointmentType
import com.lanteren.foundation.model.domain.model.osa.OSAStore
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DatePickerViewModelImpl @Inject constructor(
    private val logger: Logger,
    private val monitor: Monitor,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val storeAvailabilityListUseCase: GetStoreAvailabilityListUseCase,
    private val storeTimeSlotListUseCase: GetStoreTimeSlotListUseCase,
    private val prebookAppointmentUseCase: PrebookAppointmentUseCase,
    private val notificationBuilder: NotificationBuilder
) : ViewModel(), DatePickerViewModel {

    /**
     * Resolved once at construction and reused for every monitoring action and every emitted view
     * state.
     */
    private val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()
    /**
     * Each request has its own flag, so one request finishing cannot clear another request's
     * loading indicator.
     */
    private val datesLoading = MutableStateFlow(false)
    private val slotsLoading = MutableStateFlow(false)
    private val prebookLoading = MutableStateFlow(false)
    private val calendarAvailabilities = MutableStateFlow(CalendarAvailabilitiesUiModel())
    /**
     * Null means no date has been chosen yet, and getAvailableDates auto-selects a date only in
     * that case.
     */
    private val selectedDate = MutableStateFlow<LocalDate?>(null)
    /**
     * Replaced only after a successful pre-book.
     */
    private val appointmentSelection = MutableStateFlow(CalendarAppointmentUiModel())

    /**
     * With six sources, combine delivers the values as one array in argument order. Lazily starts
     * collecting on the first subscriber and keeps running until viewModelScope is cancelled.
     * Until then, the initial state carries only inAppDispatch and the model defaults.
     */
    override val calendarViewState: StateFlow<DistantRepairCalendarViewState> = combine(
        datesLoading,
        slotsLoading,
        prebookLoading,
        calendarAvailabilities,
        selectedDate,
        appointmentSelection
    ) {
        // The indices must match the order of the flows passed to combine above. Reordering the
        // arguments without updating the indices and casts makes these casts fail at runtime.
        DistantRepairCalendarViewState(
            inAppDispatch = inAppDispatch,
            calendarAvailabilitiesUiModel = it[3] as CalendarAvailabilitiesUiModel,
            isDatesLoading = it[0] as Boolean,
            isSlotsLoading = it[1] as Boolean,
            selectedDate = it[4] as LocalDate?,
            calendarAppointmentUiModel = it[5] as CalendarAppointmentUiModel,
            isPreBookLoading = it[2] as Boolean
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = DistantRepairCalendarViewState(
            inAppDispatch = inAppDispatch
        )
    )

    /**
     * Both channels are rendezvous channels, so send suspends the launching coroutine until a
     * collector takes the element.
     */
    private val notifications = Channel<NotificationUiModel>()
    private val preBookAppointmentResultChannel = Channel<Result<TimeSlotUiModel>>()

    /**
     * Every access returns a new flow over the same channel, so several collectors split the
     * events rather than each receiving all of them.
     */
    override val notification: Flow<NotificationUiModel>
        get() = notifications.receiveAsFlow()
    override val preBookAppointmentResult: Flow<Result<TimeSlotUiModel>>
        get() = preBookAppointmentResultChannel.receiveAsFlow()

    /**
     * Parses each returned string as an ISO date and sorts the dates ascending. The result is used
     * only when no date is selected yet.
     */
    override fun getAvailableDates(
        availabilitiesCaller: AvailabilitiesCaller,
        storeId: String,
        method: DistantRepairContactMethod?
    ) {
        viewModelScope.launch {
            val monitorAction = monitor.startRootAction(inAppDispatch, CareServicesMonitoring.Action.DisplayRepairSlots)
            datesLoading.value = true
            storeAvailabilityListUseCase.getStoreAvailabilityList(
                availabilitiesCaller = availabilitiesCaller,
                stores = listOf(OSAStore(storeId)),
            ).onSuccess { result ->
                val dates = result.map { LocalDate.parse(it) }.sortedBy { it }
                // If no selected date has been performed by user, then select first available date
                if (selectedDate.value == null) {
                    // An empty list leaves selectedDate null and starts no slot request. When a
                    // date is already selected, this method stores the fetched list nowhere.
                    selectedDate.value = dates.firstOrNull()
                    if (dates.isNotEmpty()) {
                        // Passing the full list lets getAvailableTimeSlots write it into
                        // availableDateList. The slot request runs in its own coroutine, so the
                        // dates flag can clear before the slots arrive.
                        getAvailableTimeSlots(
                            date = dates.first(),
                            storeId = storeId,
                            method = method,
                            dates = dates
                        )
                    }
                }
                datesLoading.value = false
            }.onFailure { exception ->
                monitorAction.reportError(error = CareServicesMonitoring.Error.DisplayRepairSlotsError(exception))

                // The error is reported to monitoring before it is logged, and the view state
                // stays unchanged.
                logger.logSafeE(
                    tag = "DatePickerViewModelImpl",
                    message = "Unable to retrieve dates list",
                    throwable = exception
                )
                datesLoading.value = false
            }
            // Runs after either branch, so the monitoring action is always closed.
            monitorAction.clear()
        }
    }

    override fun getAvailableTimeSlots(
        date: LocalDate,
        storeId: String,
        method: DistantRepairContactMethod?,
        dates: List<LocalDate>?
    ) {
        // selectedDate is set before the request, so the picked date shows as selected while its
        // slots load.
        viewModelScope.launch {
            slotsLoading.value = true
            selectedDate.value = date
            // The caller is fixed here, whatever caller was passed to getAvailableDates.
            val caller = AvailabilitiesCaller.DISTANT_REPAIRS
            storeTimeSlotListUseCase.getStoreTimeSlotList(
                availabilitiesCaller = caller,
                stores = listOf(OSAStore(storeId)),
                date = date.toString()
            ).mapCatching { result ->
                val slotsList = mutableListOf<TimeSlotUiModel>()
                // Each store entry overwrites storeTimeZone, so the last entry's zone wins.
                result.forEach { storeSlotsList ->
                    calendarAvailabilities.update {
                        it.copy(
                            storeTimeZone = storeSlotsList.storeTimeZone
                        )
                    }
                    slotsList.addAll(
                        elements = when (method.toAppointmentType().getOrThrow()) {
                            AppointmentType.DISTANT -> storeSlotsList.distantSlots
                                .map { it.toTimeSlotUiModel() }

                            AppointmentType.IN_STORE -> storeSlotsList.inStoreSlots
                                .map { it.toTimeSlotUiModel() }
                        }
                    )
                }
                // Keeps the first slot for each gmtStartTime and drops later ones with the same
                // start.
                val availableStoreSlots = slotsList.distinctBy { it.gmtStartTime }
                calendarAvailabilities.update { model ->
                    val availableDateList = when {
                        // For example, with dates [A, B, C], picked date A and no slots, the list
                        // becomes [B, C]. When dates is null, the previous list is kept even if
                        // the date has no slots. Otherwise dates replaces the list.
                        dates != null && availableStoreSlots.isEmpty() -> dates.filter { it != date }
                        dates == null -> model.availableDateList
                        else -> dates
                    }
                    model.copy(
                        availableDateList = availableDateList,
                        availableStoreSlots = availableStoreSlots
                    )
                }
            }.onFailure { exception ->
                logger.logSafeE(
                    tag = "DatePickerViewModelImpl",
                    message = "Unable to retrieve slots list",
                    throwable = exception
                )
            }
            // Cleared after both success and failure.
            slotsLoading.value = false
        }
    }

    override fun preBookAppointment(slot: TimeSlotUiModel, method: DistantRepairContactMethod?) {
        viewModelScope.launch {
            val monitorAction = monitor.startRootAction(inAppDispatch, CareServicesMonitoring.Action.PrebookRepair)
            // The availability id is recorded before booking, so a failure report still carries
            // it.
            monitorAction.process(value = slot.availabilityId, label = "availabilityId")
            prebookLoading.value = true
            // If toAppointmentType fails, the use case is never called and control goes straight
            // to onFailure.
            method.toAppointmentType().mapCatching { appointmentType ->
                prebookAppointmentUseCase.prebookAppointment(
                    appointmentId = slot.availabilityId,
                    appointmentType = appointmentType,
                    guest = false,
                    prebookContext = PrebookContext.CARE_SERVICE
                ).getOrThrow()
            }.onSuccess { appointmentId ->
                monitorAction.process(value = appointmentId, label = "appointmentId")
                // Mutates the caller's slot instance, so the result sent below, and any other
                // holder of this object, sees the appointment id.
                slot.appointmentId = appointmentId
                appointmentSelection.value = CalendarAppointmentUiModel(
                    appointmentId = appointmentId,
                    timeSlot = slot
                )
                // Suspends until the screen collects the result, so prebookLoading stays true
                // until then.
                preBookAppointmentResultChannel.send(Result.success(slot))
            }.onFailure { exception ->
                monitorAction.reportError(CareServicesMonitoring.Error.PrebookRepairError(exception))
                // Shows a generic error message whatever the cause. Like the result send, it
                // suspends until a collector receives it.
                notifications.send(
                    notificationBuilder.buildNotification(
                        StringResourceUiModel.ResId(CoreR.string.generic_api_error_message),
                        false
                    )
                )
                logger.logSafeE(
                    tag = "DatePickerViewModelImpl",
                    message = "Unable to prebook appointment",
                    throwable = exception
                )
            }
            // Cleared only after the channel send on either path has completed.
            prebookLoading.value = false
            // Runs after either branch, so the monitoring action is always closed.
            monitorAction.clear()
        }
    }
}
