/*
 * Holds the beauty try-on state in separate MutableStateFlows. Those flows are merged into
 * viewState and the shade finder's view state, both collected eagerly for the view model's whole
 * life. Construction launches the login watch and the shade load. Shade lookups find nothing until
 * that load has set tryOnProducts. User actions write the flows directly, while one-off
 * notifications and picture events travel through a channel and a shared flow. Most SDK-facing
 * overrides do nothing here, because the activity drives the camera and the applier.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvivel.perfectlib.PerfectEffect
import com.renvivel.perfectlib.SelraTiaQualityCheck
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.repository.ProductRepository
import com.lanteren.android.domain.usecase.cart.AddProductToCartUseCase
import com.lanteren.android.domain.usecase.wishlist.IsProductInWishlistUseCase
import com.lanteren.android.presentation.legacy.violation.domain.usecase.wishlist.AddProductToWishlistUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyBottomSheet
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyNotificationAction
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyPictureUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyProductTypeUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoMode
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LookUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.SelraTiaResponseUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.SelraTiaScanState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.SelraTiaViewState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mappers.toTryOnProductUiModel
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.product.vto.BeautyProductType
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * State holder of the beauty try-on. The SDK objects (camera, applier, shade finder) live in
 * BeautyVtoActivity; this class keeps what the screens show and reports through the
 * BeautyVtoViewModelImpl* pieces of this package where one does the work.
 */
