/*
 * Backs a detail screen for one selection whose id comes from the navigation route, publishing
 * Loading, Success or Error through a state flow. A load fetches the selection detail, then
 * resolves its SKUs into product list items carrying wishlist flags before emitting Success. A
 * successful load stores the share URL and product items in mutable fields, which the share and
 * continue-shopping actions read later. Wishlist toggling and feedback go through a wishlist
 * delegate tied to the view model scope. Contact-us behaviour is forwarded to an injected
 * delegate.
 */
package com.lanteren.android.presentation.screen.wellanix.detail

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import androidx.paging.PagingData
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.wellanix.GetWellaNixDetailUseCase
import com.lanteren.android.domain.usecase.plp.GetProductPLPUseCase
import com.lanteren.android.domain.usecase.products.GetSkusProductsListUseCase
import com.lanteren.android.domain.usecase.wishlist.DeleteProductFromWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.GetWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.IsProductInWishlistUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.legacy.violation.domain.usecase.wishlist.AddProductToWishlistUseCase
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.wellanix.WellaNixRoute
import com.lanteren.android.presentation.screen.wellanix.detail.mappers.toSelectionTypeUiModel
import com.lanteren.android.presentation.screen.wellanix.detail.models.WellaNixDetailViewState
import com.lanteren.android.presentation.screen.wellanix.detail.models.SelectionTypeUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel.ProductUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.mapper.toPLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.mapper.toSkuDataUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.PLPWishlistDelegate
import com.lanteren.android.presentation.screen.wishlist.model.ShareUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.productshortlist.mapper.toPlpProduct
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.format.FormatStyle
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Most work is launched in viewModelScope, so pending loads, wishlist updates and share sends are
 * cancelled when the view model is cleared.
 */
