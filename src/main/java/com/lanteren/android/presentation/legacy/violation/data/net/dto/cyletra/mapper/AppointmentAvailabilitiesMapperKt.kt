/*
 * Turns an availability response into one StoreSlots per day that has slots. Each slot is
 * converted through toRepairTimeSlot, which reports a bad start time as a failed Result. The list
 * mapper drops such slots one by one instead of failing the whole response.
 */
package com.lanteren.android.presentation.legacy.violation.data.net.dto.cyletra.mapper

import com.lanteren.android.data.dto.cyletra.AppointmentAvailabilitiesDtoResponse
import com.lanteren.android.data.dto.cyletra.SlotDto
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.model.domain.model.cyletra.RepairTimeSlot
import com.lanteren.foundation.model.domain.model.cyletra.StoreSlots
import java.util.concurrent.CancellationException

/**
 * toFormattedTime failures surface through getOrThrow into runCatching and become a failed Result.
 */
fun SlotDto.toRepairTimeSlot(date: String): Result<RepairTimeSlot> = runCatching {
    RepairTimeSlot(
        availabilityId = availabilityId,
        startTime = DateTimeUtils.toFormattedTime(startDate).getOrThrow(),
        gmtStartTime = startDate.replace("Z", ""),
        appointmentId = "",
        date = date
    )
}.onFailure {
    // Cancellation must not be swallowed into a failed result
    if (it is CancellationException) throw it
}

fun AppointmentAvailabilitiesDtoResponse.toStoreSlotsList(): List<StoreSlots> {
    // Empty days are dropped before conversion. A day whose slots all fail to convert is kept,
    // with empty lists.
    return appointments
        .filter { it.inStoreSlots.isNotEmpty() || it.distantSlots.isNotEmpty() }
        .map {
            StoreSlots(
                date = it.date,
                inStoreSlots = it.inStoreSlots.mapNotNull { slot -> slot.toRepairTimeSlot(it.date).getOrNull() },
                distantSlots = it.distantSlots.mapNotNull { slot -> slot.toRepairTimeSlot(it.date).getOrNull() },
                storeId = it.storeId,
                storeTimeZone = it.displayTimeZone
            )
        }
}
