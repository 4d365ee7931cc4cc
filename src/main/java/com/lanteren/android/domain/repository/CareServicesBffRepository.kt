package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceAddress
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceCreationParam

/**
 * BFF care-service calls addressed by service id.
 */
interface CareServicesBffRepository {
    suspend fun fetchCareServices(): Result<List<*>>
    suspend fun createCareService(param: CareServiceCreationParam): Result<Unit>
    suspend fun deleteCareService(serviceId: String): Result<Unit>
    suspend fun cancelCareService(serviceId: String, reason: String): Result<Unit>
    /**
     * Replace takes both the old and new address, unlike update and add.
     */
    suspend fun replaceCareServiceAddress(
        serviceId: String,
        oldAddress: CareServiceAddress,
        newAddress: CareServiceAddress
    ): Result<Unit>
    suspend fun updateCareServiceAddress(serviceId: String, address: CareServiceAddress): Result<Unit>
    suspend fun addCareServiceAddress(serviceId: String, address: CareServiceAddress): Result<Unit>
}
