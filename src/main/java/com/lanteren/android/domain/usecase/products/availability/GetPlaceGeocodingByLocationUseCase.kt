/*
 * Resolves a place near a coordinate pair, passing the pair's first and second values in that
 * order to the repository's nearby lookup and returning its result.
 */
package com.lanteren.android.domain.usecase.products.availability

import com.lanteren.android.domain.repository.PlaceRepository
import javax.inject.Inject

class GetPlaceGeocodingByLocationUseCase @Inject constructor(
    private val placeRepository: PlaceRepository
) {

    // location is (latitude, longitude)
    suspend fun run(location: Pair<Double, Double>) =
        placeRepository.fetchPlaceNearby(
            location.first,
            location.second
        )
}
