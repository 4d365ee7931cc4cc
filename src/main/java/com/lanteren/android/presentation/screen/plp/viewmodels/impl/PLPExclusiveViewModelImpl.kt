/*
 * Backs a product listing screen for exclusive sales, keyed by a dim id read from saved state.
 * Paging, view state and colour selection go through a category delegate whose page requests call
 * the exclusive PLP use case. Wishlist changes and their feedback go through a separate wishlist
 * delegate, and contact-us members are forwarded to the injected ContactUsDelegate. On creation it
 * looks up a page name and, only once that succeeds, sends a screen hit. The same stored name
 * labels every later hit sent through trackPlp.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels.impl

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.plp.GetExclusivePLPUseCase
import com.lanteren.android.domain.usecase.plp.GetPLPNameUseCase
import com.lanteren.android.domain.usecase.plp.GetProductPLPUseCase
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
import com.lanteren.android.presentation.screen.plp.models.toHitOrDefault
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.PLPWishlistDelegate
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.parameters.PLPByCategoryDelegate
import com.lanteren.foundation.model.domain.model.plp.PLPTrackingPage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PLPExclusiveViewModelImpl @Inject constructor(
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    tracker: AnalyticsTracker,
    savedStateHandle: SavedStateHandle,
    eventSender: LVEventSender,
    userSessionService: UserSessionService,
    monitor: Monitor,
    getPageName: GetPLPNameUseCase,
    getWishlistUseCase: GetWishlistUseCase,
    getExclusivePLP: GetExclusivePLPUseCase,
    getProductPLP: GetProductPLPUseCase,
    isProductInWishlist: IsProductInWishlistUseCase,
    addProductToWishList: AddProductToWishlistUseCase,
    deleteProductFromWishlist: DeleteProductFromWishlistUseCase,
    filterCommand: FilterCommand,
    notificationBuilder: NotificationBuilder,
    private val contactUsDelegate: ContactUsDelegate
) : ViewModel(),
    PLPViewModel,
    ContactUsDelegate by contactUsDelegate {

    private val analyticsTracker = tracker

    /**
     * Invoked once at construction, so both delegates share this single dispatch value for the
     * life of the view model.
     */
    private val dispatch = requireUserInAppDispatchUseCase()

    /**
     * The "DIM_ID" entry must be in the saved state; if it is missing, the !! makes construction
     * throw.
     */
    val dimId: String = savedStateHandle["DIM_ID"]!!

    /**
     * Stays null until the name lookup in init succeeds, and stays null for good if it fails. Hits
     * sent before then are built with a null name.
     */
    private var pageName: String? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block runs
     * before both delegates exist. The code it launches only uses pageName, analyticsTracker and
     * contactUsDelegate, which are already set.
     */
    init {
        viewModelScope.launch {
            // A failed lookup sends no screen hit at all, because the tracking call sits inside
            // onSuccess.
            getPageName.getPlpName(PLPTrackingPage.ExclusiveSales(dimId)).onSuccess {
                pageName = it
                trackPlp(PLPTrackingUiModel.Screen)
            }
        }
        viewModelScope.launch {
            contactUsDelegate.fetchContactUsState()
        }
    }

    /**
     * The filter key becomes the exclusive-sales category id, and the page value is passed
     * straight through as the starting row.
     */
    private val categoryDelegate = PLPByCategoryDelegate(
        getProductPLP = getProductPLP,
        isProductInWishlist = isProductInWishlist,
        scope = viewModelScope,
        dimId,
        true,
        false,
        requestPage = { filterParams, page ->
            getExclusivePLP.getExclusivePlp(
                categoryId = filterParams.filterKey,
                fromRow = page
            )
        },
        filterCommand = filterCommand
    )

    private val wishlistDelegate = PLPWishlistDelegate(
        eventSender = eventSender,
        userSessionService = userSessionService,
        getWishlistUseCase = getWishlistUseCase,
        addProductToWishlistUseCase = addProductToWishList,
        deleteProductFromWishlistUseCase = deleteProductFromWishlist,
        inAppDispatch = dispatch,
        analyticsTracker = analyticsTracker,
        monitor = monitor,
        notificationBuilder = notificationBuilder,
        scope = viewModelScope
    )

    /**
     * A getter rather than a stored field, so every read returns the category delegate's current
     * flow.
     */
    override val viewState: StateFlow<PLPViewState>
        get() = categoryDelegate.viewState

    override val wishlistFeedback: SharedFlow<PLPWishlistFeedbackUiModel>
        get() = wishlistDelegate.feedback

    /**
     * Reload only refreshes wishlist state; it does not request the product list again.
     */
    override fun reload() {
        wishlistDelegate.refreshWishlist()
    }

    override fun refresh() {

    }

    // No native share on an exclusive-sales list (the catalog PLP offers it behind its flag).
    override fun canLoadMore(): Boolean = false

    override fun selectVariation(currentProduct: PLPItemUiModel.ProductUiModel, selectedColor: ProductVariationUiModel) {
        categoryDelegate.selectVariation(currentProduct, selectedColor)
    }

    override fun updateWishlist(wishlistUpdate: PLPWishlistUpdateUiModel) {
        wishlistDelegate.updateWishlist(wishlistUpdate)
    }

    /**
     * A null hit returns before anything is sent. Otherwise the hit is built with whatever
     * pageName holds at call time.
     */
    override fun trackPlp(hit: PLPTrackingUiModel?) {
        analyticsTracker.sendHit(hit?.toHitOrDefault(pageName) ?: return)
    }
}
