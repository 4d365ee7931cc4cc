/*
 * Backs a product listing screen opened from the catalog for a single category key. At
 * construction it reads that key from navigation state, looks up a tracking page name and sends a
 * screen hit, then turns quick-access filter events from the PLP into new filter parameters. A
 * lazily created PLPByCategoryDelegate owns paging, filtering and view state, and its page loader
 * wraps each category request in a monitoring action. PLPWishlistDelegate handles wishlist updates
 * and feedback. A separate catalog fetch picks between a classic listing and a theme-based one,
 * and falls back to the classic listing whenever the category is not found or the fetch fails.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels.impl

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.plp.PLPMonitoring
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.catalog.GetCatalogUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.plp.GetCategoryPLPUseCase
import com.lanteren.android.domain.usecase.plp.GetPLPNameUseCase
import com.lanteren.android.domain.usecase.plp.GetProductPLPUseCase
import com.lanteren.android.domain.usecase.wishlist.DeleteProductFromWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.GetWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.IsProductInWishlistUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.legacy.violation.domain.usecase.wishlist.AddProductToWishlistUseCase
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.catalog.components.CatalogRoutes
import com.lanteren.android.presentation.screen.catalog.mappers.toCatalogUiModel
import com.lanteren.android.presentation.screen.catalog.models.findCategoryPairByPlpId
import com.lanteren.android.presentation.screen.catalog.models.findCategoryList
import com.lanteren.android.presentation.screen.filter.model.FilterParams
import com.lanteren.android.presentation.screen.filter.quickaccess.FilterCommand
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import com.lanteren.android.presentation.screen.plp.models.DisplayedPLPType
import com.lanteren.android.presentation.screen.plp.models.PLPTrackingUiModel
import com.lanteren.android.presentation.screen.plp.models.toHitOrDefault
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPCategoryViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.PLPWishlistDelegate
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.parameters.PLPByCategoryDelegate
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.plp.PLPTrackingPage
import com.lanteren.foundation.model.domain.model.sync.Feature

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Most state and actions are forwarded to the two delegates, so this class mostly wires use cases
 * into them and routes interface calls; contact-us members come from the injected
 * ContactUsDelegate through class delegation.
 */
