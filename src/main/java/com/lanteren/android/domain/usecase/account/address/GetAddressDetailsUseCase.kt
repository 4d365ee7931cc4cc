/*
 * Passes a place id and locale straight to the place repository's detail lookup and returns that
 * call's result unchanged.
 */
package com.lanteren.android.domain.usecase.account.address

import com.lanteren.android.domain.repository.PlaceRepository
import javax.inject.Inject

class GetAddressDetailsUseCase @Inject constructor(
    private val placeRepository: PlaceRepository
) {
    suspend fun run(placeId: String, locale: String) =
        placeRepository.fetchPlaceDetails(placeId, locale)
}
