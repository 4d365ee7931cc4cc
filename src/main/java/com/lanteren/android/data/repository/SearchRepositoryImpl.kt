/*
 * Adapts the search API to the domain search repository. Each call fetches a DTO, maps it to a
 * domain model and wraps the outcome in a Result. Product listing pages run on the IO dispatcher
 * and look up the local wishlist so each product can carry its wishlist identifier. fetchSearch,
 * fetchSearchSuggestions and searchProducts forward to the other calls with adapted arguments.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.api.bff.catalog.SearchApi
import com.lanteren.android.data.datasource.wishlist.WishlistLocalDataSource
import com.lanteren.android.data.dto.productshort.mapper.toProductList
import com.lanteren.android.data.dto.search.mapper.toLiveSearch
import com.lanteren.android.data.dto.search.toSearchAutocomplete
import com.lanteren.android.domain.repository.SearchRepository
import com.lanteren.foundation.model.domain.model.productshortlist.PLPPagination
import com.lanteren.foundation.model.domain.model.productshortlist.mapper.toPlpPagination
import com.lanteren.foundation.model.domain.model.search.LiveSearch
import com.lanteren.foundation.model.domain.model.search.SearchAutocomplete
import com.lanteren.foundation.model.domain.model.search.Trending
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SearchRepositoryImpl @Inject constructor(
    private val searchApi: SearchApi,
    private val wishlistLocalDataSource: WishlistLocalDataSource
) : SearchRepository {

    // Failures are returned as Result, but coroutine cancellation is propagated
    override suspend fun getAutocompleteList(searchKeyword: String): Result<SearchAutocomplete> {
        return runCatching {
            searchApi.getAutocompleteList(searchKeyword).toSearchAutocomplete()
        }.onFailure { if (it is CancellationException) throw it }
    }

    override suspend fun getSearchPLP(
        query: String,
        filters: String,
        sort: String?,
        page: Int,
        locale: String?,
        infinityScrollFilterLabels: Boolean
    ): Result<PLPPagination> = runCatching {
        // Any exception here reaches runCatching, including the CancellationException thrown when
        // the caller is cancelled. The onFailure below rethrows only the cancellation, so other
        // errors become a failed Result.
        withContext(Dispatchers.IO) {

            // A blank filter string, such as an empty or all-space one, is sent as null rather
            // than as an empty value.
            val dto = searchApi.search(
                query,
                page, locale,
                if (filters.isBlank()) null else filters,
                sort
            )

            // Each product's id is looked up in the local wishlist. When the lookup yields
            // nothing, the product gets a null identifier instead of failing the whole search.
            return@withContext dto.toProductList { id ->
                wishlistLocalDataSource.findItem(id.id).getOrNull()?.identifier
            }
                .toPlpPagination(page, infinityScrollFilterLabels)
        }
    }.onFailure { if (it is CancellationException) throw it }

    override suspend fun getTrendingList(): Result<List<Trending>> {
        return runCatching {
            // Each trending entry keeps only its query and display text.
            searchApi.getTrendingList().map { Trending(it.query, it.display) }
        }.onFailure { if (it is CancellationException) throw it }
    }

    override suspend fun getLiveSearch(query: String): Result<LiveSearch> {
        return runCatching {
            searchApi.getLiveSearch(query).toLiveSearch()
        }.onFailure { if (it is CancellationException) throw it }
    }

    // The domain's names for the calls above.
    override suspend fun fetchSearch(query: String): Result<Any?> = getAutocompleteList(query)

    override suspend fun fetchSearchSuggestions(query: String): Result<Any?> = getLiveSearch(query)

    /**
     * The string page is parsed to an Int, so "3" becomes 3, while null or "abc" become 0. Locale
     * is left null and infinity-scroll filter labels are off.
     */
    override suspend fun searchProducts(
        query: String,
        filter: String?,
        sort: String?,
        pageSize: Int,
        page: String?,
        updateCache: Boolean
    ): Result<Any?> = getSearchPLP(query, filter.orEmpty(), sort, page?.toIntOrNull() ?: 0, null, false)

    // This implementation keeps no search cache, so there is nothing to clear.
    override suspend fun clearSearch(): Result<Unit> = Result.success(Unit)
}
