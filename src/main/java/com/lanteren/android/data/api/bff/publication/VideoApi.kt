/*
 * Fetches live video data for a freecaster id; a null width or height is left out of the query.
 */
package com.lanteren.android.data.api.bff.publication

import com.lanteren.android.data.dto.common.LiveVideoDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VideoApi {
    @GET("freecaster/{id}")
    suspend fun getVideo(
        @Path("id") freecasterId: String,
        @Query("width") width: Int?,
        @Query("height") height: Int?
    ): LiveVideoDto

}
