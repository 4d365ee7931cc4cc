/*
 * Backs the search panel: it fetches trending searches, autocomplete matches, live search results
 * and refreshed search history, and publishes them as one screen state. Screen callbacks such as
 * onKeywordSelected, onSearchSubmitted and onPanelExit update private state flows or launch
 * coroutines in viewModelScope, and the combined viewState feeds the UI. Queries of three or more
 * characters are throttled through searchJob and timeRequest so that at most one search starts per
 * two-second window. A monitoring action opened by onSearchSubmitted receives the error reports of
 * every fetch until onPanelExit closes it. Analytics hits are built in trackSearch from the
 * SearchTrackingUiModel subtypes.
 */
package com.lanteren.android.presentation.screen.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.R
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.search.SearchMonitoring
import com.lanteren.android.domain.monitoring.search.SearchPanelExitContext
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.products.GetProductListBySkusUseCase
import com.lanteren.android.domain.usecase.search.AddSearchHistoryProductUseCase
import com.lanteren.android.domain.usecase.search.AddSearchHistoryTextualUseCase
import com.lanteren.android.domain.usecase.search.GetAutocompleteListUseCase
import com.lanteren.android.domain.usecase.search.GetLiveSearchUseCase
import com.lanteren.android.domain.usecase.search.GetSearchHistoryUseCase
import com.lanteren.android.domain.usecase.search.GetTrendingListUseCase
import com.lanteren.android.domain.usecase.search.UpdateSearchHistoryUseCase
import com.lanteren.android.presentation.valmefen.toValmeFenUiModel
import com.lanteren.android.presentation.model.common.toAssetImageUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.search.models.AutocompleteDisplayUiModel
import com.lanteren.android.presentation.screen.search.models.HistoryItemUiModel
import com.lanteren.android.presentation.screen.search.models.HistoryUiModel
import com.lanteren.android.presentation.screen.search.models.SearchHintUiModel
import com.lanteren.android.presentation.screen.search.models.SearchListState
import com.lanteren.android.presentation.screen.search.models.SearchMatchUiModel
import com.lanteren.android.presentation.screen.search.models.SearchScreenViewState
import com.lanteren.android.presentation.screen.search.models.SearchState
import com.lanteren.android.presentation.screen.search.models.SearchTrackingUiModel
import com.lanteren.android.presentation.screen.search.models.SuggestionItemUiModel
import com.lanteren.android.presentation.screen.search.models.TrendingItemUiModel
import com.lanteren.android.presentation.screen.search.models.toHistoryItem
import com.lanteren.android.presentation.screen.search.models.toSuggestionItemUiModel
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.extensions.isNotNullOrEmpty
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.model.domain.model.search.History
import com.lanteren.foundation.model.domain.model.search.LiveSearchType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Several use cases and flows are internal rather than private, so code in the same module that
 * receives this view model, such as the helpers called with this@SearchViewModelImpl below, can
 * read and update them.
 */
