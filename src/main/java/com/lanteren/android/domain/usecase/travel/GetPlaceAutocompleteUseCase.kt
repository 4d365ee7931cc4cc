/*
 * Passes the query unchanged, with no trimming or empty check, to PlaceRepository.fetchPlace and
 * returns its result.
 */
package com.lanteren.android.domain.usecase.travel

import com.lanteren.android.domain.repository.PlaceRepository

import javax.inject.Inject

class GetPlaceAutocompleteUseCase @Inject constructor(
    private val placeRepository: PlaceRepository
) {

    suspend fun getPlaceAutocomplete(query: String) = placeRepository.fetchPlace(query)
}
