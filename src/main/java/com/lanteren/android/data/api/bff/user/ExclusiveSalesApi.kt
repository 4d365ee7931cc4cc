/*
 * Declares one internal Retrofit call that reads the user's exclusive-sales availability. The
 * caller supplies the Accept header, and a null sotToken omits its header.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.exclusivesales.ExclusiveSalesAvailableDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

internal interface ExclusiveSalesApi {
    @GET("account/exclusive-sales")
    suspend fun getUserExclusiveSalesInfo(
        @Header("Accept") accept: String,
        @Header("sot_token") sotToken: String?,
    ): Response<ExclusiveSalesAvailableDto>
}
