/*
 * Forwards the query, country code and language to the place repository in that order; no trimming
 * or empty-query check happens here.
 */
package com.lanteren.android.domain.usecase.account.address

import com.lanteren.android.domain.repository.PlaceRepository
import javax.inject.Inject

class GetAddressAutocompleteUseCase @Inject constructor(
    private val placeRepository: PlaceRepository
) {
    suspend fun getAddressAutocomplete(query: String, countryCode: String, language: String): Result<Any?> {
        return placeRepository.fetchPlaceAddress(query, countryCode, language)
    }
}
