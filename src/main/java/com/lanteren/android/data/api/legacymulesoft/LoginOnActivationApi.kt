/*
 * Posts a string-map body to a caller-built URL and omits dispatchCountry when it is null. The raw
 * Response leaves checks on the status and body to the caller.
 */
package com.lanteren.android.data.api.legacymulesoft

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.HashMap

interface LoginOnActivationApi {

    @POST
    suspend fun loginOnActivation(
        @Url url: String,
        @Query("dispatchCountry") dispatchRegionCodeIso31661Alpha2: String?,
        @Body accessToken: HashMap<String, String>
    ): Response<ResponseBody>

}
