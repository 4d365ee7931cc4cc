/*
 * Hilt view model for search result screens. It builds a search-paging delegate, whose
 * page-request lambda calls the search use case and wraps each call in a monitoring action, and a
 * wishlist delegate. Every exposed view-state flow comes straight from these two delegates, which
 * share viewModelScope and the same inAppDispatch value. The init block starts two collectors: one
 * sends tracking hits when a first-page search result arrives, and the other reapplies filters
 * when a search-sourced filter command arrives. The remaining public methods mostly forward to the
 * delegates.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.search.ResultType
import com.lanteren.android.domain.monitoring.search.SearchMonitoring
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.plp.GetProductPLPUseCase
import com.lanteren.android.domain.usecase.plp.GetSearchPLPUseCase
import com.lanteren.android.domain.usecase.search.AddSearchHistoryProductUseCase
import com.lanteren.android.domain.usecase.wishlist.DeleteProductFromWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.GetWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.IsProductInWishlistUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.legacy.violation.domain.usecase.wishlist.AddProductToWishlistUseCase
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.filter.quickaccess.FilterCommand
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import com.lanteren.android.presentation.screen.plp.models.PLPTrackingUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.PSPTrackingUIModel
import com.lanteren.android.presentation.screen.plp.models.toHit
import com.lanteren.android.presentation.screen.plp.models.toHitOrDefault
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.PLPWishlistDelegate
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.parameters.PLPBySearchDelegate
import com.lanteren.android.presentation.screen.search.models.HistoryItemUiModel
import com.lanteren.android.presentation.screen.search.models.toHistoryItem
import com.lanteren.foundation.model.domain.model.search.HistoryItem
import com.lanteren.foundation.model.domain.model.sync.Feature
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Every ContactUsDelegate member is forwarded to the injected contactUsDelegate instance, so the
 * view model adds no contact logic of its own.
 */
