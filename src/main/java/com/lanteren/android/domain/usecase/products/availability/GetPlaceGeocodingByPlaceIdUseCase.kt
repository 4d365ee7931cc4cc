/*
 * Resolves a place from its id string by passing it unchanged to the repository's id lookup.
 */
package com.lanteren.android.domain.usecase.products.availability

import com.lanteren.android.domain.repository.PlaceRepository
import javax.inject.Inject

class GetPlaceGeocodingByPlaceIdUseCase @Inject constructor(
    private val placeRepository: PlaceRepository
) {

    suspend fun run(param: String) =
        placeRepository.fetchPlaceById(param)
}
