/*
 * Fetches the dispatch list as DispatchContinentDto entries; non-2xx statuses throw HttpException.
 */
package com.lanteren.android.data.api.bff.publication

import com.lanteren.android.data.dto.dispatch.DispatchContinentDto
import retrofit2.http.GET

interface DispatchApi {
    @GET("dispatch")
    suspend fun getDispatchCountryList(): List<DispatchContinentDto>
}
