/*
 * Declares Retrofit calls for a pass and its eligibility, each identifying the account through the
 * sf_user_id header.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.pass.LVPassEligibilityDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface PassApi {

    /**
     * The pass is returned as a raw ResponseBody without conversion.
     */
    @GET("lvpass")
    suspend fun getPass(
        @Header("sf_user_id") accountId: String,
    ): Response<ResponseBody>

    @GET("lvpass/eligibility")
    suspend fun getPassEligibility(
        @Header("sf_user_id") accountId: String,
    ): LVPassEligibilityDto
}
