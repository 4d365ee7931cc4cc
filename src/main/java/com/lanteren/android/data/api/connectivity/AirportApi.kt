/*
 * Retrofit contract that downloads the public airport list as raw CSV, leaving status checks and
 * parsing to the caller.
 */
package com.lanteren.android.data.api.connectivity

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET

interface AirportApi {

    @GET("api/v3/public/travel/data/airports.csv")
    suspend fun getAirportList(): Response<ResponseBody>

}
