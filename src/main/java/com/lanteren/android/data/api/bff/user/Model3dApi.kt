/*
 * Declares one Retrofit call that lists 3D assets for a SKU. The raw Response reports HTTP errors
 * as a status, not as an exception.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.model3dasset.Model3dAssetDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface Model3dApi {

    @GET("assets-3d/{sku}")
    suspend fun get3dIdAsset(
        @Path("sku") sku: String,
    ): Response<List<Model3dAssetDto>>
}
