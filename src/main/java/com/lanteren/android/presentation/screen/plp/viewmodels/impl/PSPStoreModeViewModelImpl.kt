/*
 * A view model for product search in store mode, which keeps two search pipelines side by side:
 * one scoped to a store through its RMS code, and one online search with no RMS code.
 * `PLPStoreModeContentDelegate` holds the selected content (`STORE` or `ONLINE`), and
 * `currentDelegate` maps that choice to one of the two `PLPBySearchDelegate` instances. The list,
 * PSP and filter states switch with `flatMapLatest` whenever that choice changes. A search query
 * goes to both delegates, so either tab already has results for it. Per-tab actions such as
 * filters and colour selection reach only the active delegate, while wishlist changes and
 * analytics hits go through shared helpers that read the current RMS code at call time.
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
import com.lanteren.android.domain.usecase.storemode.DisableStoreModeUseCase
import com.lanteren.android.domain.usecase.storemode.GetRmsCodeUseCase
import com.lanteren.android.domain.usecase.storemode.IsStoreModeStillValidUseCase
import com.lanteren.android.domain.usecase.wishlist.DeleteProductFromWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.GetWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.IsProductInWishlistUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.legacy.violation.domain.usecase.wishlist.AddProductToWishlistUseCase
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.filter.quickaccess.FilterCommand
import com.lanteren.android.presentation.screen.plp.models.PLPTrackingUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.PSPTrackingUIModel
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.models.toHit
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPStoreModeViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPStoreModeViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.PLPStoreModeContentDelegate
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.PLPWishlistDelegate
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.parameters.PLPBySearchDelegate
import com.lanteren.android.presentation.screen.search.models.HistoryItemUiModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
internal class PSPStoreModeViewModelImpl @Inject constructor(
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val tracker: AnalyticsTracker,
    userSessionService: UserSessionService,
    eventSender: LVEventSender,
    getSearchPLP: GetSearchPLPUseCase,
    getProductPLP: GetProductPLPUseCase,
    getWishlistUseCase: GetWishlistUseCase,
    isProductInWishlist: IsProductInWishlistUseCase,
    addProductToWishList: AddProductToWishlistUseCase,
    deleteProductFromWishlist: DeleteProductFromWishlistUseCase,
    getRmsCode: GetRmsCodeUseCase,
    isStoreModeStillValid: IsStoreModeStillValidUseCase,
    disableStoreMode: DisableStoreModeUseCase,
    monitor: Monitor,
    filterCommand: FilterCommand,
    notificationBuilder: NotificationBuilder,
    contactUsDelegate: ContactUsDelegate,
) : ViewModel(),
    PSPStoreModeViewModel,
    ContactUsDelegate by contactUsDelegate {

    /**
     * Computed once here and shared by both page-request lambdas and the wishlist delegate, so all
     * their monitoring actions use the same dispatch value.
     */
    private val inAppDispatch = requireUserInAppDispatchUseCase()

    /**
     * Other members reach it only lazily, through getters or lambdas, but it is initialised before
     * them, so it exists by the time any of them runs.
     */
    private val contentDelegate = PLPStoreModeContentDelegate(
        getRmsCode = getRmsCode,
        isStoreModeStillValid = isStoreModeStillValid,
        disableStoreMode = disableStoreMode,
        scope = viewModelScope,
    )

    /**
     * A getter, so every read re-evaluates the current content. For example, after
     * `updateStoreMode(ONLINE)`, the next read returns `onlineDelegate`. The `when` has no `else`,
     * so it relies on `STORE` and `ONLINE` being the only cases.
     */
    private val currentDelegate: PLPBySearchDelegate
        get() = when (contentDelegate.currentContent.value) {
            StoreModeContentUIModel.STORE -> storeDelegate
            StoreModeContentUIModel.ONLINE -> onlineDelegate
        }

    /**
     * The store pipeline sends the RMS code both to the monitoring action and to `searchPlp`. It
     * also records a `ResultType` for the first page, and it clears the monitoring action before
     * returning the unchanged `result` to the delegate.
     */
    private val storeDelegate = PLPBySearchDelegate(
        getProductPLP = getProductPLP,
        isProductInWishlist = isProductInWishlist,
        scope = viewModelScope,
        isStoreMode = true,
        shouldDisplayPrice = true,
        requestPage = { params, page ->
            val sendProgressHit = monitor.startRootAction(
                inAppDispatch,
                SearchMonitoring.Action.SearchLoading,
            )
            sendProgressHit.process(page, "pageNumber")
            sendProgressHit.process(params.query, "search")
            sendProgressHit.process(true.toString(), "isStoreMode")
            sendProgressHit.process(contentDelegate.getRmsCode(), "rmsCode")
            val result = getSearchPLP.searchPlp(
                query = params.query,
                filters = params.filters,
                sortId = params.sortId,
                page = page,
                rmsCode = contentDelegate.getRmsCode(),
            )
            result.onSuccess { pagination ->
                if (page == 0) {
                    // Only page 0 sets `ResultType`, so loading later pages does not overwrite it.
                    // An empty first page is reported as `NONE`, and any items make it `GOOD`.
                    if (pagination.items.isEmpty()) {
                        sendProgressHit.process(ResultType.NONE.value, "ResultType")
                    } else {
                        sendProgressHit.process(ResultType.GOOD.value, "ResultType")
                    }
                }
            }
            result.exceptionOrNull()?.let { sendProgressHit.reportError(SearchMonitoring.Error.SearchLoadingError(it)) }
            sendProgressHit.clear()
            result
        },
        filterCommand = filterCommand,
    )

    /**
     * Same flow as `storeDelegate`, but with `rmsCode = null` and `isStoreMode` false. It records
     * no `ResultType`, only the error if the search fails.
     */
    private val onlineDelegate = PLPBySearchDelegate(
        getProductPLP = getProductPLP,
        isProductInWishlist = isProductInWishlist,
        scope = viewModelScope,
        isStoreMode = false,
        shouldDisplayPrice = true,
        requestPage = { params, page ->
            val sendProgressHit = monitor.startRootAction(
                inAppDispatch,
                SearchMonitoring.Action.SearchLoading,
            )
            sendProgressHit.process(page, "pageNumber")
            sendProgressHit.process(params.query, "search")
            sendProgressHit.process(false.toString(), "isStoreMode")
            val result = getSearchPLP.searchPlp(
                query = params.query,
                filters = params.filters,
                sortId = params.sortId,
                page = page,
                rmsCode = null,
            )
            result.exceptionOrNull()?.let { sendProgressHit.reportError(SearchMonitoring.Error.SearchLoadingError(it)) }
            sendProgressHit.clear()
            result
        },
        filterCommand = filterCommand,
    )

    private val wishlistDelegate = PLPWishlistDelegate(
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

    /**
     * `flatMapLatest` cancels collection of the old delegate's state when the content changes and
     * then follows the new one. `SharingStarted.Lazily` starts upstream only at the first
     * subscriber, after construction, so both delegates are already initialised. Until the first
     * emission, subscribers see an empty `PLPViewState()`.
     */
    override val viewState: StateFlow<PLPViewState> =
        contentDelegate.currentContent
            .flatMapLatest { currentDelegate.plpViewState }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = PLPViewState(),
            )

    /**
     * Unlike `viewState`, this is a getter, so each read builds a new `flatMapLatest` chain and a
     * separate `stateIn` sharing in `viewModelScope`, starting from `PSPViewState()`.
     */
    override val pspViewState: StateFlow<PSPViewState>
        get() = contentDelegate.currentContent
            .flatMapLatest { currentDelegate.pspViewState }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = PSPViewState(),
            )

    override val filtersViewState: StateFlow<PLPFiltersViewState> =
        contentDelegate.currentContent
            .flatMapLatest { currentDelegate.filterViewState }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = PLPFiltersViewState(),
            )

    override val storeModeViewState: StateFlow<PLPStoreModeViewState>
        get() = contentDelegate.viewState

    override val wishlistFeedback: SharedFlow<PLPWishlistFeedbackUiModel>
        get() = wishlistDelegate.feedback

    /**
     * @see PSPStoreModeViewModel.updateWishlist
     */
    override fun updateWishlist(wishlistUpdate: PLPWishlistUpdateUiModel) {
        wishlistDelegate.updateWishlist(wishlistUpdate)
    }

    override fun trackPsp(hit: PSPTrackingUIModel?) {
        // A null hit exits through `?: return` before `sendHit` is called. `rmsCode` is read at
        // this moment, so a hit carries whichever store code is current when it is sent.
        tracker.sendHit(hit?.toHit(rmsCode) ?: return)
    }

    override fun trackPlp(hit: PLPTrackingUiModel?) {
        // Same null short-circuit as `trackPsp`; here the current RMS code is passed as the
        // `storeMode` argument of `toHit`.
        tracker.sendHit(hit?.toHit(storeMode = rmsCode) ?: return)
    }

    override val onDisable: SharedFlow<Unit>
        get() = contentDelegate.onDisable

    /**
     * @see PSPStoreModeViewModel.updateStoreMode
     */
    override fun updateStoreMode(content: StoreModeContentUIModel) {
        // Writes the selected tab into the content delegate; the state flows and `currentDelegate`
        // follow that delegate's current content.
        contentDelegate.mutableContent.value = content
    }

    override fun addToHistory(product: HistoryItemUiModel.HistoryProductUiModel) {
        // Intentionally empty.
    }

    /**
     * A null query becomes an empty string. Both delegates receive the same text, and the
     * `RequestSearch` hit is sent with that normalised value. The hit is sent right after the
     * launches return, without waiting for either delegate to finish its update.
     */
    override fun searchQuery(query: String?) {
        val query = query.orEmpty()
        doForEachDelegate { it.updateSearchQuery(query) }
        trackPsp(PSPTrackingUIModel.RequestSearch(query))
    }

    /**
     * Runs [action] for the store and the online delegate, each in its own coroutine.
     */
    fun doForEachDelegate(action: suspend (PLPBySearchDelegate) -> Unit) {
        // `launch` returns at once, so callers do not wait for `action`. Each job runs until it
        // finishes or `viewModelScope` is cancelled, and a long-running collector in one delegate
        // does not hold up the other.
        viewModelScope.launch { action(storeDelegate) }
        viewModelScope.launch { action(onlineDelegate) }
    }

    /**
     * Read from the content delegate on each access, with no local copy.
     */
    override val rmsCode: String
        get() = contentDelegate.getRmsCode()

    override fun selectVariation(
        currentProduct: PLPItemUiModel.ProductUiModel,
        selectedColor: ProductVariationUiModel,
    ) {
        // Only the active delegate handles the colour change; the product list of the other tab is
        // left as it was.
        currentDelegate.coreDelegate.requestColor(currentProduct, selectedColor)
    }

    override fun reload() {
        // Refreshes only the wishlist state; the search results of both delegates are not
        // reloaded.
        wishlistDelegate.refreshWishlist()
    }

    override fun applyFilters(filterKey: String?, sortKey: String?) {
        // A null filter key becomes an empty string, while `sortKey` is passed through even when
        // null. Only the active tab is filtered, so the other keeps its own filters and sort.
        currentDelegate.updateFilter(filterKey.orEmpty(), sortKey)
    }

    /**
     * Delegates the check to the content delegate each time it is called; nothing is cached here.
     */
    override fun isStoreModeEnabled(): Boolean = contentDelegate.checkStoreModeStillValid()

    // No native share on search results (as on the online search).
    override fun canLoadMore(): Boolean = false

    override fun refresh() {
        // do nothing
    }

    /**
     * Starts one collector per delegate on `searchFirstPage`. Because both delegates receive each
     * query, a search whose pages load in both tabs can produce tracking hits from each of them.
     * `collectLatest` cancels the handling of an older state when a newer one arrives.
     */
    init {
        doForEachDelegate { delegate ->
            delegate.searchFirstPage.collectLatest { state ->
                if (state.currentQuery != null && state.totalCount != null) {
                    // Both `currentQuery` and `totalCount` must be non-null. For example, a state
                    // with query "bag" and count 12 sends `ResultScreen("bag", 12)` and then
                    // `SearchDone("bag")`, in that order.
                    trackPsp(
                        PSPTrackingUIModel.ResultScreen(
                            query = state.currentQuery,
                            resultCount = state.totalCount,
                        ),
                    )
                    trackPsp(PSPTrackingUIModel.SearchDone(state.currentQuery))
                }
            }
        }
    }
}
