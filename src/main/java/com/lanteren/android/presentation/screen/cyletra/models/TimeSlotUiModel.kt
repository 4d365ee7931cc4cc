/*
 * Parcelable time slot whose implementation @Parcelize generates from the constructor properties;
 * appointmentId alone is a var and can be reassigned after construction.
 */
package com.lanteren.android.presentation.screen.cyletra.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeSlotUiModel(
    val availabilityId: String,
    val startTime: String,
    val gmtStartTime: String,
    var appointmentId: String,
    val date: String
) : Parcelable
