/*
 * Fetches the available appointment dates for all located stores and either publishes them or,
 * when an appointment is being modified, hands them to getStoreSlotModify. isLoading is set before
 * the call and cleared on both outcomes; a failure shows a generic error and is logged.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection

import androidx.lifecycle.viewModelScope
import com.lanteren.android.presentation.screen.cyletra.form.mappers.toAvailabilitiesCaller
import com.lanteren.android.presentation.screen.cyletra.models.AvailabilitiesCallerUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel
import com.lanteren.foundation.logger.LegacyLogger
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate

internal suspend fun OsaLocationFormViewModelImpl.getAvailabilities(itemModel: OsaItemUiModel?) {
    isLoading.value = true
    val storeIds = locatedStores.value.map { it.id }
    val caller = AvailabilitiesCallerUiModel.APPOINTMENT.toAvailabilitiesCaller()
    appointmentRepository.fetchAvailabilities(
        caller = caller,
        storeIds = storeIds,
        isGuest = isGuest.value
    ).onSuccess { response ->
        isLoading.update { false }
        // An empty response clears the dates and records a tracking event flagged with whether
        // this is a modification.
        if (response.isEmpty()) {
            availableDates.value = emptyList()
            trackEvent(OsaTrackingUiModel.BookAppointmentDateSelectionNoDateEvent(isAppointmentModification.value))
        } else {
            // The strings are parsed as ISO-8601 dates and sorted earliest first.
            val availableDatesList = response.map { LocalDate.parse(it) }.sortedBy { it }
            if (itemModel != null) {
                // This runs in its own coroutine, so the function returns before the slots are
                // loaded, and availableDates is not set on this path.
                viewModelScope.launch { getStoreSlotModify(itemModel, availableDatesList) }
            } else {
                availableDates.value = availableDatesList
            }
        }
    }.onFailure { error ->
        isLoading.update { false }
        showError(null)
        LegacyLogger.logSafeE("OsaLocationFormViewModelImpl", "Unable to retrieve the available dates", error)
    }
}
