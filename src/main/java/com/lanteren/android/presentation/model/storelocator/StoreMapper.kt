/*
 * Maps a domain store into its display model by copying fields across, resolving the type string
 * to an enum, and turning each opening hour into a day label and a single range string.
 */
package com.lanteren.android.presentation.model.storelocator

import com.lanteren.foundation.model.domain.model.storelocator.Store
import com.lanteren.foundation.model.domain.model.storelocator.exception.StoreTypeException

/**
 * Converts a [Store] domain model into a [StoreUiModel] for presentation.
 *
 * Throws [StoreTypeException.InvalidStoreType] if the store type is unknown.
 */
fun Store.toStoreUiModel(fullDayNames: Boolean): StoreUiModel {
    // The label match is exact and case-sensitive, so only "physical" or "virtual" resolve, while
    // "Physical" throws.
    val storeTypeUIModel = StoreTypeUIModel.entries.find { it.label == storeType }
        ?: throw StoreTypeException.InvalidStoreType()

    return StoreUiModel(
        id = id,
        name = name,
        storeType = storeTypeUIModel,
        phone = phone,
        address = StoreAddressUiModel(
            street = address.street,
            city = address.city,
            state = address.state,
            country = address.country,
            zipcode = address.zipcode
        ),
        imageUrl = imageUrl,
        stockAvailability = stockAvailability,
        openingHours = openingHours.map { openingHour ->
            StoreOpeningHoursUiModel(
                dayOfWeek = if (!fullDayNames && openingHour.dayOfWeek.length >= 3) {
                    // The short form keeps the first three characters and adds a dot, so "Monday"
                    // becomes "Mon.", while names under three characters stay whole.
                    openingHour.dayOfWeek.slice(0..2) + "."
                } else {
                    openingHour.dayOfWeek
                },
                openingRange = "${openingHour.opens} - ${openingHour.closes}"
            )
        }
    )
}
