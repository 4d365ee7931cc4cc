/*
 * Backs the wishlist screen: it loads either the user's own wishlist or a list of SKUs shared by
 * someone else, keeps the parts of the screen in separate state flows and merges them into one
 * view state. It also handles deleting items, revealing an item's delete action, sharing by email
 * or the native share sheet, store mode and contact-us consent. A load starts in init and again on
 * each item of the app event stream passed through LoadFilteredFlow. Own and shared loads run in
 * the same wishlistJob, so each replaces the one before. One-off output leaves through a shared
 * flow of WishlistEvent, a channel of share results and a channel of error notifications.
 */
package com.lanteren.android.presentation.screen.wishlist

import android.app.Application
import androidx.annotation.StringRes
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.wishlist.WishlistMonitoring
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.products.GetSkusProductsListUseCase
import com.lanteren.android.domain.usecase.storemode.DisableStoreModeUseCase
import com.lanteren.android.domain.usecase.storemode.GetRmsCodeUseCase
import com.lanteren.android.domain.usecase.storemode.IsStoreModeStillValidUseCase
import com.lanteren.android.domain.usecase.wishlist.DeleteProductFromWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.GetWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.ShareWishlistContentUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistIdUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistTrackingUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistViewState
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel.Companion.toUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistItemUiModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Contact-us callbacks and the contactUsUiModel flow come from the delegated ContactUsDelegate,
 * and that flow is the ninth input of viewState.
 */
