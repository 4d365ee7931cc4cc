/*
 * Retrofit search calls: a paged full search with optional store, filter and sort, plus live
 * results, trending terms and autocomplete suggestions.
 */
package com.lanteren.android.data.api.bff.catalog

import com.lanteren.android.data.dto.productshort.ProductListDto
import com.lanteren.android.data.dto.search.LiveSearchDto
import com.lanteren.android.data.dto.search.SearchAutocompleteDto
import com.lanteren.android.data.dto.search.TrendingDto

import retrofit2.http.GET
import retrofit2.http.Query

internal interface SearchApi {

    /**
     * Because encoded is true, filterId goes into the URL without percent-encoding, so it must
     * already be URL-encoded. A null filterId, rmsCode or sortId is omitted.
     */
    @GET("v3/search")
    suspend fun search(
        @Query("search") text: String,
        @Query("page") page: Int,
        @Query("rmsCode") rmsCode: String?,
        @Query("id", encoded = true) filterId: String?,
        @Query("sortBy") sortId: String?
    ): ProductListDto

    @GET("v2/search/live")
    suspend fun getLiveSearch(
        @Query("search") query: String
    ): LiveSearchDto

    @GET("search/trendings")
    suspend fun getTrendingList(): List<TrendingDto>

    @GET("v2/search/autocomplete")
    suspend fun getAutocompleteList(
        @Query("search") query: String
    ): SearchAutocompleteDto
}