@HiltViewModel
internal class PLPCatalogViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val tracker: AnalyticsTracker,
    eventSender: LVEventSender,
    userSessionService: UserSessionService,
    getPageName: GetPLPNameUseCase,
    getCategoryPLP: GetCategoryPLPUseCase,
    getProductPLP: GetProductPLPUseCase,
    getWishlistUseCase: GetWishlistUseCase,
    isProductInWishlist: IsProductInWishlistUseCase,
    addProductToWishList: AddProductToWishlistUseCase,
    deleteProductFromWishlist: DeleteProductFromWishlistUseCase,
    monitor: Monitor,
    filterCommand: FilterCommand,
    private val contactUsDelegate: ContactUsDelegate,
    getCatalogUseCase: GetCatalogUseCase,
    notificationBuilder: NotificationBuilder
) : ViewModel(), PLPCategoryViewModel, ContactUsDelegate by contactUsDelegate {

    private val pageNameUseCase: GetPLPNameUseCase = getPageName
    private val catalogUseCase: GetCatalogUseCase = getCatalogUseCase
    /**
     * Resolved once at construction and shared by the page loader's monitoring and the wishlist
     * delegate.
     */
    private val inAppDispatch: InAppDispatch =
        requireUserInAppDispatchUseCase()

    /**
     * Stays null until getPlpName succeeds, so any hit built before then is given a null page name
     * by toHitOrDefault.
     */
    override var trackingPageName: String? = null

    /**
     * Replaced by getCatalog only after its coroutine completes, so a read made earlier sees
     * ClassicPlp.
     */
    override var plpToDisplay: DisplayedPLPType = DisplayedPLPType.ClassicPlp

    /**
     * The typed L3Plp route is tried first; if decoding it throws, the raw saved-state argument is
     * used, and then an empty string.
     */
    override val initialKey: String = try {
        savedStateHandle.toRoute<CatalogRoutes.L3Plp>().l3Id
    } catch (e: Exception) {
        savedStateHandle.get<String>("nav_arg_plp_key") ?: ""
    }

    /**
     * Property initializers and init blocks run in declaration order, so wishlistDelegate does not
     * exist yet while this block runs; the coroutines reach delegate only through its lazy
     * property, which builds it on first use.
     */
    init {
        viewModelScope.launch {
            // The filter collection below starts only after this request returns, whether it
            // succeeds or fails, because both steps run one after the other in the same coroutine.
            pageNameUseCase.getPlpName(
                PLPTrackingPage.Catalog(
                    initialKey
                )
            ).onSuccess {
                trackingPageName = it
                trackPlp(PLPTrackingUiModel.Screen)
            }
            // Events are applied only when their source is QafSource.PLP, and each one replaces
            // the filter parameters through applyFilters.
            filterCommand.refreshPLPEvent
                .filter { it.source == QafSource.PLP }
                .collect {
                    applyFilters(it.filterKey, it.sortId)
                }
        }
        // Runs in its own coroutine so the contact state does not wait for the page-name request
        // or the endless filter collection above.
        viewModelScope.launch {
            contactUsDelegate.fetchContactUsState()
        }
        getCatalog()
    }

    /**
     * Built on first access. The quick-access filter flag is read blocking only once, at that
     * moment. The page loader tags each monitor action with initialKey as categoryId, but it
     * requests the category from filterParams.filterKey, so the two values differ after
     * selectCategory or applyFilters changes the key.
     */
    private val delegate by lazy {
        PLPByCategoryDelegate(
            getProductPLP,
            isProductInWishlist,
            scope = viewModelScope,
            initialKey = initialKey,
            shouldDisplayPrice = true,
            isStoreMode = false,
            isQuickAccessFiltersEnabled = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.QUICK_ACCESS_FILTERS),
            filterCommand = filterCommand,
            requestPage = { filterParams, page ->
            // Loads one page of the category, monitoring the request
            val monitorAction = monitor.startRootAction(
                inAppDispatch,
                PLPMonitoring.Action.LoadProductListScreen
            )
            monitorAction.process(initialKey, "categoryId")
            monitorAction.process(page, "pageNumber")
            filterParams.sortId?.let { monitorAction.process(it, "sortBy") }
            monitorAction.process(filterParams.filterKey, "filterId")

            getCategoryPLP.getCategoryPlp(
                categoryId = filterParams.filterKey,
                sortId = filterParams.sortId,
                page = page,
                rmsCode = null
            ).onFailure {
                // The failure is reported here, and the same Result, success or failure, still
                // goes back to the delegate.
                monitorAction.reportError(
                    PLPMonitoring.Error.LoadProductListError(
                        error = it,
                    )
                )
            }.also {
                // also runs for both outcomes, so the monitor action is cleared after every
                // request.
                monitorAction.clear()
            }
        },
        )
    }

    /**
     * Created eagerly at construction and shares viewModelScope, the tracker, the monitor and
     * inAppDispatch with the rest of the screen.
     */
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
        scope = viewModelScope
    )

    /**
     * If the catalog holds a category pair for initialKey and its theme navigation hasThemes, the
     * screen becomes QuaroVo with the list from findCategoryList(category.id, themeNavigation.id,
     * catalog.categoryList). A missing pair or a pair without themes gives ClassicPlp.
     */
    private fun getCatalog() {
        viewModelScope.launch {
            catalogUseCase.getCatalog().onSuccess { model ->
                val catalog = model.toCatalogUiModel()
                plpToDisplay = catalog.findCategoryPairByPlpId(initialKey)
                    ?.let { (category, themeNavigation) ->
                        if (themeNavigation.hasThemes) {
                            DisplayedPLPType.QuaroVo(
                                findCategoryList(
                                    category.id,
                                    themeNavigation.id,
                                    catalog.categoryList
                                )
                            )
                        } else {
                            DisplayedPLPType.ClassicPlp
                        }
                    } ?: DisplayedPLPType.ClassicPlp
            }.onFailure {
                // Explicitly resets to the classic listing, so a failed fetch leaves the same
                // value as the initial one.
                plpToDisplay = DisplayedPLPType.ClassicPlp
            }
        }
    }

    /**
     * The answer comes only from the NATIVE_SHARE_CATALOG feature flag, queried blocking on every
     * call, and not from any paging state.
     */
    override fun canLoadMore(): Boolean {
        return isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.NATIVE_SHARE_CATALOG)
    }

    /**
     * Each read of this getter builds a new StateFlow with stateIn, and each one starts its own
     * upstream collection on first subscription. Each flow holds initialKey until the delegate
     * emits a filter key.
     */
    override val currentCategoryId: StateFlow<String>
        get() = delegate.currentCategoryFilterKey.map {
            it.filterKey
        }.stateIn(viewModelScope, SharingStarted.Lazily, initialKey)

    override val filtersViewState: StateFlow<PLPFiltersViewState>
        get() = delegate.filterViewState

    override val viewState: StateFlow<PLPViewState>
        get() = delegate.viewState

    /**
     * A null id becomes an empty string. The selected category and the filter parameters are both
     * replaced, which also drops any sort.
     */
    override fun selectCategory(categoryId: String?) {
        val id = categoryId.orEmpty()
        delegate.selectedCategoryId.value = id
        delegate.filterParams.value = FilterParams(filterKey = id, sortId = null)
    }

    /**
     * Passed straight to the delegate, which owns the product list state.
     */
    override fun selectVariation(
        currentProduct: PLPItemUiModel.ProductUiModel,
        selectedColor: ProductVariationUiModel
    ) {
        delegate.selectVariation(
            currentProduct = currentProduct,
            selectedColor = selectedColor,
        )
    }

    override val wishlistFeedback: SharedFlow<PLPWishlistFeedbackUiModel>
        get() = wishlistDelegate.feedback

    /**
     * Nothing is sent when hit is null or when toHitOrDefault returns null, because the elvis
     * returns early.
     */
    override fun trackPlp(hit: PLPTrackingUiModel?) {
        tracker.sendHit(hit?.toHitOrDefault(trackingPageName) ?: return)
    }

    override fun updateWishlist(wishlistUpdate: PLPWishlistUpdateUiModel) {
        wishlistDelegate.updateWishlist(wishlistUpdate)
    }

    /**
     * Only the wishlist is refreshed; the product listing is not requested again.
     */
    override fun reload() {
        wishlistDelegate.refreshWishlist()
    }

    /**
     * A null filterKey becomes an empty string, while sortKey is passed on as given, null
     * included, so calling this with nulls clears the sort.
     */
    override fun applyFilters(filterKey: String?, sortKey: String?) {
        delegate.filterParams.value = FilterParams(filterKey = filterKey.orEmpty(), sortId = sortKey)
    }

    override fun refresh() {
        // Do nothing
    }
}
