package com.lanteren.android.domain.usecase.osa

import com.lanteren.android.domain.repository.StoreRepository
import com.lanteren.foundation.model.domain.model.product.availability.PlaceGeocoding
import javax.inject.Inject

/**
 * Gets the stores for a place geocoding.
 */
class GetLocatedStoreListUseCase @Inject constructor(
    private val storeRepository: StoreRepository
) {

    /**
     * @return A list of store in case of success otherwise the reason of the failure.
     */
    suspend fun getLocatedStoreList(geocoding: PlaceGeocoding) =
        storeRepository.fetchStoreGeocoding(geocoding = geocoding)
}
