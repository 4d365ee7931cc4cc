/*
 * Drives the native cart screen by keeping many small MutableStateFlows and merging them into one
 * NativeCartViewState. Most public actions launch a top-level extension function on viewModelScope
 * with this ViewModel as receiver; each is imported under a run* alias, and those functions read
 * and write the internal fields here. A loaded Cart goes through updateCartFull, which rebuilds
 * the cart, bundle, sample, shopping-bag, empty and notification flows from it. One-shot signals
 * such as navigation, popups, checkout URLs and snackbars travel over channels and shared flows
 * rather than the view state. Contact-us behaviour is delegated to contactUsDelegate.
 */
package com.lanteren.android.presentation.screen.cart

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.batch.android.Batch
import com.paypal.checkout.PayPalCheckout
import com.paypal.checkout.approve.Approval
import com.paypal.checkout.config.CheckoutConfig
import com.paypal.checkout.config.Environment
import com.paypal.checkout.config.SettingsConfig
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.provider.buildconfig.BuildConfigProvider
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.cart.AddGiftMessageUseCase
import com.lanteren.android.domain.usecase.cart.ChooseSamplesUseCase
import com.lanteren.android.domain.usecase.cart.GetCartContributionUseCase
import com.lanteren.android.domain.usecase.cart.GetCartFullUseCase
import com.lanteren.android.domain.usecase.cart.GetCheckoutUrlUseCase
import com.lanteren.android.domain.usecase.cart.InitPayPalExpressUseCase
import com.lanteren.android.domain.usecase.cart.PutPrepareOrderUseCase
import com.lanteren.android.domain.usecase.cart.RemoveCartItemUseCase
import com.lanteren.android.domain.usecase.cart.ResetCartContainerUseCase
import com.lanteren.android.domain.usecase.cart.UpdateCartItemQuantityUseCase
import com.lanteren.android.domain.usecase.cart.UpdateShoppingBagUseCase
import com.lanteren.android.domain.usecase.config.GetNativeCartCommercialModalContentUseCase
import com.lanteren.android.domain.usecase.config.GetNativeCartCommercialModalTitleUseCase
import com.lanteren.android.domain.usecase.config.GetNativeCartCommercialTextUseCase
import com.lanteren.android.domain.usecase.config.GetPayPalExpressClientIdUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.IsPaypalNativeAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.wishlist.IsProductInWishlistUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.ContactUsMode
import com.lanteren.android.presentation.contact.models.ContactUsTrackingUiModel
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.legacy.violation.domain.usecase.wishlist.AddProductToWishlistUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.cart.components.giftmessage.CardItemUiModel
import com.lanteren.android.presentation.screen.cart.models.CartContributionUiModel
import com.lanteren.android.presentation.screen.cart.models.CartItemIdUiModel
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.cart.models.CartTrackingUiModel
import com.lanteren.android.presentation.screen.cart.models.CartUiModel
import com.lanteren.android.presentation.screen.cart.models.NativeCartFeatureFlags
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.android.presentation.screen.cart.models.PaymentOption
import com.lanteren.android.presentation.screen.cart.models.PerfumeSampleState
import com.lanteren.android.presentation.screen.cart.models.PerfumeSampleUiModel
import com.lanteren.android.presentation.screen.cart.models.toCartItemUiModel
import com.lanteren.android.presentation.screen.cart.models.toUiModel
import com.lanteren.android.presentation.notification.NotificationDuration
import com.lanteren.android.presentation.screen.cart.models.AddToWishlistRequest
import com.lanteren.android.presentation.screen.cart.models.toAnalyticsHit
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.error.cart.CartError
import com.lanteren.foundation.model.domain.error.cart.MaxQuantityReached
import com.lanteren.foundation.model.domain.error.cart.MaxSkuQuantityReached
import com.lanteren.foundation.model.domain.error.cart.OutOfStockError
import com.lanteren.foundation.model.domain.extensions.nullIfBlank
import com.lanteren.foundation.model.domain.model.cart.Cart
import com.lanteren.foundation.model.domain.model.cart.CartItem
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import com.lanteren.foundation.model.domain.model.cart.ShoppingBag
import com.lanteren.foundation.model.domain.model.chat.ChatProductModel
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.cart.setUserChatConsentEnabled as runSetUserChatConsentEnabled
import com.lanteren.android.presentation.screen.cart.addItemToWishlist as runAddItemToWishlist
import com.lanteren.android.presentation.screen.cart.getCartContribution as runGetCartContribution
import com.lanteren.android.presentation.screen.cart.getCartFull as runGetCartFull
import com.lanteren.android.presentation.screen.cart.getCartFullWithMonitoring as runGetCartFullWithMonitoring
import com.lanteren.android.presentation.screen.cart.getClassicCheckoutUrl as runClassicCheckoutUrl
import com.lanteren.android.presentation.screen.cart.initFeatureFlags as runInitialLoad
import com.lanteren.android.presentation.screen.cart.initContactUs as runInitialCartFetch
import com.lanteren.android.presentation.screen.cart.resetCartContainer as runResetCartContainer
import com.lanteren.android.presentation.screen.cart.onItemExpanded as runOnItemExpanded
import com.lanteren.android.presentation.screen.cart.prepareOrder as runPrepareOrder
import com.lanteren.android.presentation.screen.cart.requestAddToWishlist as runRequestAddToWishlist
import com.lanteren.android.presentation.screen.cart.setGiftOption as runSetGiftOption
import com.lanteren.android.presentation.screen.cart.updateSampleStateStraight as runUpdateSampleState
import com.lanteren.android.presentation.screen.cart.requestShoppingBag as runRequestShoppingBag
import com.lanteren.android.presentation.screen.cart.updateQuantityStraight as runUpdateQuantity
import com.lanteren.android.presentation.screen.cart.chooseSamples as runChooseSamples
import com.lanteren.android.presentation.screen.cart.removeItemFromCart as runRemoveItemFromCart
import com.lanteren.android.presentation.screen.cart.sendCartCountEvent as runUpdateCartFullSamples
import com.lanteren.android.presentation.screen.cart.onProceedError as runOnProceedError

