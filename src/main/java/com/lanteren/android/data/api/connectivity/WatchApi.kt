/*
 * Retrofit contract for watch calls: listing watches from a caller-supplied URL, sending a pairing
 * message, and reading messages for one serial number.
 */
package com.lanteren.android.data.api.connectivity

import com.lanteren.android.data.dto.connectivity.watch.CheckWatchMessagesDto
import com.lanteren.android.data.dto.connectivity.watch.GetWatchesDto
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Url

interface WatchApi {

    @GET
    suspend fun getWatches(@Url url: String, @Header("Content-Type") contentType: String, @Header("Authorization") auth: String): GetWatchesDto

    /**
     * All three path values are required. No body is returned, so only a thrown HttpException on
     * an error status signals failure.
     */
    @GET("api/watch/sendmessage/watchpairing/{serialNumber}/{clientId}/{iotPart}")
    suspend fun pairWatch(@Path("serialNumber") serialNumber: String, @Path("clientId") clientId: String, @Path("iotPart") iotPart: String)

    @GET("api/watch/getmessage/lvpass/{serialNumber}")
    suspend fun checkWatchMessages(@Path("serialNumber") serialNumber: String): CheckWatchMessagesDto
}
