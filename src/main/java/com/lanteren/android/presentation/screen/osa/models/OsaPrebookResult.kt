/*
 * Holds the result of a prebooking and is parcelable, so it can travel in an Android Bundle.
 */
package com.lanteren.android.presentation.screen.osa.models

import android.os.Parcelable
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class OsaPrebookResult(
    val storeAppointment: OsaFormItemUiModel,
    val appointmentType: AppointmentTypeUiModel,
    val appointmentId: String,
    val modifyTimeSlot: TimeSlotUiModel? = null,
) : Parcelable
