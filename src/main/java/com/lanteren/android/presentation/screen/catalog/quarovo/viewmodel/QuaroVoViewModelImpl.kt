/*
 * Drives the thematic product screen: it loads the themes of a product-list container, pages
 * through the items of the selected theme, toggles wishlist flags on items and turns tracking
 * models into analytics hits. State lives in separate MutableStateFlows that are combined into one
 * viewState for the UI. plpId must be set first, through updateThemeItems or onThemeIdSelected,
 * because getThemes, refresh and setThemeFavorite return early while it is null. A wishlist toggle
 * starts in onThemeClicked and uses selectedItem as a lock. That lock is released when the
 * wishlist delegate emits feedback, on onStop, or by setChangeGridVocalization with delay set.
 * Each network load starts a monitoring root action and clears it once the load ends, on success
 * and on failure alike.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.quarovo.QuaroVoMonitoring
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.catalog.GetHasSeenQuaroVoTutorialsUseCase
import com.lanteren.android.domain.usecase.catalog.GetQuaroVoThemeUseCase
import com.lanteren.android.domain.usecase.catalog.GetQuaroVoThemesUseCase
import com.lanteren.android.domain.usecase.catalog.SetHasSeenQuaroVoTutorialsUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.wishlist.DeleteProductFromWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.GetWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.IsProductInWishlistUseCase
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.legacy.violation.domain.usecase.wishlist.AddProductToWishlistUseCase
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.models.GridModes
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.models.mapper.toQuaroVoThemeUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.tracking.QuaroVoTrackingUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.tracking.TrackingClickType
import com.lanteren.android.presentation.screen.catalog.quarovo.viewstate.QuaroVoViewState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.PLPWishlistDelegate
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.ProductForWishlist
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.HitType
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
@Suppress("TooManyFunctions")
internal class QuaroVoViewModelImpl @Inject constructor(
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    getWishlistUseCase: GetWishlistUseCase,
    addProductToWishList: AddProductToWishlistUseCase,
    deleteProductFromWishlist: DeleteProductFromWishlistUseCase,
    notificationBuilder: NotificationBuilder,
    private val monitor: Monitor,
    private val tracker: AnalyticsTracker,
    internal val eventSender: LVEventSender,
    private val userSessionService: UserSessionService,
    private val isProductInWishlistUseCase: IsProductInWishlistUseCase,
    private val getHasSeenQuaroVoTutorialsUseCase: GetHasSeenQuaroVoTutorialsUseCase,
    private val setHasSeenQuaroVoTutorialsUseCase: SetHasSeenQuaroVoTutorialsUseCase,
    private val getQuaroVoThemesUseCase: GetQuaroVoThemesUseCase,
    private val getQuaroVoThemeUseCase: GetQuaroVoThemeUseCase,
) : ViewModel(),
    QuaroVoViewModel {

    /**
     * These flags are set to true by setGridMode and by theme switches. Nothing in this class sets
     * them back to false.
     */
    override val changeGridVocalizationEnabled = MutableStateFlow(false)
    override val changeThemeVocalizationEnabled = MutableStateFlow(false)
    /**
     * This is the delegate's feedback flow. listenToWishlistEvents also collects it, to release
     * selectedItem.
     */
    override val wishlistFeedback: SharedFlow<PLPWishlistFeedbackUiModel>
        get() = wishlistDelegate.feedback

    /**
     * Resolved once at construction and shared by the wishlist delegate and by every monitoring
     * root action this class starts.
     */
    private val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()

    /**
     * Declared after inAppDispatch because property initializers run top to bottom and the
     * delegate needs that value. Its coroutines run in viewModelScope, so they are cancelled with
     * this ViewModel.
     */
    private val wishlistDelegate =
        PLPWishlistDelegate(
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
     * Holds the running page load so that refresh can ignore calls while one is active.
     */
    private var loadMoreJob: Job? = null

    /**
     * Only written by updateThemeItems. It feeds allL3Items in viewState.
     */
    private val l3Items = MutableStateFlow<List<CategoryL3UiModel>>(emptyList())
    /**
     * Container id used for every themes request. It stays null until updateThemeItems or
     * onThemeIdSelected sets it, and while it is null no load happens.
     */
    private val plpId: MutableStateFlow<String?> = MutableStateFlow(null)
    private val gridMode = MutableStateFlow<GridModes>(GridModes.Staggered)

    /**
     * Written only through setLoading. This class never sets it around its own loads;
     * isThemesLoading covers getThemes.
     */
    internal val isLoading = MutableStateFlow(false)
    /**
     * Holds a copy of one entry of themes. Wishlist flags, animations and appended pages are
     * applied only to this copy, so when setThemeFavorite re-selects a theme from themes it gets
     * the list's version of its items.
     */
    internal val selectedTheme = MutableStateFlow<QuaroVoThemeUiModel?>(null)
    internal val themes = MutableStateFlow<List<QuaroVoThemeUiModel>>(emptyList())
    /**
     * Mirrors the stored tutorial flag but is not part of viewState.
     */
    internal val isTutorialSeen = MutableStateFlow(false)
    /**
     * Starts true so the tutorial is not shown before checkIfTutorialHasBeenSeen has read the
     * stored flag.
     */
    internal val isTutorialHidden = MutableStateFlow(true)
    /**
     * The item whose wishlist toggle is in flight. While it is non-null, onThemeClicked ignores
     * further clicks.
     */
    internal val selectedItem = MutableStateFlow<QuaroVoThemeItemUiModel?>(null)
    private val lastWishlistClickType = MutableStateFlow<TrackingClickType?>(null)
    internal val isThemesLoading = MutableStateFlow(false)

    /**
     * The ten flows are combined positionally, so each cast index must match the order of the
     * argument list above; adding or reordering a flow means updating both.
     */
    override val viewState: StateFlow<QuaroVoViewState> =
        combine<Any?, QuaroVoViewState>(
            gridMode,
            isLoading,
            plpId,
            l3Items,
            selectedTheme,
            themes,
            isTutorialHidden,
            selectedItem,
            isThemesLoading,
            lastWishlistClickType,
        ) { objects ->
            QuaroVoViewState(
                currentGridMode = objects[0] as GridModes,
                newPageOrNextThemeLoading = objects[1] as Boolean,
                currentL3Id = objects[2] as String?,
                allL3Items = (objects[3] as List<CategoryL3UiModel>?).orEmpty(),
                currentTheme = objects[4] as QuaroVoThemeUiModel?,
                allThemes = (objects[5] as List<QuaroVoThemeUiModel>?).orEmpty(),
                // The screen shows the tutorial while this is false.
                hasSeenTutorials = objects[6] as Boolean,
                currentUpdatedProduct = objects[7] as QuaroVoThemeItemUiModel?,
                isLoadingThemes = objects[8] as Boolean,
                trackingWishlistClickType = objects[9] as TrackingClickType?,
            )
        }.stateIn(viewModelScope, SharingStarted.Lazily, QuaroVoViewState())

    /**
     * Two coroutines are needed because collecting the delegate's SharedFlow never completes, so a
     * tutorial check placed after it in the same coroutine would never run.
     */
    init {
        viewModelScope.launch {
            listenToWishlistEvents()
        }
        viewModelScope.launch {
            checkIfTutorialHasBeenSeen()
        }
    }

    // Loads the themes of the current PLP and marks every item already in the wishlist
    private fun getThemes() {
        // Does nothing when plpId is null. In that case isThemesLoading and the monitoring action
        // are never touched.
        plpId.value?.let { containerId ->
            viewModelScope.launch {
                // A new root action is started on each call, tagged with the container id and
                // cleared after the request whatever its outcome.
                val action =
                    monitor.startRootAction(inAppDispatch, QuaroVoMonitoring.Action.OpenMainQuaroVo)
                action.process(containerId, "categoryId")
                isThemesLoading.value = true
                // The filter keeps a theme if it has items or a next page. An empty theme with
                // nextPage 1 is kept and fetched later by updateCurrentTheme; an empty theme with
                // nextPage null is dropped. Each kept item's isInWishlist is then looked up by its
                // sku id.
                getQuaroVoThemesUseCase.getQuaroVoThemes(containerId)
                    .onSuccess { result ->
                        themes.value =
                            result.quaroVoThemes
                                .filter { it.nextPage != null || it.items.isNotEmpty() }
                                .map { it.toQuaroVoThemeUiModel() }
                                .map { theme ->
                                    theme.copy(
                                        items =
                                            theme.items.map { item ->
                                                item.copy(
                                                    isInWishlist = isProductInWishlistUseCase.run(item.product.sku.id),
                                                )
                                            },
                                    )
                                }
                        // Selects the first kept theme, or null if none survived the filter. On
                        // failure, themes and selectedTheme keep their earlier values.
                        selectedTheme.value = themes.value.firstOrNull()
                    }.onFailure { error ->
                        action.reportError(QuaroVoMonitoring.Error.OpenMainQuaroVoError(error))
                    }
                // Reset after both success and failure, so the themes loader cannot stay on.
                isThemesLoading.value = false
                action.clear()
            }
        }
    }

    /**
     * The parameter shadows the property, which is why the property is reached through this.
     */
    override fun updateThemeItems(l3Items: List<CategoryL3UiModel>) {
        this.l3Items.value = l3Items
        // The container is taken from the first L3 item. An empty list gives null, and getThemes
        // then does nothing.
        plpId.value = this.l3Items.value.firstOrNull()?.plpId
        getThemes()
    }

    /**
     * Treats skuIdUiList as the full set of wishlisted skus and recomputes every item's flag from
     * it. With list [A] and items A and B, A becomes true and B false. themes is not updated, and
     * a null selectedTheme stays null.
     */
    override fun updateProducts(skuIdUiList: List<SkuIdUiModel>) {
        selectedTheme.value =
            selectedTheme.value?.copy(
                items =
                    selectedTheme.value?.items?.map { item ->
                        item.copy(
                            isInWishlist = skuIdUiList.any { it.id == item.product.sku.id },
                        )
                    } ?: emptyList(),
            )
    }

    /**
     * Sets changeGridVocalizationEnabled from a new coroutine, after gridMode has already changed.
     */
    override fun setGridMode(newGridMode: GridModes) {
        gridMode.value = newGridMode
        viewModelScope.launch {
            triggerChangeGridVocalization()
        }
    }

    override fun setLoading(isLoading: Boolean) {
        this.isLoading.value = isLoading
    }

    /**
     * Acts only while a toggle is in flight, that is, while selectedItem is set. It flips
     * isInWishlist on the matching item of the selected theme and sets launchAnimation to the new
     * value. With delay true it also releases the lock.
     */
    override fun setChangeGridVocalization(delay: Boolean, clickType: TrackingClickType?) {
        selectedItem.value?.let { selected ->
            val newSelectedTheme =
                selectedTheme.value?.copy(
                    items =
                        selectedTheme.value?.items?.map { item ->
                            when {
                                // Items are matched by sku id rather than by identity, because
                                // selectedItem may be an older copy of the item.
                                item.product.sku.id == selected.product.sku.id -> {
                                    // Holds the item's state before the flip. An item already in
                                    // the wishlist therefore sends RemoveFromWishlistClickedEvent,
                                    // and one not in it sends AddToWishlistClickedEvent. A null
                                    // clickType sends nothing.
                                    val newIsInWishlist = item.isInWishlist
                                    clickType?.let {
                                        trackView(
                                            when {
                                                newIsInWishlist ->
                                                    QuaroVoTrackingUiModel.RemoveFromWishlistClickedEvent(
                                                        sku = item.product.sku,
                                                        trackingClickType = clickType,
                                                    )
                                                else ->
                                                    QuaroVoTrackingUiModel.AddToWishlistClickedEvent(
                                                        sku = item.product.sku,
                                                        trackingClickType = clickType,
                                                    )
                                            },
                                        )
                                    }
                                    // For example, an item in the wishlist (true) becomes false
                                    // with launchAnimation false. An item not in it becomes true
                                    // and animates.
                                    val isInWishlist = !newIsInWishlist
                                    item.copy(
                                        launchAnimation = isInWishlist,
                                        isInWishlist = isInWishlist,
                                    )
                                }
                                else -> item
                            }
                        } ?: emptyList(),
                )
            selectedTheme.value = newSelectedTheme

            // Clearing selectedItem here lets the next onThemeClicked go through without waiting
            // for delegate feedback.
            if (delay) {
                selectedItem.value = null
            }
        }
    }

    /**
     * Loads the next page of the selected theme. The call is ignored while a previous page load is
     * still running.
     */
    override fun refresh() {
        if (loadMoreJob?.isActive == true) return
        val containerId = plpId.value

        val themeId = selectedTheme.value
            ?.id

        val pageNumber = selectedTheme.value
            ?.nextPage

        // A null nextPage means the last page was already loaded, so the call ends here. A missing
        // container or selected theme also stops it.
        if (containerId == null || themeId == null || pageNumber == null) {
            return
        }
        // The action is tagged with container, theme and page, and loadMoreItems clears it once
        // the request ends.
        val action = monitor.startRootAction(inAppDispatch, QuaroVoMonitoring.Action.OpenThematicPages)
        action.process(containerId, "categoryId")
        action.process(themeId, "themeId")
        action.process(pageNumber, "pageNumber")
        loadMoreJob =
            viewModelScope.launch {
                loadMoreItems(containerId, themeId, pageNumber, action)
            }
    }

    /**
     * Changes only launchAnimation on the matching item. isInWishlist is left as it is.
     */
    override fun setThemeItemFavorite(item: QuaroVoThemeItemUiModel, isFavorited: Boolean) {
        selectedTheme.value =
            selectedTheme.value?.copy(
                items =
                    selectedTheme.value?.items?.map {
                        if (it.product.sku.id == item.product.sku.id) {
                            it.copy(launchAnimation = isFavorited)
                        } else {
                            it
                        }
                    } ?: emptyList(),
            )
    }

    /**
     * Retry moves on to the theme after the selected one; it does not repeat a failed request.
     */
    override fun retry() {
        viewModelScope.launch {
            loadNextTheme()
        }
    }

    /**
     * The item is looked up by sku in the selected theme before any toggle. Because item stays
     * that older copy, putInWishlist is the inverse of the state before the optimistic flip.
     */
    override fun onThemeClicked(skuId: String, clickType: TrackingClickType?) {
        val item =
            selectedTheme.value
                ?.items
                ?.firstOrNull { it.product.sku.id == skuId }
        // A click while another toggle is in flight is dropped entirely, including its tracking
        // and its request.
        if (selectedItem.value == null) {
            selectedItem.value = item
            // For logged-out users the list flag is not flipped and no click event is tracked. The
            // request still goes to the delegate.
            if (userSessionService.isLoggedIn) setChangeGridVocalization(clickType = clickType)
            lastWishlistClickType.value = clickType
            wishlistDelegate.updateWishlist(
                PLPWishlistUpdateUiModel(
                    product =
                        ProductForWishlist(
                            sku = selectedItem.value!!.product.sku,
                            wishlistState =
                                mutableStateOf(
                                    PLPItemUiModel.ProductUiModel.SkuDataUiModel.PLPWishlistStateUiModel(
                                        isInWishlist = item!!.isInWishlist,
                                        isLoading = true,
                                    ),
                                ),
                        ),
                    putInWishlist = !item.isInWishlist,
                ),
            )
        }
    }

    /**
     * Switches the selected theme, and does nothing while plpId is null. A null nextPage is logged
     * as page 0. fromGrid picks a scroll event over a click event.
     */
    override fun setThemeFavorite(newTheme: QuaroVoThemeUiModel, fromGrid: Boolean) {
        val containerId = plpId.value
        if (containerId != null) {
            val action = monitor.startRootAction(inAppDispatch, QuaroVoMonitoring.Action.OpenThematicPages)
            action.process(containerId, "categoryId")
            action.process(newTheme.id, "themeId")
            action.process(newTheme.nextPage ?: 0, "pageNumber")
            trackView(
                when {
                    fromGrid -> QuaroVoTrackingUiModel.ChangeThemeScrollEvent(newTheme.id)
                    else -> QuaroVoTrackingUiModel.ChangeThemeClickedEvent(newTheme.id)
                },
            )
            // The cached entry in themes is used, not the newTheme argument. The null-safe check
            // also covers a theme whose items are null.
            val theme = themes.value
                .firstOrNull { it.id == newTheme.id }
            // A cached theme that already has items is selected without a request. onStart then
            // asks the delegate to refresh the wishlist, and the action is cleared at once.
            if (theme != null && theme.items?.isNotEmpty() == true) {
                selectedTheme.value = theme
                viewModelScope.launch {
                    triggerThemeVocalization()
                }
                onStart()
                action.clear()
            } else {
                // A theme without loaded items is fetched only if it has a next page. Otherwise
                // the action is cleared and the selection stays unchanged.
                if (newTheme.nextPage != null) {
                    viewModelScope.launch {
                        updateCurrentTheme(containerId, newTheme, action)
                    }
                } else {
                    action.clear()
                }
            }
        }
    }

    /**
     * Persists that the tutorials were seen and hides them. isTutorialSeen is not updated here.
     */
    override fun onBackPressed() {
        setHasSeenQuaroVoTutorialsUseCase.markTutorialsSeen()
        isTutorialHidden.value = true
        trackView(QuaroVoTrackingUiModel.ProductListScreen)
    }

    /**
     * The when has no else branch, so it compiles only while it covers every
     * QuaroVoTrackingUiModel subtype. Any new subtype needs a branch here.
     */
    override fun trackView(hit: QuaroVoTrackingUiModel) {
        // Of all the hits built here, only AddToWishlistSuccessEvent sets a hit type,
        // HitType.AddToWishlist.
        tracker.sendHit(
            when (hit) {
                // ProductListScreen is matched by equality, while every other case is matched with
                // is.
                QuaroVoTrackingUiModel.ProductListScreen ->
                    Hit.ScreenHit.DefaultScreenHit(
                        screenName = "thematic_product_list",
                        pageName = "gift_recommendation",
                        pageType = "thematic_product_list",
                    )
                is QuaroVoTrackingUiModel.ThemeTutorialScreen ->
                    Hit.ScreenHit.DefaultScreenHit(
                        screenName = "thematic_product_list_tutorial",
                        pageName = "thematic_product_list_tutorial",
                        pageType = "thematic_product_list",
                        additionalProperties =
                            listOf(AdditionalProperty.ContentType("navigation")),
                    )
                is QuaroVoTrackingUiModel.BrandContentClickedEvent ->
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = "thematic_product_list",
                        eventLabel = "open_brand_content",
                        eventCategory = "thematic_product_list",
                        eventAction = "click",
                        additionalProperties =
                            listOf(
                                AdditionalProperty.Sku(SkuIdUiModel.toSkuId(hit.sku)),
                            ),
                    )
                is QuaroVoTrackingUiModel.ProductClickedEvent ->
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = "thematic_product_list",
                        eventLabel = "select_product",
                        eventCategory = "thematic_product_list",
                        eventAction = "click",
                        additionalProperties =
                            listOf(
                                AdditionalProperty.Sku(SkuIdUiModel.toSkuId(hit.sku)),
                            ),
                    )
                is QuaroVoTrackingUiModel.TutorialCloseClickedEvent ->
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = "thematic_product_list_tutorial",
                        eventLabel = "close",
                        eventCategory = "thematic_product_list",
                        eventAction = "click",
                        additionalProperties =
                            listOf(AdditionalProperty.ContentType("navigation")),
                    )
                is QuaroVoTrackingUiModel.TutorialExploreClickedEvent ->
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = "thematic_product_list_tutorial",
                        eventLabel = "explore",
                        eventCategory = "thematic_product_list",
                        eventAction = "click",
                        additionalProperties =
                            listOf(AdditionalProperty.ContentType("navigation")),
                    )
                is QuaroVoTrackingUiModel.ChangeThemeClickedEvent ->
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = "thematic_product_list",
                        eventLabel = "select_theme",
                        eventCategory = "thematic_product_list",
                        eventAction = "click",
                        additionalProperties =
                            listOf(
                                AdditionalProperty.ContentId(hit.themeId),
                            ),
                    )
                is QuaroVoTrackingUiModel.ChangeThemeScrollEvent ->
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = "thematic_product_list",
                        eventLabel = "change_theme",
                        eventCategory = "thematic_product_list",
                        eventAction = "scroll",
                        additionalProperties =
                            listOf(
                                AdditionalProperty.ContentId(hit.themeId),
                            ),
                    )
                is QuaroVoTrackingUiModel.ChangeThemeButtonClickedEvent ->
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = "thematic_product_list",
                        eventLabel = "change_theme",
                        eventCategory = "thematic_product_list",
                        eventAction = "click",
                    )
                is QuaroVoTrackingUiModel.ChangeLayoutPinchOutEvent ->
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = "thematic_product_list",
                        eventLabel = "change_layout",
                        eventCategory = "thematic_product_list",
                        eventAction = "zoom_out",
                        additionalProperties =
                            listOf(AdditionalProperty.ContentId("staggered")),
                    )
                is QuaroVoTrackingUiModel.ChangeLayoutPinchInEvent ->
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = "thematic_product_list",
                        eventLabel = "change_layout",
                        eventCategory = "thematic_product_list",
                        eventAction = "zoom_in",
                        additionalProperties =
                            listOf(AdditionalProperty.ContentId("grid")),
                    )
                is QuaroVoTrackingUiModel.ChangeLayoutButtonClickedEvent ->
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = "thematic_product_list",
                        eventLabel = "change_layout",
                        eventCategory = "thematic_product_list",
                        eventAction = "click",
                        additionalProperties =
                            listOf(
                                AdditionalProperty.ContentId(
                                    when (hit.gridMode) {
                                        // Uses the same content ids as the pinch events: Regular
                                        // maps to grid and Staggered to staggered.
                                        GridModes.Regular -> "grid"
                                        GridModes.Staggered -> "staggered"
                                    },
                                ),
                            ),
                    )
                is QuaroVoTrackingUiModel.RemoveFromWishlistClickedEvent ->
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = "thematic_product_list",
                        eventLabel = "remove_from_wishlist",
                        eventCategory = "thematic_product_list",
                        eventAction =
                            when (hit.trackingClickType) {
                                // The wishlist add and remove events share this click-type
                                // mapping.
                                TrackingClickType.DOUBLE_CLICK -> "double_click"
                                TrackingClickType.SIMPLE_CLICK -> "click"
                            },
                        additionalProperties = listOf(AdditionalProperty.Sku(SkuIdUiModel.toSkuId(hit.sku))),
                    )
                is QuaroVoTrackingUiModel.AddToWishlistSuccessEvent ->
                    Hit.EventHit.DefaultEventHit(
                        type = HitType.AddToWishlist,
                        eventScreen = "thematic_product_list",
                        eventLabel = "add_to_wishlist_success",
                        eventCategory = "thematic_product_list",
                        eventAction = "add_to_wishlist",
                        additionalProperties =
                            listOf(
                                AdditionalProperty.Sku(SkuIdUiModel.toSkuId(hit.sku)),
                            ),
                    )
                is QuaroVoTrackingUiModel.AddToWishlistClickedEvent ->
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = "thematic_product_list",
                        eventLabel = "add_to_wishlist",
                        eventCategory = "thematic_product_list",
                        eventAction =
                            when (hit.trackingClickType) {
                                TrackingClickType.DOUBLE_CLICK -> "double_click"
                                TrackingClickType.SIMPLE_CLICK -> "click"
                            },
                        additionalProperties = listOf(AdditionalProperty.Sku(SkuIdUiModel.toSkuId(hit.sku))),
                    )
            },
        )
    }

    /**
     * Sets the container directly, leaving l3Items unchanged, and reloads the themes for it.
     */
    override fun onThemeIdSelected(newL3Id: String) {
        plpId.value = newL3Id
        getThemes()
    }

    /**
     * Releases the wishlist lock so that a toggle still pending when the screen stopped cannot
     * block clicks afterwards.
     */
    override fun onStop() {
        selectedItem.value = null
    }

    override fun onStart() {
        wishlistDelegate.refreshWishlist()
    }

    private suspend fun listenToWishlistEvents() {
        // Every feedback emission releases the lock, whatever the result reported, so the next
        // click is accepted.
        wishlistDelegate.feedback.collect {
            selectedItem.value = null
        }
    }

    /**
     * Reads the stored flag synchronously. The tutorial is hidden exactly when it has been seen.
     */
    private fun checkIfTutorialHasBeenSeen() {
        val hasSeenTutorials = getHasSeenQuaroVoTutorialsUseCase.getHasSeenTutorials()
        isTutorialSeen.value = hasSeenTutorials
        isTutorialHidden.value = hasSeenTutorials
    }

    private fun triggerChangeGridVocalization() {
        changeGridVocalizationEnabled.value = true
    }

    private fun triggerThemeVocalization() {
        changeThemeVocalizationEnabled.value = true
    }

    // Appends the next page of the selected theme
    private suspend fun loadMoreItems(
        containerId: String,
        themeId: String,
        pageNumber: Int,
        action: DynatraceMonitorAction,
    ) {
        // The fetched page is added after the existing items, and nextPage is replaced by the
        // page's own value; null ends paging. These items come straight from the mapper, without
        // the wishlist lookup that getThemes applies.
        getQuaroVoThemeUseCase.getQuaroVoTheme(containerId, themeId, pageNumber).onSuccess { theme ->
            val loadedTheme = theme.toQuaroVoThemeUiModel()
            selectedTheme.value =
                selectedTheme.value?.copy(
                    items = selectedTheme.value?.items.orEmpty() + loadedTheme.items,
                    nextPage = loadedTheme.nextPage,
                )
        }
        // Cleared on both outcomes. On failure the selected theme is left unchanged.
        action.clear()
    }

    private fun loadNextTheme() {
        // indexOfFirst returns -1 when nothing matches, so the first theme is chosen. With themes
        // [A, B, C] and B selected, the index is 1 and C is chosen. With C selected, getOrNull(3)
        // is null and nothing happens.
        val currentIndex = themes.value.indexOfFirst { it.id == selectedTheme.value?.id }
        themes.value.getOrNull(currentIndex + 1)?.let { setThemeFavorite(it, fromGrid = true) }
    }

    // Fetches a theme whose items were not loaded yet and selects it
    private suspend fun updateCurrentTheme(
        containerId: String,
        newTheme: QuaroVoThemeUiModel,
        action: DynatraceMonitorAction,
    ) {
        // Requests the theme's next page and replaces the matching entry in themes, so a later
        // switch back finds its items cached. The fetched theme is then selected. On failure
        // neither flow changes.
        getQuaroVoThemeUseCase.getQuaroVoTheme(containerId, newTheme.id, newTheme.nextPage ?: 0).onSuccess { theme ->
            val updatedTheme = theme.toQuaroVoThemeUiModel()
            themes.value = themes.value.map { if (it.id == updatedTheme.id) updatedTheme else it }
            selectedTheme.value = updatedTheme
            triggerThemeVocalization()
        }
        action.clear()
    }
}
