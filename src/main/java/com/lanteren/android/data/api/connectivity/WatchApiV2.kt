/*
 * Retrofit contract for renaming watches, managing travel records and v3 pairing, with the
 * Authorization header passed in on each call. The travel paths start with a slash, so they
 * resolve against the host root and ignore any path in the base URL. The pairing paths have no
 * leading slash and stay relative to the base URL.
 */
package com.lanteren.android.data.api.connectivity

import com.lanteren.android.data.dto.connectivity.watch.PairWatchV2Dto
import com.lanteren.android.data.dto.connectivity.watch.RenameWatchDto
import com.lanteren.android.data.dto.connectivity.watch.UnpairWatchV2Dto
import com.lanteren.android.data.dto.connectivity.watch.WatchV2ResultDto
import com.lanteren.android.data.dto.travel.TravelDto
import java.util.ArrayList
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface WatchApiV2 {

    @PATCH
    suspend fun renameWatch(
        @Url url: String,
        @Header("Content-Type") contentType: String,
        @Header("Authorization") auth: String,
        @Body body: RenameWatchDto
    ): Response<Unit>

    /**
     * The localTime=true query is fixed in the annotation, so create and list always send it,
     * while edit and delete do not.
     */
    @POST("/api/v3/companion/travel/api/v3/travel?localTime=true")
    suspend fun createTravel(
        @Header("Authorization") auth: String,
        @Body param: TravelDto
    ): TravelDto

    @PUT("/api/v3/companion/travel/api/v3/travel/{bookingId}")
    suspend fun editTravel(
        @Header("Authorization") auth: String,
        @Path("bookingId") bookingId: String,
        @Body param: TravelDto
    ): TravelDto

    /**
     * Delete returns nothing, so failure shows only as a thrown HttpException on an error status.
     */
    @DELETE("/api/v3/companion/travel/api/v3/travel/{bookingId}")
    suspend fun deleteTravel(
        @Header("Authorization") auth: String,
        @Path("bookingId") bookingId: String
    )

    @GET("/api/v3/companion/travel/api/v3/travels?localTime=true")
    suspend fun getTravels(@Header("Authorization") auth: String): ArrayList<TravelDto>

    /**
     * Pair and unpair post different DTOs but both return WatchV2ResultDto, with the locale
     * appended as a query parameter.
     */
    @POST("api/v3/pairing/watch/pair")
    suspend fun pairWatch(
        @Header("Authorization") auth: String,
        @Body param: PairWatchV2Dto,
        @Query("locale") locale: String
    ): WatchV2ResultDto

    @POST("api/v3/pairing/watch/unpair")
    suspend fun unpairWatch(
        @Header("Authorization") auth: String,
        @Body param: UnpairWatchV2Dto,
        @Query("locale") locale: String
    ): WatchV2ResultDto
}
