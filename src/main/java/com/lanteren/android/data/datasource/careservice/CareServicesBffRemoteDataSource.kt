package com.lanteren.android.data.datasource.careservice

import com.lanteren.android.data.dto.careservices.bff.CareServiceAddressDto
import com.lanteren.android.data.dto.careservices.bff.CareServiceCreationDto

/**
 * Each call returns Any, so callers must cast or inspect the result; the interface fixes no
 * response type.
 */
interface CareServicesBffRemoteDataSource {

    suspend fun getCareServices(): Any

    suspend fun createCareService(creation: CareServiceCreationDto): Any

    suspend fun addAddress(id: String, address: CareServiceAddressDto): Any

    suspend fun updateAddress(id: String, address: CareServiceAddressDto): Any

    suspend fun deleteAddress(id: String): Any

    /**
     * Takes both the address being replaced and its replacement, unlike updateAddress which takes
     * only one.
     */
    suspend fun replaceAddress(
        id: String,
        addressToReplace: CareServiceAddressDto,
        address: CareServiceAddressDto,
    ): Any

    suspend fun getCareServiceByCode(id: String, code: String): Any
}
