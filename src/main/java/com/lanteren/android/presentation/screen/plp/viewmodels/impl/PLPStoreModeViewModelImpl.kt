/*
 * Backs a product list screen that can show either the products stocked in a chosen store or the
 * online catalogue for the same category. Two PLPByCategoryDelegate instances load pages, one for
 * each mode: the store one passes the store code from PLPStoreModeContentDelegate, and the online
 * one passes none. The mode held in currentContent decides which delegate receives filter,
 * variation and category calls, and viewState and filtersViewState re-subscribe to that delegate
 * whenever the mode changes. Wishlist changes go to PLPWishlistDelegate, and analytics hits carry
 * a page name fetched once at start-up plus the current store code.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels.impl

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.plp.PLPMonitoring
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.plp.GetCategoryPLPUseCase
import com.lanteren.android.domain.usecase.plp.GetPLPNameUseCase
import com.lanteren.android.domain.usecase.plp.GetProductPLPUseCase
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
import com.lanteren.android.presentation.screen.filter.model.FilterParams
import com.lanteren.android.presentation.screen.filter.quickaccess.FilterCommand
import com.lanteren.android.presentation.screen.plp.models.DisplayedPLPType
import com.lanteren.android.presentation.screen.plp.models.PLPTrackingUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.android.presentation.screen.plp.models.toHit
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPStoreModeViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPStoreModeViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.PLPStoreModeContentDelegate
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
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Hilt view model for the store-mode list screen; the ContactUsDelegate members are implemented by
 * forwarding to the injected contactUsDelegate.
 */