@HiltViewModel
class PSPViewModelImpl @Inject constructor(
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val tracker: AnalyticsTracker,
    private val addSearchHistoryProductUseCase: AddSearchHistoryProductUseCase,
    userSessionService: UserSessionService,
    eventSender: LVEventSender,
    getSearchPLP: GetSearchPLPUseCase,
    getProductPLP: GetProductPLPUseCase,
    getWishlistUseCase: GetWishlistUseCase,
    isProductInWishlist: IsProductInWishlistUseCase,
    addProductToWishList: AddProductToWishlistUseCase,
    deleteProductFromWishlist: DeleteProductFromWishlistUseCase,
    monitor: Monitor,
    filterCommand: FilterCommand,
    notificationBuilder: NotificationBuilder,
    private val contactUsDelegate: ContactUsDelegate,
) : ViewModel(),
    PSPViewModel,
    ContactUsDelegate by contactUsDelegate {
    /**
     * Computed once per view model. It must stay declared above both delegates, because property
     * initializers run in declaration order and the wishlist delegate receives this value when it
     * is constructed.
     */
    private val inAppDispatch = requireUserInAppDispatchUseCase()

    /**
     * The quick access filters flag is read blocking, once, at construction. Each page request
     * starts its own root monitoring action, records the page number and query text, and calls
     * searchPlp with a null final argument. The search Result is returned to the delegate
     * unchanged.
     */
    private val plpBySearchDelegate = PLPBySearchDelegate(
        getProductPLP = getProductPLP,
        isProductInWishlist = isProductInWishlist,
        scope = viewModelScope,
        shouldDisplayPrice = true,
        isStoreMode = false,
        requestPage = { query, page ->
            val pspLoadingAction = monitor.startRootAction(
                inAppDispatch,
                SearchMonitoring.Action.SearchLoading,
            )
            pspLoadingAction.process(page, "pageNumber")
            pspLoadingAction.process(query.query, "search")
            getSearchPLP.searchPlp(query.query, query.filters, query.sortId, page, null)
                .onSuccess { pagination ->
                    if (page == 0) {
                        // Only the first page (page == 0) records a result type. For example, page
                        // 0 with no items records NONE, while a later page records nothing
                        // whatever its size.
                        if (pagination.items.isNotEmpty()) {
                            pspLoadingAction.process(ResultType.GOOD.value, "ResultType")
                        } else {
                            pspLoadingAction.process(ResultType.NONE.value, "ResultType")
                        }
                    }
                }.onFailure { error ->
                    pspLoadingAction.reportError(SearchMonitoring.Error.SearchLoadingError(error))
                }.also {
                    // also runs after both the success branch and the failure branch, so the
                    // action is cleared either way and the original Result still flows back to the
                    // delegate.
                    pspLoadingAction.clear()
                }
        },
        isQuickAccessFiltersEnabled = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.QUICK_ACCESS_FILTERS),
        filterCommand = filterCommand,
    )

    /**
     * Wishlist adds, deletes, refreshes and feedback are all handled here. It uses the same scope
     * and dispatch as the search delegate.
     */
    private val plpWishlistDelegate = PLPWishlistDelegate(
        eventSender = eventSender,
        userSessionService = userSessionService,
        getWishlistUseCase = getWishlistUseCase,
        addProductToWishlistUseCase = addProductToWishList,
        deleteProductFromWishlistUseCase = deleteProductFromWishlist,
        inAppDispatch = inAppDispatch,
        analyticsTracker = tracker,
        monitor = monitor,
        notificationBuilder = notificationBuilder,
        scope = viewModelScope,
    )

    init {
        viewModelScope.launch {
            // collectLatest cancels the block for a previous emission when a new search state
            // arrives. Tracking is skipped until both the query and the total count are known.
            plpBySearchDelegate.searchFirstPage.collectLatest { searchState ->
                if (searchState.currentQuery != null && searchState.totalCount != null) {
                    // The result screen hit is sent before the search done hit, both with the same
                    // query.
                    trackPsp(PSPTrackingUIModel.ResultScreen(searchState.currentQuery, searchState.totalCount))
                    trackPsp(PSPTrackingUIModel.SearchDone(searchState.currentQuery))
                }
            }
        }
        viewModelScope.launch {
            // Only events whose source is SEARCH are handled; events from any other source are
            // ignored. Each accepted event goes through this view model's applyFilters, so a null
            // filter key is normalized there.
            filterCommand.refreshPLPEvent
                .filter { it.source == QafSource.SEARCH }
                .collect { newEvent ->
                    this@PSPViewModelImpl.applyFilters(newEvent.filterKey, newEvent.sortId)
                }
        }
    }

    /**
     * These getters read the delegate's flow on each access and add no mapping or buffering of
     * their own.
     */
    override val filtersViewState: StateFlow<PLPFiltersViewState>
        get() = plpBySearchDelegate.filterViewState

    override val pspViewState: StateFlow<PSPViewState>
        get() = plpBySearchDelegate.pspViewState

    override val viewState: StateFlow<PLPViewState>
        get() = plpBySearchDelegate.plpViewState

    override val wishlistFeedback: SharedFlow<PLPWishlistFeedbackUiModel>
        get() = plpWishlistDelegate.feedback

    override fun selectVariation(currentProduct: PLPItemUiModel.ProductUiModel, selectedColor: ProductVariationUiModel) {
        // Color changes go straight to the delegate's core delegate; no tracking is sent from
        // here.
        plpBySearchDelegate.coreDelegate.requestColor(currentProduct, selectedColor)
    }

    override fun searchQuery(query: String?) {
        // A null query becomes an empty string, so both the delegate and the tracking hit receive
        // "" rather than null.
        val query = query.orEmpty()
        plpBySearchDelegate.updateSearchQuery(query)
        // The request hit is sent right after the query update is handed to the delegate, before
        // any results exist.
        trackPsp(PSPTrackingUIModel.RequestSearch(query))
    }

    override fun applyFilters(filterKey: String?, sortKey: String?) {
        // Only the filter key is defaulted to empty; a null sort key is passed through as null.
        plpBySearchDelegate.updateFilter(filterKey.orEmpty(), sortKey)
    }

    override fun trackPlp(hit: PLPTrackingUiModel?) {
        // If hit is null, or its conversion yields null, the method returns without sending
        // anything.
        tracker.sendHit(hit?.toHitOrDefault() ?: return)
    }

    override fun trackPsp(hit: PSPTrackingUIModel?) {
        // toHit is always called with null here. A null hit, or a null conversion result, sends
        // nothing.
        tracker.sendHit(hit?.toHit(null) ?: return)
    }

    /**
     * Search history
     */
    override fun addToHistory(product: HistoryItemUiModel.HistoryProductUiModel) {
        // Runs on viewModelScope, so the history write is cancelled if the view model is cleared.
        viewModelScope.launch {
            runCatching {
                // The cast throws if the converted item is not a HistoryProduct. runCatching
                // catches that, together with any use-case error, and drops it silently.
                addSearchHistoryProductUseCase.run(product.toHistoryItem() as HistoryItem.HistoryProduct)
            }.onFailure { error ->
                // Cancellation must reach the coroutine machinery
                if (error is CancellationException) throw error
            }
        }
    }

    override fun updateWishlist(wishlistUpdate: PLPWishlistUpdateUiModel) {
        // Validation, session checks and user feedback all happen in the delegate; the result is
        // emitted on wishlistFeedback.
        plpWishlistDelegate.updateWishlist(wishlistUpdate)
    }

    override fun reload() {
        // Only wishlist state is refreshed. The search results and the current query stay as they
        // are.
        plpWishlistDelegate.refreshWishlist()
    }

    override fun refresh() {
        // Do nothing
    }

    // No native share on search results (the catalog PLP offers it behind its flag).
    override fun canLoadMore(): Boolean = false
}
