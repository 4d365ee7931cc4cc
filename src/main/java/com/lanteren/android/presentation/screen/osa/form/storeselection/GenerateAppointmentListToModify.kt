/*
 * Builds the same store-and-slot rows as generateAppointmentList for an appointment being
 * modified, then preselects the row of that appointment's store. Nothing is published unless both
 * locatedStores and storeSlots hold values, and stores without a slot entry are left out.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection

import com.lanteren.android.data.dto.osa.mapper.joinCityCountry
import com.lanteren.android.presentation.screen.osa.models.OsaFormItemUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel

internal fun OsaLocationFormViewModelImpl.generateAppointmentListToModify(itemModel: OsaItemUiModel) {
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
        // A null storeInformation, or a store missing from the rebuilt list, leaves no row
        // selected.
        selectedOsaItem.value =
            appointmentListBuilt.firstOrNull { it.storeId == itemModel.storeInformation?.id }
    }
}
