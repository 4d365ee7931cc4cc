/*
 * Fetches a care service's detail by id from CareServicesBffRepository, passing the id through
 * unchanged and using no app config.
 */
package com.lanteren.android.domain.usecase.careservices

import com.lanteren.android.domain.repository.CareServicesBffRepository
import javax.inject.Inject

class GetCareServiceDetailBffUseCase @Inject constructor(
    private val repository: CareServicesBffRepository
) {
    suspend fun getCareServiceDetail(
        id : String
    ) = repository.getCareServiceDetail(id)
}
