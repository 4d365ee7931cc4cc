/*
 * Declares suspend calls that list, create, read, accept, cancel and re-address care services,
 * with each outcome wrapped in a Result.
 */
package com.lanteren.android.data.datasource.careservice

import com.lanteren.android.data.dto.careservices.bff.CareServiceAddressDto
import com.lanteren.android.data.dto.careservices.bff.CareServiceCreationDto
import com.lanteren.android.data.dto.careservices.bff.CareServiceDetailDto
import com.lanteren.android.data.dto.careservices.bff.CareServiceShortDto
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId

/**
 * BFF repair calls; every failure comes back as a failed [Result].
 */
interface CareServicesBffRemoteDataSource {
    suspend fun getAll(): Result<List<CareServiceShortDto>>

    /**
     * Only creation returns the typed CareServiceId; every other call takes the id as a plain
     * String.
     */
    suspend fun create(body: CareServiceCreationDto): Result<CareServiceId>

    suspend fun cancel(code: String, channel: String?): Result<Unit>

    /**
     * The address body is nullable here and in updateAddress, unlike confirmRepairAddresses, which
     * requires both addresses.
     */
    suspend fun accept(careServiceId: String, body: CareServiceAddressDto?): Result<Unit>

    suspend fun updateAddress(careServiceId: String, body: CareServiceAddressDto?): Result<Unit>

    suspend fun get(careServiceId: String): Result<CareServiceDetailDto>

    suspend fun confirmRepairAddresses(
        careServiceId: String,
        originalAddress: CareServiceAddressDto,
        suggestedAddress: CareServiceAddressDto,
    ): Result<Unit>
}