/**
 * Dependencies are internal where the run* extension functions need them and private where only
 * this class reads them; plain constructor parameters, such as the commercial-text and PayPal
 * client-id use cases, are only read during init.
 */
@Suppress("detekt.TooManyFunctions", "detekt.TooGenericExceptionCaught")
@HiltViewModel
class NativeCartViewModelImpl @Inject constructor(
    internal val logger: Logger,
    application: Application,
    internal val userSessionService: UserSessionService,
    internal val eventSender: LVEventSender,
    internal val monitor: Monitor,
    private val tracker: AnalyticsTracker,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val isPaypalNativeAvailableUseCase: IsPaypalNativeAvailableUseCase,
    getPayPalExpressClientIdUseCase: GetPayPalExpressClientIdUseCase,
    getNativeCartCommercialTextUseCase: GetNativeCartCommercialTextUseCase,
    getNativeCartCommercialModalTitleUseCase: GetNativeCartCommercialModalTitleUseCase,
    getNativeCartCommercialModalContentUseCase: GetNativeCartCommercialModalContentUseCase,
    internal val getCartFullUseCase: GetCartFullUseCase,
    internal val updateCartItemQuantityUseCase: UpdateCartItemQuantityUseCase,
    internal val removeCartItemUseCase: RemoveCartItemUseCase,
    internal val putPrepareOrderUseCase: PutPrepareOrderUseCase,
    internal val addGiftMessageUseCase: AddGiftMessageUseCase,
    internal val updateShoppingBagUseCase: UpdateShoppingBagUseCase,
    internal val resetCartContainerUseCase: ResetCartContainerUseCase,
    internal val chooseSamplesUseCase: ChooseSamplesUseCase,
    internal val initPayPalExpressUseCase: InitPayPalExpressUseCase,
    internal val getCheckoutUrlUseCase: GetCheckoutUrlUseCase,
    internal val addProductToWishlistUseCase: AddProductToWishlistUseCase,
    private val isProductInWishlistUseCase: IsProductInWishlistUseCase,
    internal val contactUsDelegate: ContactUsDelegate,
    private val environmentProvider: EnvironmentProvider,
    private val buildConfigProvider: BuildConfigProvider,
    internal val getCartContributionUseCase: GetCartContributionUseCase,
    internal val notificationBuilder: NotificationBuilder,
) : AndroidViewModel(application), NativeCartViewModel, ContactUsDelegate by contactUsDelegate {

    // Exposes viewModelScope as the scope for delegated and launched work, so anything started
    // through it is cancelled when the ViewModel is cleared; updateCartFull launches through this
    // property.
    override val coroutineScope: CoroutineScope = viewModelScope

    // Read once when the ViewModel is built, so it stays fixed for the ViewModel's lifetime even
    // if the user's dispatch changes later.
    internal val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()

    // events
    internal val eventChannel: Channel<Result<Boolean>> = Channel()
    // No replay and no buffer: emit suspends until every current subscriber has taken the value,
    // and values emitted with no subscriber are dropped; exposed as events.
    internal val eventFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()


    // A rendezvous channel returned by observeCartItems; send suspends until a collector receives,
    // and each value reaches only one collector.
    internal val messageChannel: Channel<Boolean> = Channel()

    // The single extra buffer slot lets one URL be emitted without suspending while a collector is
    // still busy; with no collector, emitted URLs are not kept.
    internal val checkoutUrlEvents: MutableSharedFlow<String> = MutableSharedFlow(extraBufferCapacity = 1)
    override val classicCheckoutUrl: SharedFlow<String> = checkoutUrlEvents.asSharedFlow()

    // Exposed read-only through observeState.
    internal val pendingState: MutableStateFlow<Any?> = MutableStateFlow(null)
    // Returned by observeMessages; like eventFlow it has no buffer, so emitters suspend for
    // subscribers and nothing is replayed to late ones.
    internal val popupEvents: MutableSharedFlow<AddToWishlistRequest> = MutableSharedFlow()


    // Filled from the cart's maxSamples in updateCartFull (0 when the cart has no sample block)
    // and used by setSampleSelected as the selection limit.
    private var maxSampleCount: Int = 0
    // Makes the FullScreen and per-item out-of-stock hits fire only once per ViewModel, on the
    // first cart load that has items.
    private var fullScreenTracked: Boolean = false

    internal val debounceMillis = 300L


    // When this is null, onPayPalApproved has no base URL and returns an empty string.
    internal var paypalCheckoutUrl: String? = null

    // Null until the first cart load; trackCartEvent, giftCardItems and currentGiftOption all read
    // its current value.
    internal val cartState: MutableStateFlow<CartUiModel?> = MutableStateFlow(null)
    // Holds only the children of bundles, that is items flagged bundle but not bundleParent, as
    // rebuilt by updateCartFull.
    internal val bundleItemsState: MutableStateFlow<List<CartItemUiModel>?> = MutableStateFlow(null)
    internal val loadingState = MutableStateFlow(false)
    internal val contributionLoadingState = MutableStateFlow(false)
    internal val checkoutEnabledState = MutableStateFlow(false)
    internal val emptyCartState = MutableStateFlow(false)
    // Whatever is stored here must be a Pair<String, String?> or null, because the viewState
    // transform casts it to that type.
    internal val pendingErrorState = MutableStateFlow<Any?>(null)
    // Starts with default flags and is replaced as a whole by loadFeatureFlags, so anything
    // reading it early sees the defaults.
    internal val featureFlagsState = MutableStateFlow(NativeCartFeatureFlags())
    // Holds a mutable list; viewState copies it into a fresh ArrayList so the UI gets a snapshot
    // rather than this list.
    internal val notificationsState = MutableStateFlow<MutableList<GenericNotification>>(ArrayList())
    internal val expandedItemState = MutableStateFlow<CartItemIdUiModel?>(null)
    // Null means the shopping-bag choice has not been seeded yet; updateCartFull seeds it from the
    // first non-empty cart and afterwards lets it override the server value.
    internal val shoppingBagState = MutableStateFlow<Boolean?>(null)
    // Samples as the server last reported them; selectedSamplesState below is the working copy
    // that checkout seeds and setSampleSelected edits.
    internal val perfumeSamplesState = MutableStateFlow<List<PerfumeSampleUiModel>>(emptyList())
    internal val selectedSamplesState = MutableStateFlow<List<PerfumeSampleUiModel>>(emptyList())
    // A rendezvous channel, so notifyCartError suspends until the notification flow is collected.
    internal val notificationChannel: Channel<NotificationUiModel> = Channel()
    internal val contributionState = MutableStateFlow<CartContributionUiModel?>(null)
    // The vararg combine hands over an Array<Any?> in the order listed, so the indices in the
    // transform must match this list. isError is taken from checkoutEnabledState. giftCardItems is
    // a getter read at transform time; because cartState and contributionState are both combined,
    // a change to either recomputes it. With SharingStarted.Lazily the upstream starts on the
    // first subscriber and is never stopped, and isCartLoading stays true until the first combined
    // value arrives.
    override val viewState: StateFlow<NativeCartViewState> = combine(
        cartState,
        bundleItemsState,
        checkoutEnabledState,
        loadingState,
        emptyCartState,
        pendingErrorState,
        featureFlagsState,
        notificationsState,
        expandedItemState,
        perfumeSamplesState,
        selectedSamplesState,
        contactUsUiModel,
        contributionState,
        contributionLoadingState,
    ) { values ->
        @Suppress("UNCHECKED_CAST")
        NativeCartViewState(
            cart = values[0] as CartUiModel?,
            bundleChildItems = values[1] as List<CartItemUiModel>?,
            isError = values[2] as Boolean,
            isCartLoading = values[3] as Boolean,
            isEmpty = values[4] as Boolean,
            outOfStockError = values[5] as Pair<String, String?>?,
            featureFlags = values[6] as NativeCartFeatureFlags,
            cartNotifications = ArrayList(values[7] as List<GenericNotification>),
            revealedItem = values[8] as CartItemIdUiModel?,
            perfumeSampleList = values[9] as List<PerfumeSampleUiModel>,
            perfumeSampleTemporaryList = values[10] as List<PerfumeSampleUiModel>,
            contactUsUiModel = values[11] as ContactUsUiModel? ?: ContactUsUiModel(),
            cartContribution = values[12] as CartContributionUiModel?,
            isContributionLoading = values[13] as Boolean,
            giftCardItems = giftCardItems,
        )
    }
        .stateIn(viewModelScope, SharingStarted.Lazily, NativeCartViewState(isCartLoading = true))

    // The coroutines below run independently and none waits for another, so none of them can rely
    // on feature flags or the cart having loaded first.
    init {
        viewModelScope.launch {
            // Runs the function imported as initFeatureFlags.
            this@NativeCartViewModelImpl.runInitialLoad()
        }
        // A commercial notification is added only when the text is non-null and not blank; for
        // example "   " adds nothing. Its modal title and content are read at the same moment.
        getNativeCartCommercialTextUseCase.getNotificationText()
            ?.takeUnless { it.isBlank() }
            ?.let { message ->
                addNotification(
                    CommercialNotification(
                        text = message,
                        modalTitle = getNativeCartCommercialModalTitleUseCase.getNativeCartModalTitle(),
                        modalContent = getNativeCartCommercialModalContentUseCase.getNativeCartModalContent()
                    )
                )
            }
        // The PayPal flag is read from its use case in a coroutine, since featureFlagsState may
        // still hold the default NativeCartFeatureFlags value at this point.
        viewModelScope.launch {
            if (isPaypalNativeAvailableUseCase.isAvailable()) {
            // The SDK is configured only when the use case reports availability, with the LIVE
            // environment, logging turned on and the return URL taken from environmentProvider.
            PayPalCheckout.setConfig(
                CheckoutConfig(
                    application = application,
                    clientId = getPayPalExpressClientIdUseCase.getPaypalExpressClientId(),
                    environment = Environment.LIVE,
                    settingsConfig = SettingsConfig(
                        loggingEnabled = true,
                    ),
                    returnUrl = environmentProvider.paypalReturnUrl
                )
            )
            }
        }
        // Runs the function imported as resetCartContainer, concurrently with the fetch launched
        // next.
        viewModelScope.launch { this@NativeCartViewModelImpl.runResetCartContainer() }
        // Runs the function imported as initContactUs.
        viewModelScope.launch { this@NativeCartViewModelImpl.runInitialCartFetch() }
        getCartContribution()
    }

    // The URL itself is not returned here; it arrives through classicCheckoutUrl.
    override fun requestClassicCheckoutUrl() {
        viewModelScope.launch {
            this@NativeCartViewModelImpl.runClassicCheckoutUrl()
        }
    }

    // Falls back to GiftOption.None while no cart is loaded.
    internal val currentGiftOption: GiftOption
        get() = cartState.value?.giftOption ?: GiftOption.None

    // Builds at most one card. For example, a Message option gives one card named with the "your
    // message" string and showing noBreaksMessage, Blank gives one card with the blank-card
    // labels, and None gives an empty list.
    private val giftCardItems: List<CardItemUiModel>
        get() {
            val giftOption = cartState.value?.giftOption ?: GiftOption.None
            // The image is null until a contribution with a gifting cart image has been loaded, so
            // cards can show no image at first.
            val imageSource = contributionState.value?.gifting?.imageCart?.let { ImageData(it) }
            return when (giftOption) {
                is GiftOption.Message -> listOf(
                    CardItemUiModel(
                        name = StringResourceUiModel.ResId(CoreR.string.cart_gifting_card_your_message_option),
                        description = StringResourceUiModel.Text(giftOption.noBreaksMessage),
                        image = imageSource,
                    )
                )

                is GiftOption.Blank -> listOf(
                    CardItemUiModel(
                        name = StringResourceUiModel.ResId(CoreR.string.cart_gifting_card_blank_card_option),
                        description = StringResourceUiModel.ResId(CoreR.string.cart_gifting_card_blank_card_selected_label),
                        image = imageSource,
                    )
                )

                GiftOption.None -> emptyList()
            }
        }

    // On success updateCartFull finishes before the result is returned, so callers see the view
    // state already refreshed; a failure is passed through and leaves every state unchanged.
    internal suspend fun fetchCartFull(): Result<Cart> =
        getCartFullUseCase.getCartFull().onSuccess { cart ->
            updateCartFull(cart = cart)
        }

    // Any throwable that is not a CartError is ignored without notifying the user.
    internal suspend fun notifyCartError(throwable: Throwable) {
        val cartError = throwable as? CartError ?: return
        // Picks the first usable message: a non-blank localizedMessage, then a non-blank message,
        // then a string resource by error type. For example, an OutOfStockError with a blank
        // message gets the out-of-stock resource, and an unknown CartError subtype gets the
        // generic API error.
        val message = cartError.localizedMessage?.nullIfBlank()?.let { StringResourceUiModel.Text(it) }
            ?: cartError.message.nullIfBlank()?.let { StringResourceUiModel.Text(it) }
            ?: when (cartError) {
                is OutOfStockError -> StringResourceUiModel.ResId(CoreR.string.multiple_add_to_cart_one_product_out_of_stock_error)
                is MaxQuantityReached -> StringResourceUiModel.ResId(CoreR.string.cart_error_too_much_products)
                is MaxSkuQuantityReached -> StringResourceUiModel.ResId(CoreR.string.error_add_cart_multiple_product)
                else -> StringResourceUiModel.ResId(CoreR.string.generic_api_error_message)
            }
        // The notification stays until dismissed, and this call suspends until a collector of
        // notification takes it.
        notificationChannel.send(
            notificationBuilder.buildNotification(
                message = message,
                duration = NotificationDuration.INDEFINITE,
            )
        )
    }

    // Reads every flag once at call time, so later config changes are not reflected until this
    // runs again.
    internal suspend fun loadFeatureFlags() {
        featureFlagsState.value = NativeCartFeatureFlags(
            isPayPalNativeEnabled = isPaypalNativeAvailableUseCase.isAvailable(),
            isVatIncludedForOrderReview = requireCachedAppConfigUseCase.getAppConfig().displayVatIncludedLabel.orderReview,
            isVatIncludedForCartItem = requireCachedAppConfigUseCase.getAppConfig().displayVatIncludedLabel.product,
            isRefreshAuthCheckout = isFeatureAvailableUseCase.isAvailable(Feature.REFRESH_AUTH_CHECKOUT),
            isFeedV3Enabled = isFeatureAvailableUseCase.isAvailable(Feature.FEED_V3),
        )
    }

    // Updates wishlist membership and visibility for the cart item whose identifier matches the
    // given one.
    internal suspend fun updateItemVisibility(
        item: CartItemUiModel,
        isVisible: Boolean
    ) {
        // Returns silently if no cart is loaded or no item has the same identifier.
        val currentItems = cartState.value?.cartItems ?: return
        val matchingItem = currentItems.firstOrNull { it.identifier == item.identifier } ?: return
        val productId = SkuIdUiModel.checkId(item.sku)
        // The fields are set on the object already held in cartState without assigning a new
        // value, so this call does not by itself make viewState emit.
        matchingItem.isInWishlist =
            isProductInWishlistUseCase.run(productId = productId.id)
        matchingItem.isVisible = isVisible
    }

    // Launches the function imported as onItemExpanded with the given id.
    override fun applyCoupon(itemId: String) {
        viewModelScope.launch {
            this@NativeCartViewModelImpl.runOnItemExpanded(itemId)
        }
    }

    override fun selectPaymentOption(paymentOption: PaymentOption) {
        // Tracked before the launch, so the hit uses the cart state at the time of the click.
        trackCartEvent(CartTrackingUiModel.ProceedToCheckoutClick(eventLabel = null))
        viewModelScope.launch {
            // Runs the function imported as prepareOrder for the chosen option.
            this@NativeCartViewModelImpl.runPrepareOrder(paymentOption)
        }
    }

    override fun observeEvents(): SharedFlow<*> {
        return eventSender.events
    }

    override fun observeState(): StateFlow<Any?> {
        return pendingState.asStateFlow()
    }

    // Launches the function imported as requestAddToWishlist with the given item.
    override fun removeItem(cartItemUiModel: CartItemUiModel) {
        viewModelScope.launch {
            this@NativeCartViewModelImpl.runRequestAddToWishlist(cartItemUiModel)
        }
    }

    override fun selectGiftOption(giftOption: GiftOption) {
        viewModelScope.launch {
            // Runs the function imported as setGiftOption.
            this@NativeCartViewModelImpl.runSetGiftOption(giftOption)
        }
    }

    // Clears the expanded item only when it is the given id; a different expanded item is left as
    // it is.
    override fun removeCoupon(itemId: String) {
        if (expandedItemState.value?.id == itemId) {
            expandedItemState.value = null
        }
    }

    // Runs the function imported as updateSampleStateStraight.
    override fun setPerfumeSampleSelected(perfumeSample: PerfumeSampleUiModel, isSelected: Boolean) {
        viewModelScope.launch {
            this@NativeCartViewModelImpl.runUpdateSampleState(perfumeSample, isSelected)
        }
    }

    override fun observeMessages(): Flow<AddToWishlistRequest> {
        return popupEvents.asSharedFlow()
    }

    override fun observeCartItems(): Flow<Boolean> {
        return messageChannel.receiveAsFlow()
    }

    // Launches the function imported as requestShoppingBag.
    override fun refreshCart() {
        viewModelScope.launch {
            this@NativeCartViewModelImpl.runRequestShoppingBag()

        }
    }

    fun setContactMode(mode: ContactUsMode) {
        contactUsDelegate.setMode(mode)
    }

    // Seeds the working sample list from the server list when it is still empty, sets the given
    // sample's working state to NORMAL, then launches chooseSamples.
    override fun addPerfumeSample(perfumeSample: PerfumeSampleUiModel) {
        val currentSelected = selectedSamplesState
        val currentIds = currentSelected.value
        // For example, on the first call the working list is empty, so checkout() copies every
        // sample with a sampleId into it before the state change below is applied.
        if (currentIds.isEmpty()) {
            checkout()
        }

        setSampleSelected(perfumeSample, false)
        chooseSamples()
    }

    // Launches the function imported as setUserChatConsentEnabled.
    override fun acceptTermsAndConditions() {
        viewModelScope.launch {
            this@NativeCartViewModelImpl.runSetUserChatConsentEnabled()
        }
    }

    override fun updateQuantity(
        cartItem: CartItemUiModel,
        quantity: Int
    ) {
        viewModelScope.launch {
            // The arguments are passed as quantity first, then item, which is the order the
            // function imported as updateQuantityStraight takes.
            this@NativeCartViewModelImpl.runUpdateQuantity(quantity, cartItem)
        }
    }

    // Replaces the working sample list with copies of the server samples. Samples whose sampleId
    // is null or blank are left out, so they can never be selected in the working list.
    override fun checkout() {
        selectedSamplesState.update {
            perfumeSamplesState.value
                .filter { sample -> !sample.sampleId.isNullOrBlank() }
                .map { sample -> sample.copy() }
        }
    }


    // Launches the function imported as chooseSamples; save() calls this too.
    override fun chooseSamples() {
        viewModelScope.launch {
            this@NativeCartViewModelImpl.runChooseSamples()
        }
    }


    // Also called at the end of init; each call launches a new fetch.
    override fun getCartContribution() {
        viewModelScope.launch {
            this@NativeCartViewModelImpl.runGetCartContribution()

        }
    }

    override fun getCartFull() {
        viewModelScope.launch {
            this@NativeCartViewModelImpl.runGetCartFull()
        }
    }

    // reload() delegates here.
    override fun getCartFullWithMonitoring() {
        viewModelScope.launch {
            this@NativeCartViewModelImpl.runGetCartFullWithMonitoring()
        }
    }

    // Each access wraps the same channel, so each notification is delivered to only one collector.
    override val notification: Flow<NotificationUiModel>
        get() = notificationChannel.receiveAsFlow()


    // Replaces any notification of the same type with the given one
    fun addNotification(notification: GenericNotification) {
        // Matching is by runtime class, so every object of the same class counts as the same kind.
        // A new list is assigned so the flow emits, and the new entry goes to the end: for
        // example, adding a CommercialNotification to [Commercial, OutOfStock] gives [OutOfStock,
        // Commercial].
        notificationsState.value = notificationsState.value
            .filter { it.javaClass != notification.javaClass }
            .toMutableList()
            .also { it.add(notification) }

    }

    // Launches the function imported as removeItemFromCart with the item and flag.
    override fun setItemSelected(isSelected: Boolean, cartItem: CartItemUiModel) {
        viewModelScope.launch {
            this@NativeCartViewModelImpl.runRemoveItemFromCart(cartItem, isSelected)
        }
    }

    // Turns a domain Cart into every piece of cart UI state; fetchCartFull calls it after each
    // successful load.
    suspend fun updateCartFull(cart: Cart) {
        // Both flags below are read from the same feature and are passed as the pre-order and
        // back-order rule switches.
        val isRefreshAuthCheckoutEnabled =
            isFeatureAvailableUseCase.isAvailable(Feature.BACK_ORDER_DISCLAIMER_ENHANCEMENT)
        val isExpandedEnabled =
            isFeatureAvailableUseCase.isAvailable(Feature.BACK_ORDER_DISCLAIMER_ENHANCEMENT)
        val cartUiModel = cart.toUiModel(
            matchPreOrderRules = isRefreshAuthCheckoutEnabled,
            matchBackOrderRules = isExpandedEnabled,
        )
        // Looks up wishlist membership for each item one at a time before the new model is
        // published.
        cartUiModel.cartItems.forEach { cartItem ->
            cartItem.isInWishlist = isProductInWishlistUseCase.run(
                productId = SkuIdUiModel.checkId(cartItem.sku).id
            )
        }
        // Fires only when a previously loaded cart had items and the new one has none; the first
        // load of an empty cart sends nothing.
        if (cartState.value?.cartItems.orEmpty().isNotEmpty() && cartUiModel.cartItems.isEmpty()) {
            Batch.Profile.trackEvent("emptied_cart")
        }
        cartState.value = cartUiModel
        // Rebuilt on every load, whether or not the cart has items.
        bundleItemsState.value = cart.cartItems
            .filter { item: CartItem -> item.bundle && !item.bundleParent }
            .map { item: CartItem ->
                item.toCartItemUiModel(
                    isRefreshAuthCheckoutEnabled,
                    isExpandedEnabled,
                )
            }
        // Item count decides between the filled-cart branch and the empty-cart branch.
        if (cart.itemCount > 0) {
            if (!fullScreenTracked) {
                fullScreenTracked = true
                // Reads the model just stored, so the hits carry the new cart.
                cartState.value?.run {
                    trackCartEvent(CartTrackingUiModel.FullScreen)
                    cartItems.filter { !it.isAvailable }.forEach {
                        trackCartEvent(CartTrackingUiModel.OOSItemClick(cartItem = it))
                    }
                }
            }
            emptyCartState.value = false
            // With all items available the out-of-stock notice is removed by changing the current
            // list in place; otherwise addNotification puts in a fresh one.
            if (cart.cartItems.all { it.isAvailable }) {
                notificationsState.value.remove(OutOfStockNotification)
            } else {
                addNotification(OutOfStockNotification)
            }
            // The first filled load takes the server's requested flag; later loads keep the user's
            // choice and take eligibility from the cart just stored.
            if (shoppingBagState.value == null) {
                shoppingBagState.value = cartUiModel.shoppingBag.isRequested
            } else {
                cartState.update {
                    cartState.value?.copy(
                        shoppingBag = ShoppingBag(
                            it?.shoppingBag?.isEligible ?: false,
                            shoppingBagState.value ?: false,
                        )
                    )
                }
            }
            val cartSample = cart.cartSample
            // With no sample block the limit becomes 0 and the sample list below becomes empty.
            maxSampleCount = cartSample?.maxSamples ?: 0
            cartSample?.allowed
            perfumeSamplesState.update {
                cartSample?.perfumeSamples?.map { sample ->
                    val mapped = sample.toUiModel()
                    // Unselected samples are disabled once the selected count equals the limit.
                    // For example, with maxSamples 2 and A and B selected, C becomes DISABLED;
                    // with 1 selected it stays NORMAL. If maxSamples is 0 and none are selected,
                    // every sample is DISABLED.
                    val state = if (sample.isSelected) {
                        PerfumeSampleState.SELECTED
                    } else {
                        if (cartSample.perfumeSamples.count {
                                it.isSelected
                            } == cartSample.maxSamples) PerfumeSampleState.DISABLED else PerfumeSampleState.NORMAL
                    }
                    mapped.copy(state = state)
                }.orEmpty()
            }
        } else {
            // Only the empty flag changes here; samples, notifications and the shopping-bag flag
            // keep their previous values.
            emptyCartState.value = true
        }
        // Runs the function imported as sendCartCountEvent for both filled and empty carts,
        // without waiting for it to finish.
        coroutineScope.launch {
            this@NativeCartViewModelImpl.runUpdateCartFullSamples(cart)
        }
    }

    override fun updateSampleState(sample: PerfumeSampleUiModel, isSelected: Boolean) =
        setSampleSelected(sample, isSelected)

    // Works on the working list only, in two passes: first set the target's state, then enforce
    // the limit against maxSampleCount.
    fun setSampleSelected(
        perfumeSample: PerfumeSampleUiModel,
        isSelected: Boolean
    ) {
        // Every item whose sampleId equals the given one is updated; if none match, this pass
        // changes nothing.
        selectedSamplesState.update { current ->
            current.map { item ->
                item.copy(
                    state = if (item.sampleId == perfumeSample.sampleId) {
                        if (isSelected) PerfumeSampleState.SELECTED else PerfumeSampleState.NORMAL
                    } else {
                        item.state
                    }
                )
            }
        }
        val selectedCount = selectedSamplesState.value.count { it.state == PerfumeSampleState.SELECTED }
        // For example, with a limit of 3, selecting the third sample turns the remaining NORMAL
        // ones into DISABLED, and deselecting one brings the count to 2 so DISABLED ones go back
        // to NORMAL. A limit of 0 with nothing selected counts as reached.
        val maxSelected = selectedCount == maxSampleCount
        selectedSamplesState.update { current ->
            current.map { item ->
                item.copy(
                    state = when {
                        maxSelected && item.state == PerfumeSampleState.NORMAL -> {
                            PerfumeSampleState.DISABLED
                        }

                        !maxSelected && item.state == PerfumeSampleState.DISABLED -> {
                            PerfumeSampleState.NORMAL
                        }

                        else -> item.state
                    }
                )
            }
        }


    }

    override fun trackContactUsEvent(hit: ContactUsTrackingUiModel) {
        contactUsDelegate.trackContactUsEvent(hit)
    }

    override val events: Flow<Boolean>
        get() = eventFlow


    // Launches the function imported as addItemToWishlist with the item and the click flag.
    override fun setItemGift(
        isClick: Boolean,
        cartItem: CartItemUiModel,
    ) {
        viewModelScope.launch {
            this@NativeCartViewModelImpl.runAddItemToWishlist(cartItem,
                isClick
            )
        }
    }



    // Launches the function imported as onProceedError.
    override fun retry() {
        viewModelScope.launch {
            this@NativeCartViewModelImpl.runOnProceedError()

        }
    }

    fun trackScreen(screenType: ScreenType) {
        contactUsDelegate.onScreenShown(screenType)
    }

    fun dismissContact() {
        contactUsDelegate.onDismiss()
    }

    // Builds the return URL from the stored base and the approval data. For example, base "B" with
    // order id "O" and payer id "P" gives "B&token=O&PayerID=P". Because "&" is appended directly,
    // the base is expected to already hold a query string.
    override fun onPayPalApproved(approval: Approval): String {
        val baseUrl = paypalCheckoutUrl
        val url = if (baseUrl != null) {
            buildString { append(baseUrl); append("&token="); append(approval.data.orderId); append("&PayerID="); append(approval.data.payerId) }
        } else null
        if (url != null) {
            return url
        } else {
            // With no base URL, an empty string is returned right away and runPaypalCheckoutUrl is
            // launched without waiting for it.
            viewModelScope.launch {
                this@NativeCartViewModelImpl.runPaypalCheckoutUrl()
            }
            return ""
        }
    }

    // Backed by a rendezvous channel, so each Result reaches only one collector and senders
    // suspend until it is received.
    override fun observeNavigation(): Flow<Result<Boolean>> {
        return eventChannel.receiveAsFlow()
    }

    // Exposes the error state directly, so collectors get its current value first and then each
    // change.
    override fun observeError(): Flow<Any?> = pendingErrorState

    override fun reload() = getCartFullWithMonitoring()

    override fun save() = chooseSamples()

    // Uses the cart as it currently is, which may be null before the first load; hits that map to
    // null are not sent.
    override fun trackCartEvent(hit: CartTrackingUiModel) {
        val cartUiModel = cartState.value
        hit.toAnalyticsHit(cartUiModel)?.let { analyticsHit -> tracker.sendHit(analyticsHit) }
    }


}
