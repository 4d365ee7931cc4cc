/*
 * Declares Retrofit calls that return reference lists for repairs, namely status translations and
 * cancellation reasons. Each throws HttpException on a non-2xx status.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.careservices.RepairCancellationReasonDto
import com.lanteren.android.data.dto.repair.RepairStatusTranslationDto
import retrofit2.http.GET

interface RepairApi {
    @GET("repair/translation-status")
    suspend fun getTranslations(): List<RepairStatusTranslationDto>

    @GET("repair/cancellation-reasons")
    suspend fun getRepairCancellationReason(): List<RepairCancellationReasonDto>
}
