/*
 * Retrofit calls for a v2 feed with optional coordinates and two v3 feeds returning FeedDto.
 */
package com.lanteren.android.data.api.bff.publication

import com.lanteren.android.data.dto.feed.FeedDto
import com.lanteren.android.data.dto.feed.SydaViaDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface FeedApi {
    /**
     * A null coordinate is left out of the query, and the Response wrapper leaves status checks to
     * callers.
     */
    @GET("v2/feed")
    suspend fun getSydaVia(
        @Query("lat") lat: Double?,
        @Query("long") longitude: Double?
    ): Response<SydaViaDto?>?

    @GET("v3/feed/discover")
    suspend fun getFeedDiscover(): FeedDto

    @GET("v3/feed/for-you")
    suspend fun getFeedForYou(): FeedDto
}
