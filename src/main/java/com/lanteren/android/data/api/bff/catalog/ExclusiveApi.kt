/*
 * Retrofit calls for exclusive product detail and exclusive product lists, each carrying an
 * optional sot_token header.
 */
package com.lanteren.android.data.api.bff.catalog

import com.lanteren.android.data.dto.pdp.ProductDto
import com.lanteren.android.data.dto.productshort.ProductListDto
import com.lanteren.foundation.model.domain.model.product.SkuId

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ExclusiveApi {

    /**
     * Retrofit omits the sot_token header when its value is null, and it turns sku into text
     * through its string converter.
     */
    @GET("v3/product/{sku}/exclusive")
    suspend fun getPdpExclusive(
        @Path("sku") sku: SkuId,
        @Header("sot_token") sotToken: String?,
    ): ProductDto

    @GET("v2/plp/{dimId}/exclusive")
    suspend fun getPlpExclusive(
        @Path("dimId") dimId: String,
        @Query("page") page: Int,
        @Header("sot_token") sotToken: String?,
    ): ProductListDto
}
