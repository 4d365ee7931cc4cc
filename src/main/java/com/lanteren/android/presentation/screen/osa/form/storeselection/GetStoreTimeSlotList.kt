/*
 * Fetches time slots for every listed store on one date and publishes them unchanged as UI models.
 * The appointment list is then rebuilt in a separately launched coroutine. The loading flag is set
 * before the request and cleared after it, and a failure is only logged, leaving the previous slot
 * list in place.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection

import androidx.lifecycle.viewModelScope
import com.lanteren.android.presentation.screen.cyletra.form.mappers.toAvailabilitiesCaller
import com.lanteren.android.presentation.screen.cyletra.form.mappers.toStoreSlotsUiModel
import com.lanteren.android.presentation.screen.cyletra.models.AvailabilitiesCallerUiModel
import com.lanteren.foundation.logger.LegacyLogger
import java.time.LocalDate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun OsaLocationFormViewModelImpl.getStoreTimeSlotList(date: LocalDate) {
    isLoadingAppointmentList.value = true
    val availabilityCaller = AvailabilitiesCallerUiModel.APPOINTMENT.toAvailabilitiesCaller()
    val stores = storeList.value.map { it.id }
    // The parameter is shadowed by its ISO yyyy-MM-dd text, which is the form sent to the use
    // case.
    val date = date.toString()
    val result =
        storeSlotsUseCase.getStoreSlots(availabilityCaller, stores, date).mapCatching { listStoreSlotResponse ->
            listStoreSlotResponse.map { it.toStoreSlotsUiModel() }
        }

    if (result.isSuccess) {
        val osaStoreListSlots = result.getOrThrow()
        osaStoreList.update { osaStoreListSlots }

        // Not awaited, so the rebuild may finish after the loading flag is cleared.
        viewModelScope.launch {
            generateAppointmentList()
        }
    }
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
