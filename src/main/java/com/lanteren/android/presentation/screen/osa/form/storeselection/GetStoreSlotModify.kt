/*
 * Reloads store time slots while an existing appointment is being modified and reshapes the form
 * state around them. Slots for every listed store are fetched for the selected date, or for the
 * appointment's date if none is selected. The booked store's slot lists then get the appointment's
 * own slot injected. On success the slot list, the selectable dates and the preselected slot are
 * updated in that order, and the appointment list is then rebuilt in a launched coroutine;
 * failures are only logged.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection

import androidx.lifecycle.viewModelScope
import com.lanteren.android.presentation.screen.cyletra.form.mappers.toAvailabilitiesCaller
import com.lanteren.android.presentation.screen.cyletra.form.mappers.toStoreSlotsUiModel
import com.lanteren.android.presentation.screen.cyletra.models.AvailabilitiesCallerUiModel
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.logger.LegacyLogger
import java.time.LocalDate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun OsaLocationFormViewModelImpl.getStoreSlotModify(
    osaItemUiModel: OsaItemUiModel,
    osaItemList: List<LocalDate>,
) {
    isLoadingAppointmentList.value = true
    val availabilityCaller = AvailabilitiesCallerUiModel.APPOINTMENT.toAvailabilitiesCaller()
    // Every store currently listed is queried in one request, so an empty storeList sends an empty
    // id list.
    val stores = storeList.value.map { it.id }
    // With no selected date, the appointment's own date is sent instead.
    val date = selectedDate.value?.toString() ?: osaItemUiModel.localStoreStartDateTime.toLocalDate().toString()
    // mapCatching turns an exception thrown while mapping the responses into a failed Result,
    // which reaches the logging branch below instead of propagating.
    val result =
        storeSlotsUseCase.getStoreSlots(availabilityCaller, stores, date).mapCatching { listStoreSlotResponse ->
            listStoreSlotResponse
                .map {
                    it.toStoreSlotsUiModel()
                }.map { storeSlots ->
                    var newStoreSlots = storeSlots
                    var newInstoreSlots = storeSlots.inStoreSlots
                    val newDistantSlots = storeSlots.distantSlots.toMutableList()
                    // The appointment's current slot stays selectable in the store it is booked in
                    if (storeSlots.storeId == osaItemUiModel.storeInformation?.id) {
                        // The injected slot is built from the appointment's GMT start, giving
                        // HH:mm for display and millisecond text for gmtStartTime; a missing
                        // availabilityId becomes an empty string.
                        val timeSlot =
                            TimeSlotUiModel(
                                availabilityId = osaItemUiModel.availabilityId ?: "",
                                startTime =
                                    DateTimeUtils.formatWithPattern(
                                        "HH:mm",
                                        osaItemUiModel.gmtStartDateTime,
                                    ),
                                gmtStartTime =
                                    DateTimeUtils.formatWithPattern(
                                        "yyyy-MM-dd'T'HH:mm:ss.SSS",
                                        osaItemUiModel.gmtStartDateTime,
                                    ),
                                osaItemId = osaItemUiModel.id,
                                localStartTime =
                                    DateTimeUtils.formatFullDateTime(osaItemUiModel.gmtStartDateTime, iSO3lang),
                            )
                        // Virtual studio appointments keep the in-store list as returned, so only
                        // the distant list can receive the slot.
                        if (!osaItemUiModel.isVirtualStudioAppointment) {
                            newInstoreSlots = storeSlots.inStoreSlots.toMutableList()
                            // Matching is by availabilityId, so a slot the response already offers
                            // is not added twice.
                            if (storeSlots.inStoreSlots.none { it.availabilityId == timeSlot.availabilityId }) {
                                newInstoreSlots.add(timeSlot)
                            }
                            // Sorting compares gmtStartTime as text, so the injected slot lands in
                            // string order among the returned slots.
                            newInstoreSlots = newInstoreSlots.sortedBy { it.gmtStartTime }
                        }
                        if (storeSlots.distantSlots.none { it.availabilityId == timeSlot.availabilityId }) {
                            newDistantSlots.add(timeSlot)
                        }
                        newStoreSlots =
                            storeSlots.copy(
                                inStoreSlots = newInstoreSlots,
                                distantSlots = newDistantSlots.sortedBy { ts -> ts.gmtStartTime },
                            )
                    }
                    newStoreSlots
                }
        }

    if (result.isSuccess) {
        val osaStoreListSlots = result.getOrThrow()
        osaStoreList.update { osaStoreListSlots }
        val isDistantRepairSelected = isDistantRepairChecked.value
        // True when no date is selected, or when a store has a slot of the active kind whose
        // gmtStartTime text contains the date's ISO text. The active kind is distant slots if
        // remote repair is checked and in-store slots otherwise.
        val isExistDate =
            selectedDate.value?.let {
                osaStoreListSlots.any { storeSlotsUiModel ->
                    val timeSlots =
                        if (isDistantRepairSelected) {
                            storeSlotsUiModel.distantSlots
                        } else {
                            storeSlotsUiModel.inStoreSlots
                        }
                    timeSlots.any { timeSlotUiModel ->
                        timeSlotUiModel.gmtStartTime.contains(
                            it.toString(),
                        )
                    }
                }
            } ?: true

        // A selected date with no matching slot is removed from the offered dates; otherwise
        // osaItemList is published unchanged.
        startOsaAppointmentDate.update {
            if (isExistDate || selectedDate.value == null) {
                osaItemList
            } else {
                osaItemList.filter { it != selectedDate.value }
            }
        }
        // Reads osaStoreList after its update above, so the injected slot can be preselected. An
        // in-store match wins over a distant one, and the result is null when the booked store or
        // slot is absent.
        timeSlotSelected.update {
            osaStoreList.value
                .firstOrNull { it.storeId == osaItemUiModel.storeInformation?.id }
                ?.let { storeSlotsUiModel ->
                    storeSlotsUiModel.inStoreSlots.firstOrNull { it.availabilityId == osaItemUiModel.availabilityId } ?: storeSlotsUiModel.distantSlots.firstOrNull {
                        it.availabilityId == osaItemUiModel.availabilityId
                    }
                }
        }
        // Not awaited, so the list may be rebuilt after the loading flag below is cleared.
        viewModelScope.launch {
            generateAppointmentListToModify(osaItemUiModel)
        }
    }
    // On failure only a log entry is written; the slots, dates and selection keep their previous
    // values.
    result
        .exceptionOrNull()
        ?.let {
            LegacyLogger.logSafeE(
                "OsaLocationFormViewModelImpl",
                "Unable to retrieve the store timeslot list",
                it,
            )
        }
    isLoadingAppointmentList.value = false
}
