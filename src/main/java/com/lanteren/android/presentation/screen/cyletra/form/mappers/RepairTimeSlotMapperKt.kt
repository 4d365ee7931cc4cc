/*
 * Converts domain store slot data into UI models by copying fields unchanged. toStoreSlotsUiModel
 * sends every in-store and distant slot through toTimeSlotUiModel and keeps list order.
 */
package com.lanteren.android.presentation.screen.cyletra.form.mappers

import com.lanteren.android.presentation.screen.cyletra.models.StoreSlotsUiModel
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.foundation.model.domain.model.cyletra.RepairTimeSlot
import com.lanteren.foundation.model.domain.model.cyletra.StoreSlots

/**
 * Empty slot lists stay empty, and date, storeId and storeTimeZone pass through as they are.
 */
fun StoreSlots.toStoreSlotsUiModel(): StoreSlotsUiModel =
    StoreSlotsUiModel(
        date = date,
        inStoreSlots = inStoreSlots.map { timeSlot -> timeSlot.toTimeSlotUiModel() },
        distantSlots = distantSlots.map { timeSlot -> timeSlot.toTimeSlotUiModel() },
        storeId = storeId,
        storeTimeZone = storeTimeZone,
    )

/**
 * Copies field for field, with no time zone conversion of startTime or gmtStartTime.
 */
fun RepairTimeSlot.toTimeSlotUiModel(): TimeSlotUiModel =
    TimeSlotUiModel(
        availabilityId = availabilityId,
        startTime = startTime,
        gmtStartTime = gmtStartTime,
        appointmentId = appointmentId,
        date = date,
    )
