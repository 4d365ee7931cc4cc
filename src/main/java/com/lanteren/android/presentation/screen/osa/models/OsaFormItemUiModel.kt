/*
 * Parcelable store entry for the appointment form, holding contact details, an image URL, the
 * store's time zone and one slot list for each appointment type.
 */
package com.lanteren.android.presentation.screen.osa.models

import android.os.Parcelable
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class OsaFormItemUiModel(
    val storeId: String,
    val name: String,
    val address: String,
    val address2: String,
    val phone: String,
    val imageUrl: String,
    val inStoreSlots: List<TimeSlotUiModel>,
    val distantSlots: List<TimeSlotUiModel>,
    val storeTimeZone: String
) : Parcelable {

    /**
     * A null type falls through to else and yields an empty list, so an unselected type shows no
     * slots rather than either store list.
     */
    fun getSlotsByType(model: AppointmentTypeUiModel?): List<TimeSlotUiModel> =
        when (model) {
            AppointmentTypeUiModel.IN_STORE -> this.inStoreSlots
            AppointmentTypeUiModel.DISTANT -> this.distantSlots
            else -> listOf()
        }
}