@HiltViewModel
class WishlistViewModelImpl @Inject constructor(
    private val application: Application,
    internal val logger: Logger,
    private val monitor: Monitor,
    private val eventSender: LVEventSender,
    private val tracker: AnalyticsTracker,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val getWishlistUseCase: GetWishlistUseCase,
    private val deleteProductFromWishlistUseCase: DeleteProductFromWishlistUseCase,
    private val isStoreModeStillValidUseCase: IsStoreModeStillValidUseCase,
    private val disableStoreModeUseCase: DisableStoreModeUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val shareWishlistContentUseCase: ShareWishlistContentUseCase,
    private val getSkusProductsListUseCase: GetSkusProductsListUseCase,
    isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val getRmsCodeUseCase: GetRmsCodeUseCase,
    requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    internal val notificationBuilder: NotificationBuilder,
    private val contactUsDelegate: ContactUsDelegate,
) : ViewModel(), WishlistViewModel,
    ContactUsDelegate by contactUsDelegate {

    /**
     * Read once at construction. It goes into every view state, including the initial one, and
     * each monitor root action.
     */
    private val inAppDispatch = requireUserInAppDispatchUseCase()
    /**
     * Only onItemExpanded reads this, as the delay after it reveals an item.
     */
    internal val debounceMillis = 300L
    /**
     * Has no replay or buffer, so an event emitted while nobody collects events is dropped rather
     * than held.
     */
    private val sharedEvents = MutableSharedFlow<WishlistEvent>()
    /**
     * A rendezvous channel: send suspends until the screen collects sharedUiEvents, and each
     * result reaches one collector only.
     */
    private val eventChannel = Channel<SharedEvent>()

    internal val isLoading = MutableStateFlow(false)
    private val isRefreshing = MutableStateFlow(false)
    internal val wishlistState = MutableStateFlow<WishlistUiModel?>(null)
    internal val selectedWishlistId = MutableStateFlow<WishlistIdUiModel?>(null)
    private val storeModeValidState = MutableStateFlow(true)
    private val rmsCodeState = MutableStateFlow<String?>(null)
    /**
     * Holds the result of the last email share and stays null until a share finishes.
     */
    internal val errorState = MutableStateFlow<Result<Boolean>?>(null)
    /**
     * Read with a blocking call while the view model is constructed, and never written again here.
     */
    private val nativeShareEnabled =
        MutableStateFlow(isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.NATIVE_SHARE_WISHLIST))

    /**
     * Stays null until retrieveProfile succeeds, and shareWishlist refuses to share while it is
     * null.
     */
    private var profile: Profile? = null

    /**
     * The single running load, own or shared. A new load cancels it so an older request can't
     * overwrite newer state.
     */
    private var wishlistJob: Job? = null

    internal val notificationChannel = Channel<NotificationUiModel>()

    /**
     * Checks run in order email, name, profile, and only the first failing one is shown. A blank
     * name with a bad email reports the email error.
     */
    override fun shareWishlist(name: String, email: String) {
        if (!Pattern.compile("^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
                .matcher(email).matches()
        ) {
            showErrorNotification(CoreR.string.mylv_accountcreation_pleaseenteravalidemailaddress)
            return
        }
        if (name.isBlank()) {
            showErrorNotification(CoreR.string.error_missing_fields)
            return
        }
        val currentProfile = profile ?: run {
            showErrorNotification(CoreR.string.error_generic)
            return
        }
        // The share intention is tracked only once all three checks have passed, before the result
        // is known.
        trackWishlist(WishlistTrackingUiModel.ShareWishlistEvent)
        // The profile is filled asynchronously by retrieveProfile.
        currentProfile.let {
            val userName = name
            val wishlistFirstName = it.firstName
            viewModelScope.launch {
                val result = shareWishlistContentUseCase(userName, wishlistFirstName, email)
                // A failed Result also lands in the view state through errorState, besides the
                // success flag sent on the channel.
                errorState.value = result
                eventChannel.send(SharedEvent(result.isSuccess))
            }
        }
    }

    // Flow values arrive in the order the flows are passed to combine.
    override val viewState: StateFlow<WishlistViewState> = combine(
        isLoading, isRefreshing, wishlistState, selectedWishlistId, storeModeValidState,
        errorState, nativeShareEnabled, rmsCodeState, contactUsUiModel
    ) { values ->
        WishlistViewState(
            inAppDispatch,
            values[0] as Boolean,
            values[1] as Boolean,
            values[2] as WishlistUiModel?,
            values[3] as WishlistIdUiModel?,
            values[4] as Boolean,
            values[5] as Result<Boolean>?,
            values[6] as Boolean,
            values[7] as String?,
            values[8] as ContactUsUiModel? ?: ContactUsUiModel(),
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = WishlistViewState(
            inAppDispatch = inAppDispatch
        )
    )

    /**
     * Starts the first load as soon as the view model exists, without waiting for removeItems.
     */
    init {
        viewModelScope.launch { initialLoad() }
        // A wishlist changed elsewhere (product page, lists) is fetched again.
        viewModelScope.launch { LoadFilteredFlow(eventSender.events).collect { retry() } }
    }

    override val events: Flow<WishlistEvent> = sharedEvents.asSharedFlow()

    /**
     * Clears the revealed item only when it is the one named. A stale collapse for another item
     * leaves the current reveal open.
     */
    override fun removeFromWishlist(itemId: String) {
        val selectedId = selectedWishlistId.value?.id
        if (selectedId == itemId) {
            selectedWishlistId.value = null
        }
    }

    override fun onItemCollapsed(itemId: WishlistIdUiModel) = removeFromWishlist(itemId.id)

    /**
     * The revealed item is the one whose delete action is open; the view state compares it with
     * each item's identifier.
     */
    private fun setItemExpanded(itemId: WishlistIdUiModel, isExpanded: Boolean) {
        selectedWishlistId.value = if (isExpanded) itemId else null
    }

    /**
     * Has a side effect: an invalid store mode is switched off at once, and the result is also
     * pushed into the view state.
     */
    override fun isStoreModeStillValid(): Boolean {
        val isStoreModeValid = isStoreModeStillValidUseCase()
        storeModeValidState.value = isStoreModeValid
        if (!isStoreModeValid) {
            disableStoreModeUseCase()
        }
        return isStoreModeValid
    }

    /**
     * Doesn't fetch anything itself. It only switches store mode off.
     */
    override fun reload() = disableStoreModeUseCase()

    override fun dismissContactUs() = contactUsDelegate.onDismiss()

    /**
     * The chat consent is recorded before the caller goes on to the chat.
     */
    override fun acceptTermsAndConditions(onAccepted: () -> Unit) {
        viewModelScope.launch {
            contactUsDelegate.onChatConsentEnabled()
            onAccepted()
        }
    }

    /**
     * Does nothing when there is no wishlist or no share URL, which includes every shared list,
     * since getSharedWishList sets shareUrl to null.
     */
    override fun nativeShareWishlist() {
        val shareUrl = wishlistState.value?.shareUrl ?: return
        // Strings are resolved before launching, so the event carries plain text: the subtitle, a
        // line break, then the URL.
        val nativeShareTitle =
            application.getString(CoreR.string.mylv_mywishlists_nativeshare_title)
        val nativeShareSubtitle =
            application.getString(CoreR.string.mylv_mywishlists_nativeshare_subtitle)
        viewModelScope.launch {
            sharedEvents.emit(
                WishlistEvent.Share(
                    title = nativeShareTitle,
                    text = "$nativeShareSubtitle\n$shareUrl",
                )
            )
        }
    }

    /**
     * The when is an expression over is-checks with no else, so a new WishlistTrackingUiModel
     * subtype won't compile until it gets a branch here.
     */
    override fun trackWishlist(hit: WishlistTrackingUiModel) =
        tracker.sendHit(
            when (hit) {
                is WishlistTrackingUiModel.WishlistScreen -> {
                    Hit.ScreenHit.DefaultScreenHit(
                        pageName = WISHLIST_PAGE_NAME_WITH_CHAPTERS,
                        pageType = WISHLIST_TRACKING_CODE,
                        screenName = WISHLIST_TRACKING_ASSET_TYPE,
                    )
                }

                is WishlistTrackingUiModel.WishlistSharedScreen -> {
                    // Quantity is the number of SKUs as text, so three shared SKUs give "3".
                    Hit.ScreenHit.DefaultScreenHit(
                        pageName = WISHLIST_PAGE_NAME_WITH_CHAPTERS,
                        pageType = null,
                        screenName = WISHLIST_SHARED_TRACKING_PAGE_NAME,
                        additionalProperties = listOf(
                            AdditionalProperty.ProductSku(
                                hit.productSkus
                            ),
                            AdditionalProperty.Quantity(hit.productSkus.size.toString())
                        )
                    )
                }

                is WishlistTrackingUiModel.ShareWishlistEvent -> {
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = WISHLIST_PAGE_NAME_WITH_CHAPTERS,
                        eventAction = SHARE_EVENT_TRACKING_ACTION_NAME,
                        eventCategory = NAV_EVENT_CATEGORY,
                        eventLabel = PRODUCT_CLICK_SOURCE
                    )
                }

                is WishlistTrackingUiModel.SwipeToDeleteEvent -> {
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = WISHLIST_PAGE_NAME_WITH_CHAPTERS,
                        eventAction = DELETE_INTENTION_EVENT_TRACKING_ACTION_NAME,
                        eventCategory = NAV_EVENT_CATEGORY,
                        eventLabel = PRODUCT_CLICK_SOURCE,
                        additionalProperties = listOf(
                            AdditionalProperty.ProductSku(
                                listOf(SkuIdUiModel.checkId(hit.productSku))
                            )
                        )
                    )
                }

                is WishlistTrackingUiModel.ConfirmDeleteEvent -> {
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = WISHLIST_PAGE_NAME_WITH_CHAPTERS,
                        eventAction = DELETE_CONFIRMATION_EVENT_TRACKING_ACTION_NAME,
                        eventCategory = NAV_EVENT_CATEGORY,
                        eventLabel = PRODUCT_CLICK_SOURCE,
                        additionalProperties = listOf(
                            AdditionalProperty.ProductSku(
                                listOf(SkuIdUiModel.checkId(hit.productSku))
                            )
                        )
                    )
                }

                is WishlistTrackingUiModel.SharedWishlistProductClickEvent -> {
                    // This hit puts the SKU id itself in eventAction and the shared-wishlist
                    // source in eventCategory.
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = WISHLIST_PAGE_NAME_WITH_CHAPTERS,
                        eventAction = hit.productSku.id,
                        eventCategory = SHARED_WISHLIST_PRODUCT_CLICK_SOURCE,
                        eventLabel = "product_selection",
                    )
                }

                is WishlistTrackingUiModel.ShareWishlistSuccessEvent -> {
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = WISHLIST_PAGE_NAME_WITH_CHAPTERS,
                        eventAction = SHARE_SUCCESS_TRACKING_ACTION_NAME,
                        eventCategory = NAV_EVENT_CATEGORY,
                        eventLabel = SHARE_SUCCESS_PRODUCT_CLICK_SOURCE
                    )
                }

            }
        )

    /**
     * Three independent steps: the RMS code is set only on success, keeping any earlier value on
     * failure, while the wishlist and profile loads are launched and not awaited.
     */
    private fun initialLoad(monitorAction: MonitorAction? = null) {
        getRmsCodeUseCase().onSuccess { rmsCode ->
            rmsCodeState.value = rmsCode
        }
        getWishlist(monitorAction)
        retrieveProfile()
    }

    /**
     * Has no monitor action, so a retry reports nothing. It also replaces any shared list on
     * screen with the user's own wishlist.
     */
    override fun retry() = getWishlist(null)

    override fun deleteProduct(sku: SkuIdUiModel) {
        trackWishlist(
            WishlistTrackingUiModel.ConfirmDeleteEvent(sku)
        )
        // DeleteProduct is emitted only after the use case returns, and it is emitted whatever
        // that call returned; a removal that succeeded leaves the shown list and tells the other
        // screens.
        viewModelScope.launch {
            // The item is removed in place from the snapshot state list. wishlistState keeps the
            // same object and doesn't emit, but Compose readers of the list see the change. Every
            // entry with an equal skuId is removed.
            deleteProductFromWishlistUseCase.run(sku.id).onSuccess {
                wishlistState.value?.items?.removeAll { it.skuId == sku }
                eventSender.sendEvent(AppEvent.WishListUpdatedEvent)
            }
            sharedEvents.emit(WishlistEvent.DeleteProduct(sku.id))
        }
    }

    /**
     * The swipe is tracked as a delete intention before the item is revealed.
     */
    override fun onItemExpanded(itemId: WishlistIdUiModel, sku: SkuIdUiModel) {
        trackWishlist(
            WishlistTrackingUiModel.SwipeToDeleteEvent(sku)
        )
        viewModelScope.launch {
            setItemExpanded(itemId, isExpanded = true)
            delay(debounceMillis)
        }
    }

    private fun getWishlist(monitorAction: MonitorAction?) {
        // Cancelling first means the replacement sets isLoading to true again, so the flag stays
        // correct even though the cancelled job never resets it.
        wishlistJob?.cancel()
        wishlistJob = viewModelScope.launch {
            isLoading.value = true
            getWishlistUseCase().fastest()
                .onSuccess { wishlist ->
                    wishlistState.value = wishlist?.let {
                        WishlistUiModel(
                            it.items.map { item ->
                                WishlistItemUiModel(
                                    identifier = WishlistIdUiModel(item.identifier.id),
                                    skuId = item.skuId.toUiModel(),
                                    name = item.name,
                                    image = item.image,
                                    price = item.price,
                                )
                            }.toMutableStateList(),
                            it.shareUrl,
                        )
                    }
                    monitorAction?.process(wishlistState.value?.items?.size ?: 0, "wishlistSize")
                }
                .onFailure {
                    monitorAction?.reportError(WishlistMonitoring.Error.OpenWishlistError(it))
                    logger.logSafeE("WishlistViewModelImpl", "Unable to get wishlist", it)
                }
            isLoading.value = false
            monitorAction?.clear()
        }
    }

    /**
     * Shares wishlistJob with getWishlist, so a shared load and an own load cancel each other.
     * Whichever started last writes wishlistState.
     */
    private fun getSharedWishList(monitorAction: MonitorAction, skus: List<String>) {
        wishlistJob?.cancel()
        wishlistJob = viewModelScope.launch {
            isLoading.value = true
            // The monitor call sits inside runCatching, so an exception it throws is handled as a
            // failed load.
            runCatching {
                monitorAction.process("true", "isSharedWishlist")
                getSkusProductsListUseCase.getProducts(skus.map { SkuId(it) })
            }.onSuccess {
                // Shared items are built without an identifier and the list has no share URL.
                wishlistState.value = WishlistUiModel(
                    it.products.map { product ->
                        // A missing image or price becomes an empty string.
                        WishlistItemUiModel(
                            skuId = product.sku.toUiModel(),
                            name = product.name,
                            image = product.mainAsset.image?.url ?: "",
                            price = product.price?.formattedValue ?: "",
                        )
                    }.toMutableStateList(),
                    null,
                )
                monitorAction.process(wishlistState.value?.items?.size ?: 0, "wishlistSize")
            }.onFailure {
                monitorAction.reportError(WishlistMonitoring.Error.OpenWishlistError(it))
                // Unlike the own-wishlist path, the user sees a generic error notification here.
                showErrorNotification(CoreR.string.error_generic)
            }
            isLoading.value = false
            monitorAction.clear()
        }
    }

    /**
     * A failure leaves profile unchanged, so sharing by email then shows the generic error.
     */
    private fun retrieveProfile() {
        viewModelScope.launch {
            getProfileUseCase.run().fastest().onSuccess { profile = it }
        }
    }

    /**
     * Shows the refresh indicator until wishlistState holds a list. When a list is already
     * present, first returns at once and the indicator turns off before the new load finishes.
     */
    private fun load() {
        viewModelScope.launch {
            isRefreshing.value = true
            wishlistState.first { it != null }
            isRefreshing.value = false
        }
    }

    /**
     * Starts one monitor root action per call. A non-null list is loaded as a shared wishlist of
     * those SKU strings, and null runs the full own load with the RMS code and profile.
     */
    override fun removeItems(params: List<String>?) {
        val monitorAction = trackWishlistMonitoring(WishlistMonitoring.Action.OpenWishlist)
        if (params != null) {
            getSharedWishList(monitorAction, params)
        } else {
            initialLoad(monitorAction)
        }
        load()
    }

    override val sharedUiEvents: Flow<SharedEvent> = eventChannel.receiveAsFlow()

    /**
     * Each read of this property wraps the same channel, so every notification still reaches only
     * one collector.
     */
    override val notification: Flow<NotificationUiModel>
        get() = notificationChannel.receiveAsFlow()

    private fun trackWishlistMonitoring(action: WishlistMonitoring.Action) =
        monitor.startRootAction(inAppDispatch, action)

    /**
     * Sent through a rendezvous channel, so the launched coroutine waits until the screen collects
     * notification.
     */
    internal fun showErrorNotification(@StringRes message: Int) {
        viewModelScope.launch {
            notificationChannel.send(
                notificationBuilder.buildNotification(StringResourceUiModel.ResId(message), success = false)
            )
        }
    }
}

