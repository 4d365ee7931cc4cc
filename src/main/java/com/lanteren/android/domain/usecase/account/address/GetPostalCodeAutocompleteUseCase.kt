/*
 * Runs a place search for the given input text and locale through the place repository and returns
 * its results unchanged.
 */
package com.lanteren.android.domain.usecase.account.address

import com.lanteren.android.domain.repository.PlaceRepository
import javax.inject.Inject

class GetPostalCodeAutocompleteUseCase @Inject constructor(
    private val placeRepository: PlaceRepository
) {
    suspend fun run(input: String, locale: String) =
        placeRepository.searchPlaces(input, locale)
}
