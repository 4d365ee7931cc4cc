/*
 * Wraps each CareServicesBffApi call in runCatching so that network failures come back as a Result
 * instead of a thrown exception. Every method takes the same path: it calls the API, rethrows
 * coroutine cancellation, and then passes the Result through mapNetworkResult with a null
 * argument. The class keeps no state beyond the injected API, so its calls can run in any order.
 */
package com.lanteren.android.data.datasource.careservice

import com.lanteren.android.data.api.bff.user.CareServicesBffApi
import com.lanteren.android.data.dto.careservices.bff.CareServiceAddressConfirmationDto
import com.lanteren.android.data.dto.careservices.bff.CareServiceAddressDto
import com.lanteren.android.data.dto.careservices.bff.CareServiceCancellationBodyDto
import com.lanteren.android.data.dto.careservices.bff.CareServiceCreationDto
import com.lanteren.android.data.exception.mapNetworkResult
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId
import java.util.concurrent.CancellationException
import javax.inject.Inject

class CareServicesBffRemoteDataSourceImpl @Inject constructor(
    private val careServicesApi: CareServicesBffApi,
) : CareServicesBffRemoteDataSource {

    // Cancellation is rethrown so coroutine cancellation is never turned into a failed result.
    override suspend fun getAll() = runCatching {
        careServicesApi.getRepairs()
    }.onFailure { if (it is CancellationException) throw it }.mapNetworkResult(null)

    override suspend fun create(body: CareServiceCreationDto): Result<CareServiceId> =
        runCatching {
            careServicesApi.createRepair(body)
        }.onFailure { if (it is CancellationException) throw it }
            .map { it.careServiceIdentifier.let(::CareServiceId) }
            .mapNetworkResult(null)

    override suspend fun cancel(code: String, channel: String?) = runCatching {
        careServicesApi.cancelRepair(
            repairId = code,
            careServiceCancellationBodyDto = channel?.let { CareServiceCancellationBodyDto(it) },
        )
    }.onFailure { if (it is CancellationException) throw it }.mapNetworkResult(null)

    override suspend fun accept(careServiceId: String, body: CareServiceAddressDto?) =
        runCatching {
            // The address body may be null and is passed to the API as it is, as it also is in
            // updateAddress.
            careServicesApi.acceptRepair(careServiceId, body)
        }.onFailure { if (it is CancellationException) throw it }.mapNetworkResult(null)

    override suspend fun updateAddress(careServiceId: String, body: CareServiceAddressDto?) =
        runCatching {
            careServicesApi.updateRepairAddress(careServiceId, body)
        }.onFailure { if (it is CancellationException) throw it }.mapNetworkResult(null)

    override suspend fun get(careServiceId: String) = runCatching {
        careServicesApi.getRepairDetail(careServiceId)
    }.onFailure { if (it is CancellationException) throw it }.mapNetworkResult(null)

    override suspend fun confirmRepairAddresses(
        careServiceId: String,
        originalAddress: CareServiceAddressDto,
        suggestedAddress: CareServiceAddressDto,
    ) = runCatching {
        careServicesApi.confirmRepairAddresses(
            repairId = careServiceId,
            addresses = CareServiceAddressConfirmationDto(
                shippingAddress = originalAddress,
                billingAddress = suggestedAddress,
            ),
        )
    }.onFailure { if (it is CancellationException) throw it }.mapNetworkResult(null)
}
