/*
 * Drives a product listing built from a comma-separated SKU list read from the navigation state. A
 * lazily built PLPBySkusDelegate owns the view state and variation selection. A
 * PLPWishlistDelegate owns wishlist updates, refreshes and feedback. Contact-us calls are
 * forwarded to the injected ContactUsDelegate through interface delegation. Construction starts
 * two coroutines: one resolves the page name used by tracking, the other fetches the contact-us
 * state.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels.impl

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.plp.GetPLPNameUseCase
import com.lanteren.android.domain.usecase.plp.GetProductPLPUseCase
import com.lanteren.android.domain.usecase.plp.GetSkusPLPUseCase
import com.lanteren.android.domain.usecase.wishlist.DeleteProductFromWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.GetWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.IsProductInWishlistUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.legacy.violation.domain.usecase.wishlist.AddProductToWishlistUseCase
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.catalog.components.CatalogRoutes
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPTrackingUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.android.presentation.screen.plp.models.toHitOrDefault
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.PLPWishlistDelegate
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.parameters.PLPBySkusDelegate
import com.lanteren.foundation.model.domain.model.plp.PLPTrackingPage
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
internal class PLPSkusViewModelImpl @Inject constructor(
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val tracker: AnalyticsTracker,
    private val savedStateHandle: SavedStateHandle,
    eventSender: LVEventSender,
    userSessionService: UserSessionService,
    monitor: Monitor,
    getPageName: GetPLPNameUseCase,
    getSkusPLP: GetSkusPLPUseCase,
    getProductPLP: GetProductPLPUseCase,
    getWishlistUseCase: GetWishlistUseCase,
    isProductInWishlist: IsProductInWishlistUseCase,
    addProductToWishList: AddProductToWishlistUseCase,
    deleteProductFromWishlist: DeleteProductFromWishlistUseCase,
    notificationBuilder: NotificationBuilder,
    private val contactUsDelegate: ContactUsDelegate,
) : ViewModel(),
    PLPViewModel,
    ContactUsDelegate by contactUsDelegate {

    /**
     * Stays null until the page-name lookup succeeds, and stays null if it fails. trackPlp passes
     * it to toHitOrDefault in either case.
     */
    private var pageName: String? = null

    /**
     * Built on the first read of viewState or the first selectVariation call, not in the
     * constructor. The SKU string is split on exactly ", ", so "A, B" gives ids "A" and "B", while
     * "A,B" stays a single id.
     */
    private val delegate by lazy {
        PLPBySkusDelegate(
            getSkusPLP,
            getProductPLP,
            isProductInWishlist,
            scope = viewModelScope,
            shouldDisplayPrice = true,
            skus = getSkuList().split(", ").map { SkuIdUiModel(id = it) },
        )
    }

    /**
     * Declared without an initializer, so it must be assigned in init before wishlistFeedback,
     * updateWishlist or reload can use it.
     */
    private val wishlistDelegate: PLPWishlistDelegate

    /**
     * Reading this getter is what forces the lazy delegate to be built.
     */
    override val viewState: StateFlow<PLPViewState> get() = delegate.viewState
    /**
     * Reading this getter before init has assigned wishlistDelegate is not possible from outside,
     * because construction finishes first.
     */
    override val wishlistFeedback: SharedFlow<PLPWishlistFeedbackUiModel> get() = wishlistDelegate.feedback

    init {
        // Resolved once here and shared with the wishlist delegate for the view model's lifetime.
        val inAppDispatch = requireUserInAppDispatchUseCase()
        viewModelScope.launch {
            // The Screen hit is sent only after the name lookup succeeds. If it fails, no screen
            // hit is sent from init and pageName stays null.
            getPageName.getPlpName(PLPTrackingPage.SkuList).onSuccess {
                pageName = it
                trackPlp(PLPTrackingUiModel.Screen)
            }
        }
        viewModelScope.launch {
            contactUsDelegate.fetchContactUsState()
        }
        // Receives viewModelScope, so its coroutines are cancelled together with this view
        // model's.
        wishlistDelegate = PLPWishlistDelegate(
            eventSender,
            userSessionService,
            getWishlistUseCase,
            addProductToWishList,
            deleteProductFromWishlist,
            inAppDispatch,
            tracker,
            monitor,
            notificationBuilder,
            viewModelScope,
        )
    }

    override fun selectVariation(
        currentProduct: PLPItemUiModel.ProductUiModel,
        selectedColor: ProductVariationUiModel,
    ) = delegate.selectVariation(currentProduct, selectedColor)

    override fun updateWishlist(wishlistUpdate: PLPWishlistUpdateUiModel) =
        wishlistDelegate.updateWishlist(wishlistUpdate)

    override fun trackPlp(hit: PLPTrackingUiModel?) {
        // Nothing is sent when hit is null or when toHitOrDefault returns null.
        val finalhit = hit?.toHitOrDefault(pageName) ?: return
        tracker.sendHit(finalhit)
    }

    override fun reload() {
        // Only the wishlist is refreshed; the product list held by the SKU delegate is not
        // reloaded.
        wishlistDelegate.refreshWishlist()
    }

    /**
     * Intentionally empty; a SKU list has nothing to refresh here.
     */
    override fun refresh() {
        // Do nothing
    }

    // Screens pass their native-share callback only when this is true, as the catalog PLP does
    // behind its share flag; a SKU list offers none.
    override fun canLoadMore(): Boolean = false

    fun resetContactUs() {
        // Forwards to onDismiss, which resets the delegate's contact-us state.
        contactUsDelegate.onDismiss()
    }

    fun setUserChatConsentEnabled() {
        // onChatConsentEnabled suspends, so it runs in the view model scope and is cancelled if the
        // view model is cleared.
        viewModelScope.launch {
            contactUsDelegate.onChatConsentEnabled()
        }
    }

    // Falls back to the legacy navigation argument when the typed route cannot be read
    private fun getSkuList(): String {
        // Any Exception thrown by the typed route read falls through to the fallback lookup.
        return try {
            savedStateHandle.toRoute<CatalogRoutes.SkuList>().plpListSku
        } catch (e: Exception) {
            // Yields an empty string when the legacy key is also absent.
            savedStateHandle["nav_arg_plp_list_sku"] ?: ""
        }
    }

    /**
     * Each call builds a new, separate delegate with its own state. It does not replace the view
     * model's lazy delegate and is not read by it.
     */
    companion object {
        // Builds the view model's SKU delegate from its use cases, like its lazy delegate does.
        internal fun createSkusDelegate(
            getSkusPLPUseCase: GetSkusPLPUseCase,
            getProductPLPUseCase: GetProductPLPUseCase,
            isProductInWishlistUseCase: IsProductInWishlistUseCase,
            viewModel: PLPSkusViewModelImpl,
        ) = PLPBySkusDelegate(
            getSkusPLPUseCase,
            getProductPLPUseCase,
            isProductInWishlistUseCase,
            scope = viewModel.viewModelScope,
            shouldDisplayPrice = true,
            skus = viewModel.getSkuList().split(", ").map { SkuIdUiModel(id = it) },
        )
    }
}
