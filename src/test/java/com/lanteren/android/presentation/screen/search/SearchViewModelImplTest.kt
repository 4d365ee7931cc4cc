/*
 * Checks how SearchViewModelImpl reacts to typed keywords. An in-memory SearchRepository records
 * each autocomplete and live-search call in searched, and a SearchHistoryRepository is backed by a
 * MutableStateFlow. Collaborators the tested path does not touch come from unused(). The view
 * model is built lazily, so Dispatchers.Main is already an UnconfinedTestDispatcher when it is
 * created. The single test keeps viewState collected, types a two-letter and then a three-letter
 * keyword, and reads the state right after each call, relying on the unconfined Main to have run
 * the work already.
 */
package com.lanteren.android.presentation.screen.search

import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.repository.SearchHistoryRepository
import com.lanteren.android.domain.repository.SearchRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.products.GetProductListBySkusUseCase
import com.lanteren.android.domain.usecase.search.AddSearchHistoryProductUseCase
import com.lanteren.android.domain.usecase.search.AddSearchHistoryTextualUseCase
import com.lanteren.android.domain.usecase.search.GetAutocompleteListUseCase
import com.lanteren.android.domain.usecase.search.GetLiveSearchUseCase
import com.lanteren.android.domain.usecase.search.GetSearchHistoryUseCase
import com.lanteren.android.domain.usecase.search.GetTrendingListUseCase
import com.lanteren.android.domain.usecase.search.UpdateSearchHistoryUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.search.models.SearchListState
import com.lanteren.android.presentation.screen.search.models.SearchState
import com.lanteren.android.testing.unused
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.search.AutocompleteDisplay
import com.lanteren.foundation.model.domain.model.search.HistoryItem
import com.lanteren.foundation.model.domain.model.search.LiveSearch
import com.lanteren.foundation.model.domain.model.search.LiveSearchType
import com.lanteren.foundation.model.domain.model.search.SearchAutocomplete
import com.lanteren.foundation.model.domain.model.search.SearchMatch
import com.lanteren.foundation.model.domain.model.search.Trending
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SearchViewModelImplTest {

    /**
     * Holds the calls in order, each written as "autocomplete:" or "live:" followed by the query.
     */
    private val searched = mutableListOf<String>()

    /**
     * Only the overridden methods answer here; every other member is delegated to
     * unused<SearchRepository>().
     */
    private val search = object : SearchRepository by unused<SearchRepository>() {
        override suspend fun getAutocompleteList(searchKeyword: String): Result<SearchAutocomplete> {
            searched += "autocomplete:$searchKeyword"
            // One match whose query is "bags", which the test reads back from
            // autocompleteSearchMatchList.
            return Result.success(SearchAutocomplete(listOf(SearchMatch("bags", listOf(AutocompleteDisplay("bag", true)))), emptyList()))
        }
        // Throws if called. "Wallets", which the test expects in trendingList, appears only in the
        // live-search answer below.
        override suspend fun getTrendingList(): Result<List<Trending>> = error("unused")
        override suspend fun getLiveSearch(query: String): Result<LiveSearch> {
            searched += "live:$query"
            // No products, a SUGGESTION_RESULT type and one Trending entry whose display text
            // "Wallets" the test expects in trendingList.
            return Result.success(LiveSearch(emptyList(), LiveSearchType.SUGGESTION_RESULT, listOf(Trending("wallet", "Wallets"))))
        }
    }

    private val history = object : SearchHistoryRepository {
        // Starts at null. setSearchHistory replaces the value, and getSearchHistory returns this
        // same flow, so writes reach anyone collecting it.
        val flow = MutableStateFlow<List<HistoryItem>?>(null)
        override suspend fun setSearchHistory(searchHistory: List<HistoryItem>): Result<Unit> = Result.success(Unit).also { flow.value = searchHistory }
        override fun getSearchHistory() = flow
    }

    /**
     * by lazy delays construction until the test body first touches viewModel, which is after
     * setUp has installed the test Main dispatcher; building it as a plain field would come before
     * setUp.
     */
    private val viewModel by lazy {
        // The tracker gets a dagger Lazy over unused<AnalyticsWrapperRepository>(). One dispatch
        // use case over FakeDispatches serves both the tracker and the view model.
        val analytics = Lazy { unused<AnalyticsWrapperRepository>() }
        val dispatch = RequireUserInAppDispatchUseCase(FakeDispatches())
        SearchViewModelImpl(
            unused<Logger>(),
            AnalyticsTracker(SetUserPropertyUseCase(analytics), SendHitUseCase(dispatch, analytics)),
            dispatch,
            GetSearchHistoryUseCase(history),
            GetProductListBySkusUseCase(unused<CatalogRepository>(), RequireCachedAppConfigUseCase(unused())),
            UpdateSearchHistoryUseCase(history),
            GetTrendingListUseCase(search),
            AddSearchHistoryProductUseCase(history),
            AddSearchHistoryTextualUseCase(history),
            GetAutocompleteListUseCase(search),
            GetLiveSearchUseCase(search),
            unused<Monitor>(),
        )
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun typingAQueryFetchesAutocompleteAndLiveSearchAndShortQueriesDoNot() = runTest {
        // Keeps a collector on viewState on Main for the whole test; backgroundScope cancels it
        // when runTest ends.
        backgroundScope.launch(Dispatchers.Main) { viewModel.viewState.collect {} }
        // "ba" has two letters and "bag" has three, so the asserts pin the length cutoff between
        // them.
        viewModel.onKeywordSelected("ba")
        assertEquals(emptyList<String>(), searched)
        assertEquals(SearchState.EMPTY_SCREEN, viewModel.viewState.value.state)

        viewModel.onKeywordSelected("bag")
        val state = viewModel.viewState.value
        // Autocomplete is requested before live search, and each exactly once, for "bag".
        assertEquals(listOf("autocomplete:bag", "live:bag"), searched)
        assertEquals("bag", state.currentQuery)
        // Only the query of each match is compared, here the single "bags".
        assertEquals(listOf("bags"), state.autocompleteSearchMatchList.map { it.query })
        // No direct match: suggestions replace results, and the pending trending list is filled.
        assertEquals(SearchState.NO_RESULT_SEARCH, state.state)
        assertEquals(listOf("Wallets"), (state.trendingList as SearchListState.Result).list.map { it.display })
    }
}
