/*
 * Fetches the stores that match a list of codes by delegating to the store repository.
 */
package com.lanteren.android.domain.usecase.osa

import com.lanteren.foundation.model.domain.model.storelocator.Store

import com.lanteren.android.domain.repository.StoreRepository
import javax.inject.Inject

class GetStoreListByCodesUseCase @Inject constructor(
    private val storeRepository: StoreRepository
) {

    suspend fun getStoreListByCodes(codes: List<String>): Result<List<Store>> {
        // The repository's Result is returned as is, without mapping its failure.
        return storeRepository.fetchStores(codes)
    }

}
