/*
 * Describes a store ready for display, with a resolved type, a nested address and per-day opening
 * hours.
 */
package com.lanteren.android.presentation.model.storelocator

data class StoreUiModel(
    val id: String,
    val name: String,
    val storeType: StoreTypeUIModel,
    val phone: String,
    val address: StoreAddressUiModel,
    val imageUrl: String,
    val stockAvailability: Boolean,
    val openingHours: List<StoreOpeningHoursUiModel>
) {
    /**
     * Returns a copy that differs only in id.
     */
    fun withId(id: String) = copy(id = id)
}
