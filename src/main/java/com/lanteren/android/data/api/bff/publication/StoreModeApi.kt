/*
 * Fetches v2 store-mode info for an rmsCode, which is URL-encoded into the request path.
 */
package com.lanteren.android.data.api.bff.publication

import com.lanteren.android.data.dto.storemode.StoreModeInfoDto
import retrofit2.http.GET
import retrofit2.http.Path

interface StoreModeApi {
    @GET("v2/store-modes/{rmsCode}")
    suspend fun getStoreModeInfo(@Path("rmsCode") rmsCode: String): StoreModeInfoDto
}