@HiltViewModel
class BeautyVtoViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val logger: Logger,
    internal val notificationBuilder: NotificationBuilder,
    internal val loginStateRepository: LoginStateRepository,
    internal val isProductInWishlistUseCase: IsProductInWishlistUseCase,
    private val addProductToWishlistUseCase: AddProductToWishlistUseCase,
    private val addProductToCartUseCase: AddProductToCartUseCase,
    private val productRepository: ProductRepository,
) : ViewModel(), BeautyVtoViewModel {

    // Extras put by PdpDestinations: the product of the page (null for the shade finder) and the
    // flag telling the shade finder flow from the regular try-on.
    private val product: ProductUiModel? = savedStateHandle["PRODUCT"]
    /**
     * A missing extra means the regular try-on.
     */
    private val isSelraTiaStart: Boolean = savedStateHandle["isSelraTia"] ?: false

    /**
     * Every session starts in the single-shade mode; addProduct reads this to decide which slot a
     * product fills.
     */
    internal val vtoMode = MutableStateFlow(BeautyVtoMode.SIMPLE)
    /**
     * null means the shades haven't loaded yet or the load failed. While it is null, the search,
     * shade and selection lookups find nothing.
     */
    private val tryOnProducts = MutableStateFlow<List<TryOnProductUiModel>?>(null)
    private val selectedProduct = MutableStateFlow<TryOnProductUiModel?>(null)
    /**
     * The second product shown in dual mode; stackedTryOnProduct plays the same part in stacking
     * mode.
     */
    internal val dualTryOnProduct = MutableStateFlow<TryOnProductUiModel?>(null)
    internal val stackedTryOnProduct = MutableStateFlow<TryOnProductUiModel?>(null)
    private val selectedLook = MutableStateFlow<LookUiModel?>(null)
    /**
     * These two are internal, so code elsewhere in the module can update them; they reach
     * viewState through the third inner combine.
     */
    internal val isInWishlistFlow = MutableStateFlow(false)
    internal val isUserLoggedIn = MutableStateFlow(false)
    /**
     * One flag is shared by the shade load and the shade scan, so either one can clear it for the
     * other.
     */
    private val isLoading = MutableStateFlow(false)
    private val isAddToCartLoading = MutableStateFlow(false)
    /**
     * Seeded from the extra; onStartSelraTia and onSelraTiaClosed switch it afterwards.
     */
    private val isSelraTiaMode = MutableStateFlow(isSelraTiaStart)
    internal val selraTiaScanState = MutableStateFlow(SelraTiaScanState())
    private val selraTiaResponseState = MutableStateFlow<SelraTiaResponseUiModel?>(null)

    /**
     * null means no picture is shown; retakePicture returns to that.
     */
    internal val _pictureUiState = MutableStateFlow<BeautyPictureUiModel?>(null)
    /**
     * With no replay and no buffer, an event emitted while no one collects is dropped rather than
     * kept.
     */
    internal val _pictureEvents = MutableSharedFlow<Unit>()
    private val _bottomSheet = MutableStateFlow<BeautyBottomSheet?>(null)
    /**
     * The buffered channel keeps notifications until the screen collects them, and receiveAsFlow
     * hands each one to a single collector.
     */
    internal val notificationChannel = Channel<NotificationUiModel?>(Channel.BUFFERED)
    /**
     * Starts halfway across, as 0.5 of the width.
     */
    private val _dualSeparatorOffsetPercentage = MutableStateFlow(DEFAULT_DUAL_SEPARATOR_OFFSET)

    /**
     * Chosen once, at construction, from the extra.
     */
    override val startScreen: BeautyVtoRoutes =
        if (isSelraTiaStart) BeautyVtoRoutes.SelraTiaIntro else BeautyVtoRoutes.Vto

    /**
     * combine has typed overloads only up to five flows, so the eleven values are grouped into
     * three inner flows. The four-value group loses its types in a list, so the outer lambda casts
     * them back. The order inside listOf must match the destructuring.
     */
    override val viewState: StateFlow<BeautyVtoViewState> = combine(
        combine(vtoMode, tryOnProducts, selectedProduct, dualTryOnProduct, stackedTryOnProduct) {
                // These five values build a fresh state, so any other field comes from the
                // constructor defaults before copy adds the rest.
                mode, products, selected, dual, stacked ->
            BeautyVtoViewState(
                beautyVtoMode = mode,
                tryOnProductList = products,
                selectedTryOnProduct = selected,
                currentDualProduct = dual,
                selectedStackingTryOnProduct = stacked,
            )
        },
        combine(_pictureUiState, selectedLook, isLoading, isAddToCartLoading) { picture, look, loading, cartLoading ->
            listOf(picture, look, loading, cartLoading)
        },
        combine(isInWishlistFlow, isUserLoggedIn, isSelraTiaMode) { inWishlist, loggedIn, selraTia ->
            Triple(inWishlist, loggedIn, selraTia)
        },
    ) { state, (picture, look, loading, cartLoading), (inWishlist, loggedIn, selraTia) ->
        state.copy(
            picture = picture as BeautyPictureUiModel?,
            currentLook = look as LookUiModel?,
            isLoading = loading as Boolean,
            isAddToCartLoading = cartLoading as Boolean,
            isInWishlist = inWishlist,
            isUserLoggedIn = loggedIn,
            isSelraTia = selraTia,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, BeautyVtoViewState(isSelraTia = isSelraTiaStart))

    /**
     * The four flows of different types arrive as one Any? array, and the SpecialCombine2Shade
     * piece turns them into emissions on this collector.
     */
    override val selraTiaViewState: StateFlow<SelraTiaViewState> =
        combineTransform<Any?, SelraTiaViewState>(isLoading, isAddToCartLoading, selraTiaScanState, selraTiaResponseState) { values ->
            BeautyVtoViewModelImplSpecialCombine2Shade(this@BeautyVtoViewModelImpl).invoke(this, values)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, SelraTiaViewState())

    /**
     * Exposed read-only; emissions go through _pictureEvents.
     */
    override val pictureSuccess: Flow<Unit> = _pictureEvents.asSharedFlow()

    override val bottomSheet: StateFlow<BeautyBottomSheet?> = _bottomSheet.asStateFlow()

    /**
     * Each notification is delivered once; a second collector would split them with the first.
     */
    override val notification: Flow<NotificationUiModel?> = notificationChannel.receiveAsFlow()

    override val dualSeparatorOffsetPercentage: StateFlow<Float> = _dualSeparatorOffsetPercentage.asStateFlow()

    // Read by the SpecialCombine2Shade piece when it builds the shade finder state.
    internal val featureFlags get() = viewState.value.featureFlags

    /**
     * The two jobs run side by side and are cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch { collectLoginState() }
        viewModelScope.launch { loadTryOnProducts() }
    }

    /**
     * Loads the shades of the page product's try-on type (every type for the shade finder, which
     * opens without a product) and selects the page product's shade.
     */
    private suspend fun loadTryOnProducts() {
        // A lipstick page product loads only lipsticks; a NONE type, or no product at all, passes
        // null, which asks for every type.
        val type = when (product?.virtualTryOn?.type) {
            BeautyProductTypeUiModel.LIPSTICK -> BeautyProductType.LIPSTICK
            BeautyProductTypeUiModel.EYESHADOW -> BeautyProductType.EYESHADOW
            BeautyProductTypeUiModel.NONE, null -> null
        }
        // The flag stays up for the whole request and drops after either outcome.
        isLoading.value = true
        // mapCatching also turns a mapping exception into a failure, so that exception reaches
        // onFailure too.
        productRepository.getTryOnProductList(type)
            .mapCatching { products -> products.map { it.toTryOnProductUiModel() } }
            .onSuccess { products ->
                tryOnProducts.value = products
                // This must come after the list is stored, because resetSelection searches
                // tryOnProducts.
                resetSelection()
                // The wishlist state is read only when a shade was actually selected.
                selectedProduct.value?.let { updateWishlistState(this, it.sku.id) }
            }
            .onFailure { error ->
                logger.logSafeE(LOG_TAG, "[loadTryOnProducts] onFailure", error)
                // On a buffered channel, send suspends only when the buffer is full.
                notificationChannel.send(
                    notificationBuilder.buildNotification(StringResourceUiModel.ResId(CoreR.string.error_generic), false),
                )
            }
        // This line runs after both outcomes.
        isLoading.value = false
    }

    /**
     * Entering the shade finder also drops any earlier scan and result.
     */
    override fun onStartSelraTia() {
        isSelraTiaMode.value = true
        onSelraTiaRestart()
    }

    override fun onSelraTiaClosed() {
        isSelraTiaMode.value = false
    }

    /**
     * The scan starts over with a fresh scan state and no result.
     */
    override fun onSelraTiaRestart() {
        selraTiaScanState.value = SelraTiaScanState()
        selraTiaResponseState.value = null
    }

    /**
     * An existing choice is kept. With no selected product, or a product with no looks, the look
     * stays null.
     */
    override fun loadLooks() {
        // The selected product carries its looks; the first one is offered when none is chosen.
        if (selectedLook.value == null) {
            selectedLook.value = selectedProduct.value?.looks?.firstOrNull()
        }
    }

    /**
     * The first of the product's looks found in the list wins; when none matches, the look becomes
     * null.
     */
    override fun setLooks(appliedLooks: List<String>) {
        // The look the applier reports as applied becomes the selected one.
        selectedLook.value = selectedProduct.value?.looks?.firstOrNull { it.id in appliedLooks }
    }

    // The camera and the shade finder effect are SDK objects held by BeautyVtoActivity, which
    // drives them; the view model keeps no state for them.
    override fun createSelraTiaEffect() = Unit

    override fun startCamera() = Unit

    /**
     * Unlike onComparisonReset, this also puts the selection back on the page product's shade.
     */
    override fun resetTryOn() {
        vtoMode.value = BeautyVtoMode.SIMPLE
        dualTryOnProduct.value = null
        stackedTryOnProduct.value = null
        resetSelection()
    }

    override fun retakePicture() {
        _pictureUiState.value = null
    }

    /**
     * Back only closes the sheet here; navigation itself is left to the screen.
     */
    override fun onBackPressed() {
        _bottomSheet.value = null
    }

    override fun pauseSelraTiaEffect() = Unit

    override fun resumeSelraTiaEffect() = Unit

    override fun stopSelraTiaEffect() = Unit

    /**
     * The name is the prefix plus the current epoch milliseconds, so two captures in the same
     * millisecond share a name.
     */
    override fun onPictureTaken(frame: Bitmap) {
        viewModelScope.launch { onPictureTaken(frame, "$PICTURE_NAME_PREFIX${System.currentTimeMillis()}") }
    }

    /**
     * The scan restarts from a fresh state with the shared loading flag up; onRecordStop lowers
     * it.
     */
    override fun onShadeScanStart() {
        selraTiaScanState.value = SelraTiaScanState()
        isLoading.value = true
    }

    override fun onRecordStop() {
        isLoading.value = false
    }

    /**
     * The query must equal a shade's sku id exactly; with no match the selection is unchanged.
     */
    override fun onShadeSearch(query: String) {
        tryOnProducts.value?.firstOrNull { it.sku.id == query }?.let(::selectProduct)
    }

    /**
     * A null name selects the first shade whose color or color name is null.
     */
    override fun selectShade(shadeName: String?) {
        tryOnProducts.value?.firstOrNull { it.color?.name == shadeName }?.let(::selectProduct)
    }

    /**
     * Picking a shade clears its look, and the wishlist state for the new sku is read in a
     * separate coroutine.
     */
    override fun selectProduct(product: TryOnProductUiModel) {
        selectedProduct.value = product
        selectedLook.value = null
        viewModelScope.launch { updateWishlistState(this@BeautyVtoViewModelImpl, product.sku.id) }
    }

    override fun selectLook(look: LookUiModel) {
        selectedLook.value = look
    }

    /**
     * Matching is by equality, and every slot holding the product is cleared; nothing is selected
     * in its place.
     */
    override fun removeProduct(product: TryOnProductUiModel) {
        if (dualTryOnProduct.value == product) dualTryOnProduct.value = null
        if (stackedTryOnProduct.value == product) stackedTryOnProduct.value = null
        if (selectedProduct.value == product) selectedProduct.value = null
    }

    /**
     * In the single mode this replaces the main shade and clears the look. In dual or stacking
     * mode it fills the comparison slot and leaves the main shade alone.
     */
    override fun addProduct(product: TryOnProductUiModel) {
        when (vtoMode.value) {
            BeautyVtoMode.SIMPLE -> selectProduct(product)
            BeautyVtoMode.DUAL -> dualTryOnProduct.value = product
            BeautyVtoMode.STACKING -> stackedTryOnProduct.value = product
        }
    }

    /**
     * With modify false the sheet is always set, null included. With modify true and no sheet
     * shown, nothing happens.
     */
    override fun showBottomSheet(bottomSheet: BeautyBottomSheet?, modify: Boolean) {
        // A modification only replaces a sheet already shown.
        if (!modify || _bottomSheet.value != null) {
            _bottomSheet.value = bottomSheet
        }
    }

    override fun dismissBottomSheet() {
        _bottomSheet.value = null
    }

    /**
     * The url itself isn't read here.
     */
    override fun onOpenUrl(url: String) {
        // The url is opened by the screen; the view model only closes the sheet it came from.
        dismissBottomSheet()
    }

    override fun onRetry() {
        onSelraTiaRestart()
    }

    override fun onShare() {
        // Sharing is done by the activity with the picture of the view state.
    }

    override fun onHelpClick() {
        showBottomSheet(BeautyBottomSheet.ApplicationTips, false)
    }

    /**
     * The page product's shade is preferred, matched by sku. Failing that, the first shade whose
     * type isn't NONE is chosen, and null when the list is null or has no such shade. Without a
     * page product, the sku match finds nothing, so the fallback always applies.
     */
    override fun resetSelection() {
        val products = tryOnProducts.value
        selectedProduct.value = products?.firstOrNull { it.sku == product?.sku }
            ?: products?.firstOrNull { it.type != BeautyProductTypeUiModel.NONE }
        selectedLook.value = null
    }

    override fun clearSelection() {
        selectedProduct.value = null
        selectedLook.value = null
    }

    /**
     * The id is stored with the bitmap in one model, which replaces any earlier picture.
     */
    override fun savePicture(capturedImage: Bitmap, imageId: String) {
        _pictureUiState.value = BeautyPictureUiModel(capturedImage, imageId)
    }

    /**
     * NONE maps to no effect, so nothing is applied for it.
     */
    override fun createEffect(productType: BeautyProductTypeUiModel): PerfectEffect? = when (productType) {
        BeautyProductTypeUiModel.LIPSTICK -> PerfectEffect.LIPSTICK
        BeautyProductTypeUiModel.EYESHADOW -> PerfectEffect.EYESHADOW
        BeautyProductTypeUiModel.NONE -> null
    }

    /**
     * The result handler suspends, so it runs in its own coroutine.
     */
    override fun onQualityChecked(qualityCheck: SelraTiaQualityCheck) {
        viewModelScope.launch { handleSelraTiaScanResult(qualityCheck) }
    }

    /**
     * An unknown id returns early. Deselecting a shade that isn't the selected one changes
     * nothing.
     */
    override fun setShadeSelected(shadeId: String?, isSelected: Boolean) {
        val shade = tryOnProducts.value?.firstOrNull { it.sku.id == shadeId } ?: return
        if (isSelected) {
            selectProduct(shade)
        } else if (selectedProduct.value == shade) {
            clearSelection()
        }
    }

    override fun onScreenExit() {
        dismissBottomSheet()
    }

    // The frame is grabbed by the activity's camera; the picture arrives through onPictureTaken.
    override fun onCaptureClick() = Unit

    /**
     * The offset is stored as given, with no clamping.
     */
    override fun setDualSeparatorOffset(offset: Float) {
        _dualSeparatorOffsetPercentage.value = offset
    }

    /**
     * The selected shade's sku is preferred, then the page product's; with neither there is
     * nothing to refresh.
     */
    override fun onResultOk() {
        // A screen opened from the try-on came back with a change: the wishlist state is read again.
        val sku = selectedProduct.value?.sku ?: product?.sku ?: return
        viewModelScope.launch { updateWishlistState(this@BeautyVtoViewModelImpl, sku.id) }
    }

    /**
     * Unlike resetTryOn, the main shade and its look are kept.
     */
    override fun onComparisonReset() {
        vtoMode.value = BeautyVtoMode.SIMPLE
        dualTryOnProduct.value = null
        stackedTryOnProduct.value = null
    }

    override fun onWishlistClicked() {
        // Any sheet over the try-on is closed before the wishlist flow (add or login) starts.
        dismissBottomSheet()
    }

    override fun addToWishlist() {
        // The sku is chosen the same way as in onResultOk; with none, nothing is sent.
        val sku = selectedProduct.value?.sku ?: product?.sku ?: return
        viewModelScope.launch {
            addProductToWishlistUseCase.run(SkuIdUiModel.checkId(sku))
                .onSuccess {
                    notificationChannel.send(
                        notificationBuilder.buildNotification(
                            StringResourceUiModel.ResId(CoreR.string.mylv_mywishlists_addtowishlist_productadded),
                        ),
                    )
                    // The wishlist state is read again only after a successful add.
                    updateWishlistState(this@BeautyVtoViewModelImpl, sku.id)
                }
                .onFailure { error ->
                    logger.logSafeE(LOG_TAG, "[addToWishlist] onFailure", error)
                    notificationChannel.send(
                        notificationBuilder.buildNotification(StringResourceUiModel.ResId(CoreR.string.error_generic), false),
                    )
                }
        }
    }

    /**
     * An empty list returns before the sheet is closed or any loading is shown.
     */
    override fun addToCart(skuIds: List<SkuIdUiModel>) {
        if (skuIds.isEmpty()) return
        dismissBottomSheet()
        viewModelScope.launch {
            isAddToCartLoading.value = true
            // The adds run one after another, and a failure doesn't stop the rest. With 3 skus of
            // which 1 fails, failures holds 1 error.
            val failures = skuIds.map { addProductToCartUseCase.addProductToCart(it.id, null) }
                .mapNotNull { it.exceptionOrNull() }
            // Loading drops before the notification is built, whatever the outcome.
            isAddToCartLoading.value = false
            failures.forEach { logger.logSafeE(LOG_TAG, "[addToCart] onFailure", it) }
            // added is read only in the all-success branch, where it equals the number of skus;
            // with 3 skus, the plural message gets 3.
            val added = skuIds.size - failures.size
            val notification = if (failures.isEmpty()) {
                notificationBuilder.buildNotification(
                    message = StringResourceUiModel.PluralResId(
                        resId = CoreR.plurals.multiple_add_to_cart_success_message,
                        quantity = added,
                        formatArgs = listOf(added),
                    ),
                    action = BeautyNotificationAction.GoToCart,
                )
            } else {
                // Any failure, one or several, gives this same message, still with the go-to-cart
                // action.
                notificationBuilder.buildNotification(
                    message = StringResourceUiModel.ResId(CoreR.string.multiple_add_to_cart_one_product_not_added_error),
                    success = false,
                    action = BeautyNotificationAction.GoToCart,
                )
            }
            // The message is queued on the buffered channel until the screen collects it.
            notificationChannel.send(notification)
        }
    }

    /**
     * LOG_TAG labels every error logged here, and the prefix starts every picture name.
     */
    private companion object {
        const val LOG_TAG = "BeautyVtoViewModelImpl"
        const val PICTURE_NAME_PREFIX = "beauty_vto_"
        const val DEFAULT_DUAL_SEPARATOR_OFFSET = 0.5f
    }
}
