/*
 * Exposes the catalog repository's reinsurance data through one suspend call and returns whatever
 * the repository yields.
 */
package com.lanteren.android.domain.usecase.products

import com.lanteren.android.domain.repository.CatalogRepository
import javax.inject.Inject

class GetReinsuranceUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository
) {
    suspend fun getReinsurance() = catalogRepository.getReinsurance()
}