@HiltViewModel
class WellaNixDetailViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val logger: Logger,
    lvEventSender: LVEventSender,
    private val application: Application,
    userSessionService: UserSessionService,
    private val getWishlistUseCase: GetWishlistUseCase,
    addProductToWishlistUseCase: AddProductToWishlistUseCase,
    deleteProductFromWishlistUseCase: DeleteProductFromWishlistUseCase,
    private val monitor: Monitor,
    analyticsTracker: AnalyticsTracker,
    notificationBuilder: NotificationBuilder,
    private val getWellaNixDetailUseCase: GetWellaNixDetailUseCase,
    private val getSkusProductsListUseCase: GetSkusProductsListUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val isProductInWishlistUseCase: IsProductInWishlistUseCase,
    private val contactUsDelegate: ContactUsDelegate,
    private val getProductPLPUseCase: GetProductPLPUseCase,
) : ViewModel(),
    WellaNixDetailViewModel,
    ContactUsDelegate by contactUsDelegate {

    /**
     * Resolved once at construction and reused both as the date-format locale source and by the
     * wishlist delegate.
     */
    private val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()
    /**
     * Stays null until a detail fetch succeeds. It is set before product enrichment runs, so
     * sharing still works when enrichment fails. A failed reload does not clear an earlier value.
     */
    private var shareURL: String? = null

    /**
     * Fixed for the view model's lifetime, so every retry and reload fetches the same selection.
     */
    private val selectionId: String = savedStateHandle.toRoute<WellaNixRoute.Detail>().selectionId

    private val viewStateFlow = MutableStateFlow<WellaNixDetailViewState>(
        WellaNixDetailViewState.Loading,
    )
    override val viewState: StateFlow<WellaNixDetailViewState> = viewStateFlow.asStateFlow()

    /**
     * A default Channel has no buffer, so send suspends until the screen collects the item. Each
     * item reaches only one collector.
     */
    private val shareChannel = Channel<ShareUiModel>()
    override val sharedPersonalSelection: Flow<ShareUiModel> = shareChannel.receiveAsFlow()
    /**
     * Holds only the ProductUiModel entries from the last successful enrichment and is empty
     * before that. onContinueShopping mutates their wishlist state in place.
     */
    private var enrichedProducts: List<PLPItemUiModel.ProductUiModel> = emptyList()

    /**
     * Receives viewModelScope, so the delegate's coroutines share this view model's lifecycle.
     */
    private val wishlistDelegate = PLPWishlistDelegate(
        eventSender = lvEventSender,
        userSessionService = userSessionService,
        getWishlistUseCase = getWishlistUseCase,
        addProductToWishlistUseCase = addProductToWishlistUseCase,
        deleteProductFromWishlistUseCase = deleteProductFromWishlistUseCase,
        inAppDispatch = inAppDispatch,
        analyticsTracker = analyticsTracker,
        monitor = monitor,
        notificationBuilder = notificationBuilder,
        scope = viewModelScope,
    )

    override val wishlistFeedback: SharedFlow<PLPWishlistFeedbackUiModel>
        get() = wishlistDelegate.feedback

    init {
        viewStateFlow.value = WellaNixDetailViewState.Loading
        loadDetail()
        viewModelScope.launch {
            // Fetch and refresh run in order inside one coroutine, so refreshContactUs sees the
            // fetched state. This runs alongside loadDetail, not after it.
            contactUsDelegate.fetchContactUsState()
            refreshContactUs()
        }
        onScreenShown(ScreenType.SERVICES)
    }

    override fun updateWishlist(updateModel: PLPWishlistUpdateUiModel) {
        wishlistDelegate.updateWishlist(updateModel)
    }

    /**
     * Resyncs heart icons after returning from elsewhere. For example, with wishlist SKUs [A, B]
     * and enriched products A and C, A becomes in-wishlist, C does not, and both stop loading. A
     * null wishlist or null items count as empty, so every product is marked out. A failed fetch
     * leaves all states untouched.
     */
    override fun onContinueShopping() {
        viewModelScope.launch {
            getWishlistUseCase().fastest()
                .onSuccess { wishlist ->
                    val wishlistSkuIds = wishlist?.items?.map { it.skuId } ?: emptyList()

                    // Products without a wishlist state object are skipped rather than given a new
                    // one.
                    enrichedProducts
                        .filter { it.data.value.wishlistState != null }
                        .forEach { productUi ->
                            val isInWishlist = wishlistSkuIds.any { it.id == productUi.data.value.sku.id }
                            productUi.data.value.wishlistState?.value =
                                ProductUiModel.SkuDataUiModel.PLPWishlistStateUiModel(
                                    isInWishlist = isInWishlist,
                                    isLoading = false,
                                )
                        }
                }
        }
        // Called right after launch returns, so the delegate refresh runs concurrently with the
        // resync above, not after it.
        wishlistDelegate.refreshWishlist()
    }

    /**
     * Resets the screen to Loading before reloading, so the Error view is replaced while the new
     * request runs.
     */
    override fun retry() {
        viewStateFlow.value = WellaNixDetailViewState.Loading
        loadDetail()
    }

    /**
     * Swaps the card's data for the chosen colour variation and shows a loading flag while
     * fetching.
     */
    override fun addVariationToBag(
        currentProduct: ProductUiModel,
        selectedColor: ProductVariationUiModel,
    ) {
        viewModelScope.launch {
            currentProduct.isLoading.value = true
            // getOrNull turns a failed lookup into null, so the card keeps its current data and
            // only the loading flag is cleared.
            val product = getProductPLPUseCase(SkuIdUiModel.checkId(selectedColor.sku).id).getOrNull()
            product?.let { plpProduct ->
                plpProduct.isInWishlist = isProductInWishlistUseCase.run(plpProduct.sku.id)
                currentProduct.data.value = plpProduct.toSkuDataUiModel()
            }
            currentProduct.isLoading.value = false
        }
    }

    /**
     * Fetches the selection detail. Success hands the formatted fields to enrichProducts, which
     * sets the final state. Failure logs and sets Error directly.
     */
    private fun loadDetail() {
        viewModelScope.launch {
            getWellaNixDetailUseCase.fetchDetail(selectionId)
                .onSuccess { detail ->
                    shareURL = detail.shareURL
                    val selectionTypeUi = detail.selectionType.toSelectionTypeUiModel()
                    // Parses the timestamp with the given literal-Z pattern and formats it in
                    // MEDIUM style for the dispatch locale. A null result is shown as an empty
                    // date.
                    val creationDateUi = DateTimeUtils.formatDateForLocale(
                        locale = inAppDispatch.dateTimeFormatLocale,
                        date = detail.creationDate,
                        pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        format = FormatStyle.MEDIUM,
                    ) ?: ""
                    enrichProducts(
                        selectionType = selectionTypeUi,
                        creationDate = creationDateUi,
                        title = detail.title.orEmpty(),
                        clientAdvisorText = detail.clientAdvisorText,
                        shareUrl = detail.shareURL,
                        skuIds = detail.products.map { SkuId(it.sku) },
                    )
                }
                .onFailure { throwable ->
                    logger.logSafeE(
                        "WellaNixDetailViewModelImpl",
                        "Unable to retrieve personal selections detail for selectionId=$selectionId",
                        throwable,
                    )
                    viewStateFlow.value = WellaNixDetailViewState.Error
                }
        }
    }

    /**
     * Turns SKU ids into displayable items and emits Success only if the config read, product
     * fetch and mapping all succeed.
     */
    private suspend fun enrichProducts(
        selectionType: SelectionTypeUiModel?,
        creationDate: String,
        title: String,
        clientAdvisorText: String?,
        shareUrl: String?,
        skuIds: List<SkuId>,
    ) {
        // runCatching also catches coroutine cancellation, so the failure branch rethrows
        // CancellationException to keep cancellation working and avoid showing Error for it.
        runCatching {
            // The VAT-label flag from cached app config is applied to every product's price
            // display.
            val withVat = requireCachedAppConfigUseCase.getAppConfig().displayVatIncludedLabel.product
            val plpProducts = getSkusProductsListUseCase.getProducts(skuIds).products
            // The wishlist check runs once per product, so each card starts with the correct heart
            // state.
            plpProducts
                .map { product ->
                    product
                        .toPlpProduct(withVat)
                        .apply { isInWishlist = isProductInWishlistUseCase.run(sku.id) }
                }
                .map { it.toPLPItemUiModel(showPrice = true) }
        }.onSuccess { plpItems ->
            enrichedProducts = plpItems.filterIsInstance<ProductUiModel>()
            // PagingData.from wraps the whole list as a single static page, so nothing else is
            // paged in later.
            viewStateFlow.value = WellaNixDetailViewState.Success(
                selectionType = selectionType,
                title = title,
                selectionDate = creationDate,
                clientAdvisorText = clientAdvisorText,
                shareURL = shareUrl,
                products = flowOf(PagingData.from(plpItems)),
            )
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            // Both load failure paths end in the same Error state. Only the log message tells
            // detail failures apart from enrichment failures.
            logger.logSafeE(
                "WellaNixDetailViewModelImpl",
                "Unable to enrich personal selections products for selectionId=$selectionId",
                throwable,
            )
            viewStateFlow.value = WellaNixDetailViewState.Error
        }
    }

    /**
     * Reads the share URL from the last successful load.
     */
    override fun onShareClick() {
        val shareUrl = shareURL
        val title = application.getString(CoreR.string.services_my_personal_selections_title)
        // Covers both null (never loaded) and blank URLs. Nothing is emitted and only a warning is
        // logged.
        if (shareUrl.isNullOrBlank()) {
            logger.logSafeW(
                "WellaNixDetailViewModelImpl",
                { "No share URL for selectionId=$selectionId" },
            )
            return
        }
        viewModelScope.launch {
            shareChannel.send(
                ShareUiModel(
                    title = title,
                    text = shareUrl,
                    fileName = "sharedPersonalSelection",
                    image = null,
                ),
            )
            // Logged only after send returns, meaning a collector has taken the item.
            logger.logSafeD(
                "WellaNixDetailViewModelImpl",
                { "Personal selection shared for selectionId=$selectionId" },
            )
        }
    }

    /**
     * Same as retry: shows Loading and refetches the same selection.
     */
    override fun onBackPressed() {
        viewStateFlow.value = WellaNixDetailViewState.Loading
        loadDetail()
    }
}
