/*
 * Joins the located stores with their fetched slot entries into form rows and publishes them,
 * doing nothing until both sources hold values; stores without a slot entry are dropped.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection

import com.lanteren.android.data.dto.osa.mapper.joinCityCountry
import com.lanteren.android.presentation.screen.osa.models.OsaFormItemUiModel

internal fun OsaLocationFormViewModelImpl.generateAppointmentList() {
    val storeList = locatedStores.value
    val storeSlotList = storeSlots.value
    if (storeList != null && storeSlotList != null) {
        val appointmentListBuilt = storeList.filter { store ->
            storeSlotList.any { it.storeId == store.id }
        }.map { store ->
            val storeSlot = storeSlotList.first { it.storeId == store.id }
            OsaFormItemUiModel(
                store.id,
                store.name,
                store.address.street,
                joinCityCountry(store.address.city, store.address.country),
                store.phone,
                store.imageUrl,
                storeSlot.inStoreSlots.toMutableList(),
                storeSlot.distantSlots.toMutableList(),
                storeSlot.storeTimeZone
            )
        }
        appointmentList.value = appointmentListBuilt
        // Selection becomes null when the chosen store is no longer in the list.
        selectedOsaItem.value = appointmentListBuilt.firstOrNull { it.storeId == selectedStoreId.value }
    }
}