@HiltViewModel
internal class PLPStoreModeViewModelImpl @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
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
    getRmsCode: GetRmsCodeUseCase,
    isStoreModeStillValid: IsStoreModeStillValidUseCase,
    disableStoreMode: DisableStoreModeUseCase,
    monitor: Monitor,
    filterCommand: FilterCommand,
    notificationBuilder: NotificationBuilder,
    contactUsDelegate: ContactUsDelegate,
) : ViewModel(), PLPStoreModeViewModel, ContactUsDelegate by contactUsDelegate {

    /**
     * Stays null until the page name lookup in init succeeds, so hits sent before then, or after a
     * failed lookup, carry a null screen name.
     */
    override var trackingPageName: String? = null

    /**
     * Resolved once at construction and shared by both page monitors and the wishlist delegate, so
     * they all report against the same dispatch.
     */
    private val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()

    /**
     * Holds the selected mode (store or online), the store code and the store-mode validity checks
     * that the rest of this class reads.
     */
    private val storeModeContentDelegate =
        PLPStoreModeContentDelegate(
            getRmsCode = getRmsCode,
            isStoreModeStillValid = isStoreModeStillValid,
            disableStoreMode = disableStoreMode,
            scope = viewModelScope,
        )

    // Loads the category products available in the current store, monitoring each page load
    private val storeCategoryDelegate = PLPByCategoryDelegate(
        getProductPLP,
        isProductInWishlist,
        viewModelScope,
        initialKey,
        true,
        true,
        requestPage = { params, page ->
            val action = monitor.startRootAction(inAppDispatch, PLPMonitoring.Action.LoadProductListScreen)
            action.process(initialKey, "categoryId")
            action.process(rmsCode, "rmsCode")
            action.process("true", "isStoreMode")
            action.process(page, "pageNumber")
            params.sortId?.let { action.process(it, "sortBy") }
            action.process(params.filterKey, "filterId")
            getCategoryPLP.getCategoryPlp(params.filterKey, params.sortId, page, rmsCode)
                .onFailure { action.reportError(PLPMonitoring.Error.LoadProductListError(it)) }
                .also { action.clear() }
        },
        filterCommand = filterCommand,
    )

    // Loads the online category products, without a store code
    private val onlineCategoryDelegate = PLPByCategoryDelegate(
        getProductPLP,
        isProductInWishlist,
        viewModelScope,
        savedStateHandle.get<String>("plpId")!!,
        false,
        true,
        requestPage = { params, page ->
            val action = monitor.startRootAction(inAppDispatch, PLPMonitoring.Action.LoadProductListScreen)
            action.process(initialKey, "categoryId")
            action.process("false", "isStoreMode")
            action.process(page, "pageNumber")
            params.sortId?.let { action.process(it, "sortBy") }
            action.process(params.filterKey, "filterId")
            getCategoryPLP.getCategoryPlp(params.filterKey, params.sortId, page, null)
                .onFailure { action.reportError(PLPMonitoring.Error.LoadProductListError(it)) }
                .also { action.clear() }
        },
        filterCommand = filterCommand,
    )

    /**
     * Handles wishlist toggles, refreshes and the feedback events exposed through
     * wishlistFeedback.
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
        scope = viewModelScope,
    )

    /**
     * This screen always shows the classic list layout.
     */
    override val plpToDisplay: DisplayedPLPType = DisplayedPLPType.ClassicPlp

    /**
     * Each time the mode changes, flatMapLatest drops the previous delegate's state and follows
     * the delegate that currentDelegate picks for the current mode. Lazily starts collecting on
     * the first subscriber and keeps collecting for the view model's lifetime. An empty
     * PLPViewState is shown until the delegate emits.
     */
    override val viewState = storeModeContentDelegate.currentContent.flatMapLatest {
        currentDelegate.viewState
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = PLPViewState(),
    )

    /**
     * Follows the same mode switching as viewState, but for the filter bar state of the active
     * delegate.
     */
    override val filtersViewState = storeModeContentDelegate.currentContent.flatMapLatest {
        currentDelegate.filterViewState
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = PLPFiltersViewState(),
    )

    /**
     * Computed on every read from the current mode, so callers always reach the delegate that
     * matches what is on screen. The when has no else branch, so these two cases cover every mode
     * value.
     */
    private val currentDelegate: PLPByCategoryDelegate
        get() = when (storeModeContentDelegate.currentContent.value) {
            StoreModeContentUIModel.STORE -> storeCategoryDelegate
            StoreModeContentUIModel.ONLINE -> onlineCategoryDelegate
        }

    /**
     * Runs once per view model. The screen hit is sent only after the page name is known; if the
     * lookup fails, no screen hit is sent and trackingPageName stays null.
     */
    init {
        viewModelScope.launch {
            getPageName.getPlpName(PLPTrackingPage.Catalog(initialKey)).onSuccess { name ->
                trackingPageName = name
                trackPlp(PLPTrackingUiModel.Screen)
            }
        }
    }

    /**
     * Paging depends only on this feature flag, checked synchronously on each call.
     */
    override fun canLoadMore() = isFeatureAvailableUseCase.isAnyAvailableBlocking(
        Feature.NATIVE_SHARE_CATALOG,
    )

    override fun selectCategory(categoryId: String?) {
        // do nothing
    }

    /**
     * A null hit returns early through the elvis, so nothing is sent. Each hit is tagged with the
     * current page name and store code.
     */
    override fun trackPlp(hit: PLPTrackingUiModel?) {
        tracker.sendHit(
            hit = hit?.toHit(
                screenName = trackingPageName,
                storeMode = rmsCode,
            ) ?: return,
        )
    }

    override fun selectVariation(
        currentProduct: PLPItemUiModel.ProductUiModel,
        selectedColor: ProductVariationUiModel,
    ) {
        currentDelegate.selectVariation(
            currentProduct = currentProduct,
            selectedColor = selectedColor,
        )
    }

    /**
     * A null filter key becomes an empty string, so applyFilters(null, "price") sets
     * FilterParams("", "price") on the active delegate only. The other mode keeps its own filters.
     */
    override fun applyFilters(filterKey: String?, sortKey: String?) {
        currentDelegate.filterParams.value = FilterParams(filterKey.orEmpty(), sortKey)
    }

    /**
     * Setting the mode makes viewState and filtersViewState switch delegates and changes the
     * target of later calls. The mode switch is tracked after the content has been updated.
     */
    override fun updateStoreMode(content: StoreModeContentUIModel) {
        storeModeContentDelegate.mutableContent.value = content
        trackPlp(PLPTrackingUiModel.StoreModeSelection(content))
    }

    override fun updateWishlist(wishlistUpdate: PLPWishlistUpdateUiModel) {
        wishlistDelegate.updateWishlist(wishlistUpdate)
    }

    /**
     * Reload only refreshes the wishlist; the loaded product pages are left as they are.
     */
    override fun reload() {
        wishlistDelegate.refreshWishlist()
    }

    override fun refresh() {
        // Do nothing
    }

    /**
     * Asks the store-mode delegate on each call whether the store selection is still valid, rather
     * than using a cached answer.
     */
    override fun isStoreModeEnabled(): Boolean = storeModeContentDelegate.checkStoreModeStillValid()

    /**
     * Each read builds a new StateFlow from whichever delegate is active at that moment. It starts
     * with initialKey until that delegate emits its category filter key.
     */
    override val currentCategoryId: StateFlow<String>
        get() = currentDelegate.currentCategoryFilterKey.map { it.filterKey }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = initialKey,
        )

    override val onDisable: SharedFlow<Unit>
        get() = storeModeContentDelegate.onDisable
    /**
     * Read from the store-mode delegate on every access. Store page requests and tracking hits
     * therefore use the store code current at that moment.
     */
    override val rmsCode: String
        get() = storeModeContentDelegate.getRmsCode()
    override val storeModeViewState: StateFlow<PLPStoreModeViewState>
        get() = storeModeContentDelegate.viewState
    /**
     * Category id passed through navigation arguments under "plpId"; the !! throws a
     * NullPointerException if it is missing.
     */
    override val initialKey: String
        get() = savedStateHandle.get<String>("plpId")!!
    override val wishlistFeedback: SharedFlow<PLPWishlistFeedbackUiModel>
        get() = wishlistDelegate.feedback
}
