/*
 * Declares Retrofit endpoints for repair requests: listing them, reading one by id, creating,
 * cancelling, accepting, changing the address and confirming addresses. None of these methods
 * returns a raw Response, so every non-2xx status is thrown as HttpException.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.careservices.bff.CareServiceAddressConfirmationDto
import com.lanteren.android.data.dto.careservices.bff.CareServiceAddressDto
import com.lanteren.android.data.dto.careservices.bff.CareServiceCancellationBodyDto
import com.lanteren.android.data.dto.careservices.bff.CareServiceCreationDto
import com.lanteren.android.data.dto.careservices.bff.CareServiceCreationResponseDto
import com.lanteren.android.data.dto.careservices.bff.CareServiceDetailDto
import com.lanteren.android.data.dto.careservices.bff.CareServiceShortDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface CareServicesBffApi {

    @GET("repairs")
    suspend fun getRepairs(): List<CareServiceShortDto>

    /**
     * repairId is URL-encoded into the path segment, as in the other per-repair calls.
     */
    @GET("repairs/{repairId}")
    suspend fun getRepairDetail(
        @Path("repairId") repairId: String,
    ): CareServiceDetailDto

    @POST("repairs")
    suspend fun createRepair(
        @Body careServiceCreateDto: CareServiceCreationDto,
    ): CareServiceCreationResponseDto

    /**
     * The body is nullable, and the call returns Unit, so success is signalled only by the absence
     * of an exception.
     */
    @POST("repairs/{repairId}/cancel")
    suspend fun cancelRepair(
        @Path("repairId") repairId: String,
        @Body careServiceCancellationBodyDto: CareServiceCancellationBodyDto?,
    )

    /**
     * Uses PATCH on the same path as getRepairDetail, so the HTTP method alone selects the update.
     */
    @PATCH("repairs/{repairId}")
    suspend fun updateRepairAddress(
        @Path("repairId") repairId: String,
        @Body shippingAddress: CareServiceAddressDto?,
    )

    @POST("repairs/{repairId}/accept")
    suspend fun acceptRepair(
        @Path("repairId") repairId: String,
        @Body shippingAddress: CareServiceAddressDto?,
    )

    @POST("repairs/{repairId}/confirm-address")
    suspend fun confirmRepairAddresses(
        @Path("repairId") repairId: String,
        @Body addresses: CareServiceAddressConfirmationDto,
    )
}
