/*
 * Handles care service requests through the BFF: list, detail, creation, cancellation with a
 * reason code, and address handling. The address may be null when updating or accepting a service.
 * Confirmation needs both the old and the new address. Every call is suspend and returns Result.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceAddress
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceCreationParam
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceDetail
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceShort

interface CareServicesBffRepository {
    suspend fun getCareServiceList(): Result<List<CareServiceShort>>

    suspend fun createCareService(param: CareServiceCreationParam): Result<Unit>

    suspend fun updateCareServiceAddress(careServiceId: String, address: CareServiceAddress?): Result<Unit>

    /**
     * Cancels the service for the given reason code.
     */
    suspend fun cancelCareService(careServiceId: String, code: String): Result<Unit>

    suspend fun confirmCareServiceAddresses(
        careServiceId: String,
        oldAddress: CareServiceAddress,
        newAddress: CareServiceAddress
    ): Result<Unit>

    suspend fun acceptCareService(careServiceId: String, address: CareServiceAddress?): Result<Unit>

    suspend fun getCareServiceDetail(careServiceId: String): Result<CareServiceDetail>
}
