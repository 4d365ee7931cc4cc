/*
 * Maps a store DTO to the domain Store, turning most absent optional strings into empty ones.
 */
package com.lanteren.android.data.dto.storelocator.mapper

import com.lanteren.android.data.dto.storelocator.StoreDto
import com.lanteren.foundation.model.domain.model.storelocator.Store
import com.lanteren.foundation.model.domain.model.storelocator.StoreAddress
import com.lanteren.foundation.model.domain.model.storelocator.StoreOpeningHours

/**
 * The image URL is imageUrl if present, else the nested image's url, else empty; missing stock
 * availability becomes false.
 */
fun StoreDto.toStore(): Store = Store(
    id = id,
    name = name,
    storeType = storeType,
    phone = phone.orEmpty(),
    address = StoreAddress(
        street = address.street.orEmpty(),
        city = address.city.orEmpty(),
        state = address.state.orEmpty(),
        country = address.country,
        zipcode = address.zipcode.orEmpty(),
    ),
    imageUrl = imageUrl ?: image?.url.orEmpty(),
    stockAvailability = stockAvailability ?: false,
    openingHours = openingHours?.map {
        // A null hours list yields an empty list, and each entry's absent times become empty
        // strings.
        StoreOpeningHours(
            dayOfWeek = it.dayOfWeek,
            opens = it.opens.orEmpty(),
            closes = it.closes.orEmpty(),
        )
    }.orEmpty(),
)
