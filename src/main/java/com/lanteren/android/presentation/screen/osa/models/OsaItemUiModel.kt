/*
 * Holds one appointment prepared for display, built from the domain item by the mapper in this
 * package.
 */
package com.lanteren.android.presentation.screen.osa.models

import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import java.time.LocalDateTime

/**
 * Every time is kept as both a UTC and a store-local wall-clock value, with no zone attached.
 */
data class OsaItemUiModel(
    val id: String,
    val appointmentType: AppointmentTypeUiModel?,
    val gmtEndDateTime: LocalDateTime,
    val gmtStartDateTime: LocalDateTime,
    val localStoreEndDateTime: LocalDateTime,
    val localStoreStartDateTime: LocalDateTime,
    val timeZone: String,
    val storeInformation: StoreInformationItemUiModel?,
    val reason: OsaReasonUiModel?,
    val availabilityId: String?,
    val isVirtualStudioAppointment: Boolean,
)
