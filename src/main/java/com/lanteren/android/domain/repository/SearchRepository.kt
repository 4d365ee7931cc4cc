package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.productshortlist.PLPPagination
import com.lanteren.foundation.model.domain.model.search.LiveSearch
import com.lanteren.foundation.model.domain.model.search.SearchAutocomplete
import com.lanteren.foundation.model.domain.model.search.Trending

/**
 * A Data Source contract for Search.
 */
interface SearchRepository {

    /**
     * Fetch the search content.
     *
     * @param query The query and terms of condition to search the content.
     *
     * @return The search content information based on the given query.
     */
    suspend fun fetchSearch(query: String): Result<Any?>

    /**
     * Search the products.
     *
     * @param query The query and terms of condition to search the content.
     * @param filter The filter applied to the product search.
     *
     * @return The product search information based on the given [query].
     */
    suspend fun searchProducts(
        query: String,
        filter: String?,
        sort: String?,
        pageSize: Int,
        page: String?,
        updateCache: Boolean
    ): Result<Any?>

    /**
     * One page of search results (the BFF `v3/search` call); `locale` is the store code sent as
     * `rmsCode`, left out when null like a null sort.
     */
    suspend fun getSearchPLP(
        query: String,
        filters: String,
        sort: String?,
        page: Int,
        locale: String?,
        infinityScrollFilterLabels: Boolean
    ): Result<PLPPagination>

    /**
     * Search the suggestions.
     *
     * @param query The query and terms of condition to search the content.
     *
     * @return The suggestion information based on the given [query].
     */
    suspend fun fetchSearchSuggestions(query: String): Result<Any?>

    /**
     * Clear the search content, or search history. This will clear data from db and
     * memory cache.
     *
     * @return The successful [Result] if the database and memory cache is successfully
     * deleted and cleared, otherwise the [Throwable].
     */
    suspend fun clearSearch(): Result<Unit>

    /** Autocomplete matches and hints for what the user typed (the search panel). */
    suspend fun getAutocompleteList(searchKeyword: String): Result<SearchAutocomplete>

    /** The trending searches shown before anything is typed. */
    suspend fun getTrendingList(): Result<List<Trending>>

    /** Live search products for the query, or suggestions with trending when nothing matches. */
    suspend fun getLiveSearch(query: String): Result<LiveSearch>
}