@HiltViewModel
class SearchViewModelImpl @Inject constructor(
    private val logger: Logger,
    private val tracker: AnalyticsTracker,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    internal val getSearchHistoryUseCase: GetSearchHistoryUseCase,
    private val getProductsBySkusUseCase: GetProductListBySkusUseCase,
    internal val updateSearchHistoryUseCase: UpdateSearchHistoryUseCase,
    private val getTrendingListUseCase: GetTrendingListUseCase,
    internal val addSearchHistoryProductUseCase: AddSearchHistoryProductUseCase,
    internal val addSearchHistoryTextualUseCase: AddSearchHistoryTextualUseCase,
    private val getAutocompleteListUseCase: GetAutocompleteListUseCase,
    private val getLiveSearchUseCase: GetLiveSearchUseCase,
    private val monitor: Monitor,
) : ViewModel(), SearchViewModel {

    /**
     * Holds the coroutine for the latest query of three or more characters; onKeywordSelected
     * cancels it before starting a new one and for shorter queries, so only the newest query's
     * search can complete.
     */
    private var searchJob: Job? = null
    /**
     * Epoch milliseconds compared with System.currentTimeMillis() to compute the throttle delay;
     * while it is still 0 the computed delay is always 0.
     */
    internal var timeRequest: Long = 0
    /**
     * Resolved once, at construction, by invoking the use case; every root monitoring action
     * started in onSearchSubmitted reuses it.
     */
    private val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()

    /**
     * Which panel the screen shows; it starts at TRENDING and is switched by the fetch results and
     * by onKeywordSelected.
     */
    internal val _state: MutableStateFlow<SearchState> = MutableStateFlow(SearchState.TRENDING)
    /**
     * Current history items; onKeywordSelected uses their emptiness to choose HISTORY, and
     * getProductListBySkuAndUpdateHistory rebuilds the stored history from them.
     */
    internal val _history: MutableStateFlow<HistoryUiModel> = MutableStateFlow(HistoryUiModel())
    /**
     * Starts Idle and moves to Loading, Result or Error through getTrending or, when its isPending
     * is set, through getLiveSearch.
     */
    private val _trendingSearchesList: MutableStateFlow<SearchListState<TrendingItemUiModel>> = MutableStateFlow(SearchListState.Idle())
    /**
     * Live search products for the current query, either real results or suggestions when nothing
     * matched.
     */
    private val _searchesList: MutableStateFlow<SearchListState<SuggestionItemUiModel>> = MutableStateFlow(SearchListState.Idle())
    /**
     * Replaced only when an autocomplete call returns at least one match, so after a query with no
     * matches the previous matches stay in place.
     */
    private val searchMatches: MutableStateFlow<List<SearchMatchUiModel>> = MutableStateFlow(emptyList())
    /**
     * Updated together with searchMatches and only in that same case, so it keeps its previous
     * value on an empty or failed autocomplete.
     */
    private val searchHints: MutableStateFlow<List<SearchHintUiModel>> = MutableStateFlow(emptyList())
    /**
     * Last text passed to onKeywordSelected, exposed to the UI through viewState.
     */
    private val currentSearch: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Starts true and goes to the view state's isHistoryEmpty: false once a stored history is
     * shown, true again when the history is cleared.
     */
    internal val keyboardReset: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * The vararg form of combine hands the values back as an array in the order the flows are
     * listed, so each index and cast must match that order; adding a flow means adding both a
     * source and an index.
     */
    @Suppress("UNCHECKED_CAST")
    override val viewState: StateFlow<SearchScreenViewState> = combine(
        _state,
        _history,
        _trendingSearchesList,
        _searchesList,
        searchMatches,
        searchHints,
        currentSearch,
        keyboardReset
    ) { values ->
        SearchScreenViewState(
            values[0] as SearchState,
            values[1] as HistoryUiModel,
            values[2] as SearchListState<TrendingItemUiModel>,
            values[3] as SearchListState<SuggestionItemUiModel>,
            values[4] as List<SearchMatchUiModel>,
            values[5] as List<SearchHintUiModel>,
            values[6] as String,
            values[7] as Boolean
        )
    }.stateIn(viewModelScope, SharingStarted.Lazily, SearchScreenViewState(SearchState.TRENDING))

    /**
     * Non-null only between onSearchSubmitted and onPanelExit; the fetches report errors through a
     * safe call, so failures outside that window are logged but not reported.
     */
    private var monitorAction: MonitorAction? = null

    /**
     * Loads the stored history as soon as the view model is created, before the screen sends any
     * callback.
     */
    init {
        viewModelScope.launch {
            checkForHistory()
        }
    }

    /**
     * Marks the trending list Loading, then replaces it with the result or an Error; the panel
     * state is changed only when no search outcome is on screen.
     */
    internal fun getTrending() {
        viewModelScope.launch {
            _trendingSearchesList.update { SearchListState.Loading() }
            getTrendingListUseCase.run()
                .onSuccess { listTrending ->
                    _trendingSearchesList.update {
                        SearchListState.Result(
                            listTrending.map {
                                TrendingItemUiModel(
                                    query = it.query,
                                    display = it.display
                                )
                            }
                        )
                    }

                    // Example: if a live search already set SUCCESS_SEARCH, a trending answer
                    // arriving later fills the trending list but leaves the panel on the search
                    // results.
                    if (_state.value != SearchState.SUCCESS_SEARCH && _state.value != SearchState.NO_RESULT_SEARCH) {
                        _state.update { SearchState.TRENDING }
                    }
                }
                .onFailure {
                    // Besides logging, the failure is reported to the open monitoring action, and
                    // the panel switches to ERROR unless search results are shown.
                    logger.logSafeD("SearchViewModelImpl", "Unable to get trending : ${it.message}")
                    monitorAction?.reportError(SearchMonitoring.Error.SearchPanelError(error = it))
                    _trendingSearchesList.update { SearchListState.Error() }

                    if (_state.value != SearchState.SUCCESS_SEARCH && _state.value != SearchState.NO_RESULT_SEARCH) {
                        _state.update { SearchState.ERROR }
                    }
                }
        }
    }

    /**
     * Suspends in the caller's coroutine; a no-result hit is tracked both when the match list is
     * empty and when the call fails.
     */
    internal suspend fun getAutocompleteList(searchQuery: String) {
        getAutocompleteListUseCase.run(searchQuery)
            .onSuccess { autocompleteData ->
                if (autocompleteData.searchMatches.isNotEmpty()) {
                    // Each match keeps its display split into text parts with a highlight flag, so
                    // the UI can emphasise the part of the suggestion the user typed.
                    searchMatches.update {
                        autocompleteData.searchMatches.map {
                            SearchMatchUiModel(
                                query = it.query,
                                display = it.display.map { display ->
                                    AutocompleteDisplayUiModel(display.text, display.isHighlighted)
                                }
                            )
                        }
                    }
                    // Hints are rebuilt from the same response, so a response with matches but no
                    // hints empties the hint list.
                    searchHints.update {
                        autocompleteData.searchHints.map { hints ->
                            SearchHintUiModel(
                                title = hints.title,
                                description = hints.description,
                                image = hints.image?.toAssetImageUiModel(),
                                link = hints.link.toValmeFenUiModel()
                            )
                        }
                    }
                } else {
                    // Handle the case where there are no results.
                    trackSearch(SearchTrackingUiModel.OnNoResult(query = searchQuery))
                }
            }.onFailure {
                LegacyLogger.logSafeD("SearchViewModelImpl", "Unable to get autocompletion : ${it.message}")
                trackSearch(SearchTrackingUiModel.OnNoResult(query = searchQuery))
                monitorAction?.reportError(SearchMonitoring.Error.SearchPanelError(error = it))
            }
    }

    /**
     * Reads isPending before anything changes, and that saved value decides whether the trending
     * list is set to Loading now and filled or set to Error when the response arrives.
     */
    internal suspend fun getLiveSearch(searchQuery: String) {
        val searchIsPending = _trendingSearchesList.value.isPending
        _searchesList.update { SearchListState.Loading() }
        // The trending list is put into Loading here because a suggestion response may carry the
        // trending entries for it.
        if (searchIsPending) {
            _trendingSearchesList.update { SearchListState.Loading() }
        }
        getLiveSearchUseCase.run(searchQuery)
            .onSuccess { liveSearch ->
                when (liveSearch.type) {
                    // Real results: the panel shows SUCCESS_SEARCH with the products, and the
                    // trending list is left as it was.
                    LiveSearchType.SEARCHING_RESULT -> {
                        _state.update { SearchState.SUCCESS_SEARCH }
                        _searchesList.update {
                            SearchListState.Result(
                                list = liveSearch.products.map {
                                    it.toSuggestionItemUiModel()
                                }
                            )
                        }
                    }

                    // No direct results: the panel shows NO_RESULT_SEARCH, and the returned
                    // products are listed as suggestions.
                    LiveSearchType.SUGGESTION_RESULT -> {
                        _state.update { SearchState.NO_RESULT_SEARCH }
                        _searchesList.update {
                            SearchListState.Result(
                                list = liveSearch.products.map {
                                    it.toSuggestionItemUiModel()
                                }
                            )
                        }

                        // Fills the trending list from this response only if it was pending at the
                        // start; a null trendingList gives an empty Result rather than leaving it
                        // in Loading.
                        if (searchIsPending) {
                            _trendingSearchesList.update {
                                SearchListState.Result(
                                    list = liveSearch.trendingList?.map {
                                        TrendingItemUiModel(
                                            query = it.query,
                                            display = it.display
                                        )
                                    } ?: emptyList()
                                )
                            }
                        }
                    }
                }
            }.onFailure {
                // On failure the panel falls back to NO_RESULT_SEARCH, the search list becomes
                // Error, and so does the trending list if it was marked Loading above.
                LegacyLogger.logSafeD("SearchViewModelImpl", "Unable to get live search : ${it.message}")
                monitorAction?.reportError(SearchMonitoring.Error.SearchPanelError(error = it))
                _state.update { SearchState.NO_RESULT_SEARCH }
                _searchesList.update { SearchListState.Error() }
                if (searchIsPending) {
                    _trendingSearchesList.update { SearchListState.Error() }
                }
            }
    }

    /**
     * Fetches products for the given SKUs and stores a refreshed history: textual entries are kept
     * as they are, product entries get the fetched name, image and background while keeping their
     * dateTime, and product entries with no fetched match are dropped. Example: history [text
     * "boots", product A, product B] with only A fetched is stored as [text "boots", refreshed A].
     * _history itself is not updated here.
     */
    internal suspend fun getProductListBySkuAndUpdateHistory(searchList: ArrayList<String>) {
        getProductsBySkusUseCase.run(searchList)
            .onSuccess { productList ->
                updateSearchHistoryUseCase.run(
                    History(
                        items = _history.value.items.mapNotNull { historyItem ->
                            when (historyItem) {
                                is HistoryItemUiModel.HistoryResearchUiModel -> {
                                    // Textual searches need no product data, so they pass through
                                    // unchanged.
                                    historyItem
                                }

                                is HistoryItemUiModel.HistoryProductUiModel -> {
                                    // History products without a matching fetched product are dropped
                                    productList.firstOrNull { product ->
                                        historyItem.sku == SkuIdUiModel.from(product.sku)
                                    }?.let { product ->
                                        HistoryItemUiModel.HistoryProductUiModel(
                                            sku = SkuIdUiModel.from(product.sku),
                                            label = product.name,
                                            image = product.mainAsset.image?.url ?: "",
                                            background = when (product.background) {
                                                // The product background is mapped to a drawable,
                                                // and a product whose main asset has no image URL
                                                // gets an empty image string.
                                                ProductBackground.DEFAULT -> R.drawable.background_product_default
                                                ProductBackground.FLOOR -> R.drawable.background_product_floor_1_1
                                            },
                                            dateTime = historyItem.dateTime
                                        )
                                    }
                                }
                            }
                        }.map { it.toHistoryItem() }
                    )
                )
            }.onFailure {
                // When the product fetch fails, the stored history is left as it was.
                logger.logSafeD("SearchViewModelImpl", "Unable to get history products : ${it.message}")
                monitorAction?.reportError(SearchMonitoring.Error.SearchPanelError(error = it))
            }
    }

    /**
     * Saving runs in viewModelScope, so it is cancelled with the view model.
     */
    override fun onSearchQueryChanged(query: String) {
        viewModelScope.launch {
            saveSearchQueryInHistory(this@SearchViewModelImpl, query)
        }
    }

    /**
     * Opens a new root monitoring action each time a search is submitted; later fetch errors are
     * reported to it.
     */
    override fun onSearchSubmitted(rmsCode: String?) {
        monitorAction = monitor.startRootAction(
            inAppDispatch,
            SearchMonitoring.Action.DisplaySearchPanel
        ).apply {
            // With an rmsCode the action also records isStoreMode as "true" and the code itself;
            // without one, neither key is recorded.
            rmsCode?.also {
                process("true", "isStoreMode")
                process(rmsCode, "rmsCode")
            }
        }
    }

    /**
     * Runs the history clearing in viewModelScope.
     */
    override fun clearSearch() {
        viewModelScope.launch {
            onClearHistory()
        }
    }

    /**
     * Records how the panel was left, clears the action and drops the reference, so nothing more
     * is reported until the next onSearchSubmitted.
     */
    override fun onPanelExit(exitContext: SearchPanelExitContext) {
        monitorAction?.also {
            it.process(exitContext.value, "searchPanelExitContext")
            it.clear()
        }
        monitorAction = null
    }

    /**
     * Below three characters no search runs: HISTORY is shown if any history exists, otherwise
     * TRENDING while trending is loading or loaded, else EMPTY_SCREEN. Example: "ab" with empty
     * history and a trending Error gives EMPTY_SCREEN.
     */
    override fun onKeywordSelected(query: String) {
        currentSearch.update { query }
        if (query.length < 3) {
            searchJob?.cancel()
            if (_history.value.items.isNotNullOrEmpty()) {
                _state.update { SearchState.HISTORY }
            } else {
                if (_trendingSearchesList.value is SearchListState.Loading || _trendingSearchesList.value is SearchListState.Result) {
                    _state.update { SearchState.TRENDING }
                } else {
                    _state.update { SearchState.EMPTY_SCREEN }
                }
            }
        } else {
            // We make sure only 1 request per 2 seconds are executed.
            val delay: Long = (2000L - (System.currentTimeMillis() - timeRequest))
                .coerceAtLeast(0)
            // Example: a request made 500 ms ago gives a delay of 1500 ms, while one made 3000 ms
            // ago gives -1000, raised to 0 so the new job starts at once.
            searchJob?.cancel()
            // The job receives the computed delay and the query; cancelling it on the next
            // keystroke also cancels its wait, so quick typing ends with only the last query
            // searched.
            searchJob = viewModelScope.launch {
                executeSearchJob(this@SearchViewModelImpl, delay, query)
            }
        }
    }

    /**
     * Maps each tracking model to a screen hit or event hit and sends it; a null or unlisted model
     * returns before anything is sent. Every hit uses SEARCH_SCREEN_NAME as its screen, and the
     * query-based events carry the query as both content id and search context.
     */
    override fun trackSearch(hit: SearchTrackingUiModel?) {
        tracker.sendHit(
            hit = when (hit) {
                is SearchTrackingUiModel.Screen -> Hit.ScreenHit.DefaultScreenHit(
                    screenName = SEARCH_SCREEN_NAME,
                    pageName = null,
                    pageType = SEARCH_PAGE_TYPE,
                    additionalProperties = emptyList()
                )

                is SearchTrackingUiModel.OnHitOnSearch -> Hit.EventHit.DefaultEventHit(
                    eventScreen = SEARCH_SCREEN_NAME,
                    eventLabel = "search",
                    eventCategory = "search",
                    eventAction = "navigation",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentId(hit.query),
                        AdditionalProperty.SearchContext(hit.query)
                    )
                )

                is SearchTrackingUiModel.OnHitOnTextualHistory -> Hit.EventHit.DefaultEventHit(
                    eventScreen = SEARCH_SCREEN_NAME,
                    eventLabel = "search_history_textual",
                    eventCategory = "search",
                    eventAction = "navigation",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentId(hit.textualSearch),
                        AdditionalProperty.SearchContext(hit.textualSearch),
                        AdditionalProperty.ContentType("search"),
                        AdditionalProperty.InternalSearchKeywords(hit.textualSearch)
                    )
                )

                is SearchTrackingUiModel.OnHitOnProductHistory -> Hit.EventHit.DefaultEventHit(
                    eventScreen = SEARCH_SCREEN_NAME,
                    eventLabel = "search_history_product",
                    eventCategory = "search",
                    eventAction = "navigation",
                    additionalProperties = listOf(
                        AdditionalProperty.ProductSku(
                            sku = listOf(SkuIdUiModel.checkId(skuId = hit.sku))
                        )
                    )
                )

                is SearchTrackingUiModel.OnHitOnTrending -> Hit.EventHit.DefaultEventHit(
                    eventScreen = SEARCH_SCREEN_NAME,
                    eventLabel = "search_trending",
                    eventCategory = "search",
                    eventAction = "navigation",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentId(hit.trending),
                        AdditionalProperty.SearchContext(hit.trending),
                        AdditionalProperty.ContentType("search"),
                        AdditionalProperty.InternalSearchKeywords(hit.trending)
                    )
                )

                is SearchTrackingUiModel.OnHitOnAutocomplete -> Hit.EventHit.DefaultEventHit(
                    eventScreen = SEARCH_SCREEN_NAME,
                    eventLabel = "search_autocomplete",
                    eventCategory = "search",
                    eventAction = "navigation",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentId(hit.autocomplete),
                        AdditionalProperty.SearchContext(hit.autocomplete),
                        AdditionalProperty.ContentType("search"),
                        AdditionalProperty.InternalSearchKeywords(hit.autocomplete)
                    )
                )

                is SearchTrackingUiModel.OnBackHitSearch -> Hit.EventHit.DefaultEventHit(
                    eventScreen = SEARCH_SCREEN_NAME,
                    eventLabel = "search_close_button",
                    eventCategory = "search",
                    eventAction = "navigation",
                    additionalProperties = emptyList()
                )

                is SearchTrackingUiModel.OnBlankHitSearch -> Hit.EventHit.DefaultEventHit(
                    eventScreen = SEARCH_SCREEN_NAME,
                    eventLabel = "search_close_blank_space",
                    eventCategory = "search",
                    eventAction = "navigation",
                    additionalProperties = emptyList()
                )

                is SearchTrackingUiModel.OnHitOnKeywordCardEvent -> Hit.EventHit.DefaultEventHit(
                    eventScreen = SEARCH_SCREEN_NAME,
                    eventLabel = "search_open_keyword_card",
                    eventCategory = "search",
                    eventAction = "navigation",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentId(hit.bannerTitle),
                        AdditionalProperty.InternalSearchKeywords(hit.keyword)
                    )
                )

                is SearchTrackingUiModel.OnHitClearSearch -> Hit.EventHit.DefaultEventHit(
                    eventScreen = SEARCH_SCREEN_NAME,
                    eventLabel = "search_bar_clear_text",
                    eventCategory = "search",
                    eventAction = "clear",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentId(hit.previousQuery),
                        AdditionalProperty.SearchContext(hit.previousQuery),
                        AdditionalProperty.ContentType("search"),
                        AdditionalProperty.InternalSearchKeywords(hit.previousQuery)
                    )
                )

                is SearchTrackingUiModel.OnClearHistory -> Hit.EventHit.DefaultEventHit(
                    eventScreen = SEARCH_SCREEN_NAME,
                    eventLabel = "search_history_clear",
                    eventCategory = "search",
                    eventAction = "clear",
                    additionalProperties = emptyList()
                )

                is SearchTrackingUiModel.OnNoResult -> Hit.EventHit.DefaultEventHit(
                    eventScreen = SEARCH_SCREEN_NAME,
                    eventLabel = "search_no_results",
                    eventCategory = "search",
                    eventAction = "no_results",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentId(hit.query),
                        AdditionalProperty.SearchContext(hit.query)
                    )
                )

                is SearchTrackingUiModel.OnHitOnBottomSearchBar -> Hit.EventHit.DefaultEventHit(
                    eventScreen = SEARCH_SCREEN_NAME,
                    eventLabel = "bottom_search_bar",
                    eventCategory = "search",
                    eventAction = "open_keyboard",
                    additionalProperties = emptyList()
                )

                is SearchTrackingUiModel.OnSwipeSuggestionCarousel -> Hit.EventHit.DefaultEventHit(
                    eventScreen = SEARCH_SCREEN_NAME,
                    eventLabel = "search_suggestion_swipe",
                    eventCategory = "search",
                    eventAction = "swipe",
                    additionalProperties = emptyList()
                )

                is SearchTrackingUiModel.OnSwipeResultCarousel -> Hit.EventHit.DefaultEventHit(
                    eventScreen = SEARCH_SCREEN_NAME,
                    eventLabel = "search_results_swipe",
                    eventCategory = "search",
                    eventAction = "swipe",
                    additionalProperties = emptyList()
                )

                is SearchTrackingUiModel.OnHitOnSuggestionsCarouselProduct -> Hit.EventHit.DefaultEventHit(
                    eventScreen = SEARCH_SCREEN_NAME,
                    eventLabel = "search_suggestion_product",
                    eventCategory = "search",
                    eventAction = "navigation",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentId(hit.query),
                        AdditionalProperty.SearchContext(hit.query),
                        AdditionalProperty.ProductSku(
                            sku = listOf(SkuIdUiModel.checkId(skuId = hit.sku))
                        )
                    )
                )

                is SearchTrackingUiModel.OnHitOnResultCarouselProduct -> Hit.EventHit.DefaultEventHit(
                    eventScreen = SEARCH_SCREEN_NAME,
                    eventLabel = "search_results_product",
                    eventCategory = "search",
                    eventAction = "navigation",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentId(hit.query),
                        AdditionalProperty.SearchContext(hit.query),
                        AdditionalProperty.ProductSku(
                            sku = listOf(SkuIdUiModel.checkId(skuId = hit.sku))
                        )
                    )
                )

                else -> return
            }
        )
    }

    /**
     * Saves the clicked product to history in viewModelScope.
     */
    override fun onHistoryProductClicked(productItem: HistoryItemUiModel.HistoryProductUiModel) {
        viewModelScope.launch {
            saveProductInHistory(productItem)
        }
    }

    /**
     * The screen name includes the page type, so with these values it reads
     * "Storefront/catalog/search".
     */
    private companion object {
        const val SEARCH_PAGE_TYPE = "catalog"
        const val SEARCH_SCREEN_NAME = "Storefront/$SEARCH_PAGE_TYPE/search"
    }
}
