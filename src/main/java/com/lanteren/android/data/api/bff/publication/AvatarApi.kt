/*
 * Fetches avatars as a raw Response, so non-2xx statuses arrive without an exception.
 */
package com.lanteren.android.data.api.bff.publication

import com.lanteren.android.data.dto.avatar.AvatarResponseDto
import retrofit2.Response
import retrofit2.http.GET

interface AvatarApi {
    @GET("avatars")
    suspend fun getAvatars(): Response<AvatarResponseDto?>?
}