/**
 * Fixed values for the analytics hits built in trackWishlist.
 */
private const val DELETE_CONFIRMATION_EVENT_TRACKING_ACTION_NAME = "delete_confirmation"
private const val DELETE_INTENTION_EVENT_TRACKING_ACTION_NAME = "delete_intention"
private const val SHARE_EVENT_TRACKING_ACTION_NAME = "share_intention"
private const val PRODUCT_CLICK_SOURCE = "my_wishlist"
private const val SHARED_WISHLIST_PRODUCT_CLICK_SOURCE = "shared_wishlist"
private const val NAV_EVENT_CATEGORY = "MyLV"
private const val SHARE_SUCCESS_TRACKING_ACTION_NAME = "Share"
private const val SHARE_SUCCESS_PRODUCT_CLICK_SOURCE = "social"
private const val WISHLIST_TRACKING_CODE = "mylv/my_wishlist"
private const val WISHLIST_SHARED_TRACKING_PAGE_NAME = "shared_wishlist"
private const val WISHLIST_TRACKING_ASSET_TYPE = "mylv"
/**
 * Used as the page name or event screen of every hit that trackWishlist sends.
 */
private const val WISHLIST_PAGE_NAME_WITH_CHAPTERS =
    "LVPass/MyLV/Dashboard/MyWishlists"
