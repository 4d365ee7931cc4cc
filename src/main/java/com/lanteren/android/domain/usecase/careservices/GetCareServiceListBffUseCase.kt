/*
 * Fetches the care service list from CareServicesBffRepository; unlike GetCareServiceListUseCase,
 * it needs no arguments and no app config.
 */
package com.lanteren.android.domain.usecase.careservices

import com.lanteren.android.domain.repository.CareServicesBffRepository
import javax.inject.Inject

class GetCareServiceListBffUseCase @Inject constructor(
    private val repository: CareServicesBffRepository
) {
    suspend fun getCareServiceListBff() = repository.getCareServiceList()
}
