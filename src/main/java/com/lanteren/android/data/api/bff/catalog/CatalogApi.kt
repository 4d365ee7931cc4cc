/*
 * Retrofit declarations for catalog reads: the catalog, paged product lists for a subcategory, and
 * the themes within a listing. Each suspend call returns the converted DTO and throws when the
 * response is not successful.
 */
package com.lanteren.android.data.api.bff.catalog

import com.lanteren.android.data.dto.catalog.CatalogDto
import com.lanteren.android.data.dto.catalog.quarovo.QuaroVoThemeShortDto
import com.lanteren.android.data.dto.catalog.quarovo.QuaroVoThemesDto
import com.lanteren.android.data.dto.productshort.ProductListDto

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CatalogApi {

    /**
     * Retrofit leaves a null rmsCode out of the query string.
     */
    @GET("v2")
    suspend fun getCatalog(
        @Query("rmsCode") rmsCode: String?
    ): CatalogDto

    @GET("plp")
    suspend fun getProductListForSubCategory(
        @Query("id") subCategory: String,
        @Query("page") page: Int,
        @Query("rmsCode") rmsCode: String?,
        @Query("sortBy") sortId: String?
    ): ProductListDto

    /**
     * Here page is sent as a String, while getProductListForSubCategory takes it as an Int.
     */
    @GET("plp/{plpId}/themes/{themeId}")
    suspend fun getTheme(
        @Path("plpId") plpId: String,
        @Path("themeId") themeId: String,
        @Query("page") page: String
    ): QuaroVoThemeShortDto

    @GET("plp/{id}/themes")
    suspend fun getThemes(
        @Path("id") id: String
    ): QuaroVoThemesDto
}
