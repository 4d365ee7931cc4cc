/*
 * Drives a screen where the user picks items from one transaction to return, gives each a reason,
 * and may exchange one item for another variant. On creation it reads feature flags and app config
 * once, takes the transaction id from the navigation route, and loads return reasons and the
 * transaction's return-eligible items in two parallel coroutines. Each override method starts a
 * coroutine that calls an order use case and writes the result into a private MutableStateFlow,
 * and those flows are merged into one viewState. Bottom sheets, snackbar notifications and an
 * item-load failure signal each travel on their own flow or channel. A return needs
 * loadOrderDetails to snapshot the chosen items before requestReturn. An exchange needs a reason
 * chosen first, because that sets selectedItem, then variant choices, then setup, then closeScreen
 * to submit.
 */
package com.lanteren.android.presentation.screen.orders.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.usecase.account.order.ConfirmOrderReturnUseCase
import com.lanteren.android.domain.usecase.account.order.GetExchangeVariationsUseCase
import com.lanteren.android.domain.usecase.account.order.GetOrderReturnReasonsUseCase
import com.lanteren.android.domain.usecase.account.order.GetOrdersUseCase
import com.lanteren.android.domain.usecase.account.order.SetupExchangeUseCase
import com.lanteren.android.domain.usecase.account.order.SubmitExchangeUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.products.GetSizeGuideUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.orders.OrderRoute
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.orders.models.CategoryOptionUiModel
import com.lanteren.android.presentation.screen.orders.models.ConfirmReturnResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupProductUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupShippingMethodUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSubmitResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeBottomSheet
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeFeatureFlags
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeItemUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState
import com.lanteren.android.presentation.screen.orders.models.OrderReturnReasonUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderTrackingUiModel
import com.lanteren.android.presentation.screen.orders.models.ProductExchangeCategoryUiModel
import com.lanteren.android.presentation.screen.orders.models.ReasonsResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.VariationsResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.mappers.toProductExchangeCategoryUiModel
import com.lanteren.android.presentation.screen.orders.models.mappers.toTransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.models.toHit
import com.lanteren.android.presentation.screen.pdp.mappers.toSizeGuideUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.account.orders.ExchangeException
import com.lanteren.foundation.model.domain.model.account.orders.OrderReturnItem
import com.lanteren.foundation.model.domain.model.cart.ExchangeSetupPost
import com.lanteren.foundation.model.domain.model.cart.ExchangeShippingType
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * All constructor-time reads (flags, app config, route, in-app dispatch) happen once, so a flag or
 * config change is only seen by a new instance of this ViewModel.
 */
@HiltViewModel
internal class OrderReturnOrExchangeViewModelImpl @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val monitor: Monitor,
    private val getOrdersUseCase: GetOrdersUseCase,
    private val tracker: AnalyticsTracker,
    private val logger: Logger,
    private val getOrdersReasonsUseCase: GetOrderReturnReasonsUseCase,
    private val getExchangeVariationsUseCase: GetExchangeVariationsUseCase,
    private val confirmReturnUseCase: ConfirmOrderReturnUseCase,
    private val setupExchangeUseCase: SetupExchangeUseCase,
    private val submitExchangeUseCase: SubmitExchangeUseCase,
    private val getSizeGuideUseCase: GetSizeGuideUseCase,
    private val notificationBuilder: NotificationBuilder,
) : AndroidViewModel(application),
    OrderReturnOrExchangeViewModel {

    /**
     * Tag passed to every logSafeE call so the failures below can be told apart in logs.
     */
    private val logTag = "OrderReturnOrExchangeViewModelImpl"
    /**
     * Read once and copied into both the initial and every rebuilt view state, and into the size
     * guide result.
     */
    private val inAppDispatch = requireUserInAppDispatchUseCase()
    /**
     * Blocking reads at construction. Return needs both TWIST and ORDER_RETURN, while
     * isExchangeEnabled ignores TWIST, so callers check isTwist as well. Example: TWIST off and
     * ORDER_EXCHANGE on gives isReturnEnabled false, isExchangeEnabled true, and
     * isExchangeAvailable false in the view state.
     */
    private val featureFlags = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.TWIST).let { isTwistAvailable ->
        OrderReturnOrExchangeFeatureFlags(
            isTwist = isTwistAvailable,
            isReturnEnabled = isTwistAvailable &&
                isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.ORDER_RETURN),
            isExchangeEnabled = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.ORDER_EXCHANGE),
            isVATIncluded = requireCachedAppConfigUseCase.getAppConfig().displayVatIncludedLabel.orderReview,
        )
    }
    /**
     * Copied into each view state as contactUsPhoneNumber.
     */
    private val customerServicePhoneNumber = requireCachedAppConfigUseCase.getAppConfig().customerServicePhoneNumber
    /**
     * The transaction to return, taken from the typed navigation route; initializeReturnableItems
     * searches the orders for it.
     */
    private val transactionId =
        savedStateHandle.toRoute<OrderRoute.ReturnOrExchange>().transactionId

    /**
     * Null means no bottom sheet is shown; setBottomSheet is the only writer.
     */
    private val bottomSheetState = MutableStateFlow<OrderReturnOrExchangeBottomSheet?>(null)
    /**
     * Read-only view of bottomSheetState for the screen.
     */
    override val bottomSheet: StateFlow<OrderReturnOrExchangeBottomSheet?> = bottomSheetState

    /**
     * With replay 1, a collector that subscribes late still receives the most recent snackbar
     * notification.
     */
    private val events = MutableSharedFlow<NotificationUiModel>(replay = 1)
    /**
     * Capacity 1: trySend fails and the signal is lost if an earlier one has not yet been
     * received.
     */
    override val shippingGroupNotFoundError = Channel<Unit>(1)

    /**
     * Variant options chosen so far, one per page index of the exchange picker; the last entry is
     * the sku that gets requested.
     */
    private val selectedReturnItems = MutableStateFlow(listOf<CategoryOptionUiModel>())
    /**
     * Every return-eligible item of the transaction, with its selection, reason, error and
     * returned state.
     */
    private val returnableItems = MutableStateFlow(listOf<OrderReturnOrExchangeItemUiModel>())
    /**
     * Snapshot of returnableItems taken by loadOrderDetails; confirmReturn reads only this list,
     * so later edits to returnableItems are not sent until it is taken again.
     */
    private val itemsReadyForReturn = MutableStateFlow(listOf<OrderReturnOrExchangeItemUiModel>())
    /**
     * Stays Loading when returns are disabled, because fetchReasons returns before any request.
     */
    private val reasonsState = MutableStateFlow<ReasonsResponseUiModel>(ReasonsResponseUiModel.Loading)
    /**
     * Null means not fetched yet; getProductVariations only fetches while it is null, and refresh
     * resets it to null.
     */
    private val exchangeVariations = MutableStateFlow<VariationsResponseUiModel?>(null)
    /**
     * Holds the confirm-return status and feeds confirmReturn in the view state: Loading while
     * sending, Validated or PartiallyValidated on success, null after a failure.
     */
    private val sizeGuide = MutableStateFlow<ConfirmReturnResponseUiModel?>(null)
    private val isLoading = MutableStateFlow(false)
    /**
     * Starts as Loading, and clearExchangeSelection puts it back there; submitExchange acts only
     * once it holds a Result.
     */
    private val exchangeSetupState = MutableStateFlow<ExchangeSetupResponseUiModel>(
        ExchangeSetupResponseUiModel.Loading,
    )
    /**
     * Null means no submission has been started since the last clearSelection.
     */
    private val exchangeSubmitState = MutableStateFlow<ExchangeSubmitResponseUiModel?>(null)
    /**
     * Filled from the matched transaction by initializeReturnableItems.
     */
    private val returnDisclaimer = MutableStateFlow<String?>(null)

    /**
     * Two separate launches so neither load waits for the other; each is a no-op when returns are
     * disabled.
     */
    init {
        viewModelScope.launch {
            fetchReasons()
        }
        viewModelScope.launch {
            initializeReturnableItems()
        }
    }

    /**
     * Combines the screen's state flows into a single view state.
     */
    override val viewState = combine(
        reasonsState,
        exchangeVariations,
        sizeGuide,
        returnableItems,
        itemsReadyForReturn,
        selectedReturnItems,
        exchangeSetupState,
        exchangeSubmitState,
        isLoading,
        returnDisclaimer,
    ) {
        // The array indices follow the order of the flows passed to combine: index 3 is
        // returnableItems, index 4 is itemsReadyForReturn, shown as the selected items, and index
        // 5 is selectedReturnItems, the chosen variants.
        // A change in any of the ten flows rebuilds the state.
        val variations = it[1] as VariationsResponseUiModel?
        OrderReturnOrExchangeViewState(
            inAppDispatch = inAppDispatch,
            reasons = it[0] as ReasonsResponseUiModel,
            variations = variations,
            confirmReturn = it[2] as ConfirmReturnResponseUiModel?,
            returnableItems = it[3] as List<OrderReturnOrExchangeItemUiModel>,
            selectedItems = it[4] as List<OrderReturnOrExchangeItemUiModel>,
            contactUsPhoneNumber = customerServicePhoneNumber,
            notifications = events,
            featureFlags = featureFlags,
            exchangeVariations = (variations as? VariationsResponseUiModel.Result)?.categories,
            selectedVariants = it[5] as List<CategoryOptionUiModel>,
            exchangeableItem = selectedItem,
            exchangeSetup = it[6] as ExchangeSetupResponseUiModel,
            exchangeSubmit = it[7] as ExchangeSubmitResponseUiModel?,
            returnDisclaimer = it[9] as String?,
            isExchangeAvailable = featureFlags.isExchangeEnabled && featureFlags.isTwist,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        OrderReturnOrExchangeViewState(
            inAppDispatch = inAppDispatch,
            returnDisclaimer = null,
            returnableItems = listOf(),
            selectedItems = listOf(),
            featureFlags = featureFlags,
        ),
    )

    /**
     * Single entry point for analytics hits used by every method below.
     */
    override fun trackOrder(tracking: OrderTrackingUiModel?) {
        // A null tracking model sends nothing.
        tracking ?: return
        tracker.sendHit(tracking.toHit())
    }

    /**
     * Order matters for the return path: this snapshot must be taken before requestReturn, or
     * confirmReturn finds no items and stops.
     */
    override fun loadOrderDetails() {
        setOrdersForReturnOrExchange()
        // Needs selectedItem to be set by a reason choice first; otherwise no request is made and
        // the variations stay null.
        getProductVariations()
    }

    /**
     * Resets variations and reloads reasons and items; the reload replaces returnableItems, so
     * earlier selections and reasons are dropped.
     */
    override fun refresh() {
        refreshReturnOrderDetails()
    }

    override fun setItemSelected(item: OrderReturnOrExchangeItemUiModel, selected: Boolean) {
        selectItemForReturn(item, selected)
    }

    /**
     * Resets setup and submit states and empties the chosen variants, so a new exchange flow
     * starts from the first page.
     */
    override fun clearSelection() {
        clearExchangeSelection()
        removeSelection()
    }

    override fun selectReturnReason(item: OrderReturnOrExchangeItemUiModel, reason: OrderReturnReasonUiModel) {
        selectItemReturnReason(item, reason)
    }

    override fun dismissBottomSheet() {
        setBottomSheet(null)
    }

    /**
     * No chosen variant means nothing happens, not even tracking.
     */
    override fun confirmSelection() {
        // The last chosen variant is the sku to request for the exchange.
        val skuToRequest = selectedReturnItems.value.lastOrNull()?.sku ?: return
        // The hit carries the sku of the item being exchanged, not the requested variant; it is an
        // empty list when no item has a reason yet.
        trackOrder(
            OrderTrackingUiModel.ConfirmVariationClick(
                skus = listOfNotNull(selectedItem?.item?.sku?.let { SkuIdUiModel.checkId(it) }),
            )
        )
        sendMessageToThePhone(skuToRequest)
    }

    /**
     * Same setup request as confirmSelection but without its tracking hit.
     */
    override fun requestExchangeSetup(skuToRequest: String) {
        sendMessageToThePhone(skuToRequest)
    }

    /**
     * Sends only what loadOrderDetails last placed in itemsReadyForReturn.
     */
    override fun requestReturn() {
        confirmReturn()
    }

    /**
     * Always shown as a failure-styled notification (success = false).
     */
    override fun showMessage(message: String) {
        viewModelScope.launch {
            events.emit(
                notificationBuilder.buildNotification(
                    message = StringResourceUiModel.Text(message),
                    success = false,
                )
            )
        }
    }

    /**
     * Only closes the bottom sheet; it does not touch any other state.
     */
    override fun goBack() {
        setBottomSheet(null)
    }

    /**
     * The given id is used as the size guide catalog identifier.
     */
    override fun openProductDetails(productId: String) {
        openSizeGuide(productId)
    }

    /**
     * Marks selected items without a reason and clears errors on every other item.
     */
    override fun onReasonError() {
        validateReturnReasons()
    }

    /**
     * Does not clear the chosen variants; clearSelection calls removeSelection for that.
     */
    private fun clearExchangeSelection() {
        exchangeSetupState.value = ExchangeSetupResponseUiModel.Loading
        exchangeSubmitState.value = null
    }

    /**
     * Public way to open a sheet; it shares setBottomSheet with internal callers so the Policy
     * tracking always fires.
     */
    override fun showBottomSheet(bottomSheet: OrderReturnOrExchangeBottomSheet) {
        setBottomSheet(bottomSheet)
    }

    /**
     * Every sheet change in this class goes through here.
     */
    private fun setBottomSheet(sheet: OrderReturnOrExchangeBottomSheet?) {
        // Opening the Policy sheet is the only sheet change that sends a hit.
        if (sheet is OrderReturnOrExchangeBottomSheet.Policy) {
            trackOrder(OrderTrackingUiModel.ExchangePolicyClick)
        }
        bottomSheetState.update { sheet }
    }

    /**
     * page is the index in selectedReturnItems that this option fills; later choices are dropped
     * by selectExchangeOption.
     */
    override fun selectExchangeCategoryOption(
        category: ProductExchangeCategoryUiModel,
        option: CategoryOptionUiModel,
        page: Int
    ) {
        trackOrder(
            OrderTrackingUiModel.SelectVariationClick(categoryId = category.id, label = option.name)
        )
        viewModelScope.launch {
            selectExchangeOption(page, option)
        }
    }

    /**
     * Shows the ReturnRequest sheet while the request runs, and closes it and shows a snackbar if
     * the request fails.
     */
    private fun confirmReturn() {
        viewModelScope.launch {
            // isLoading is one flag shared with setupExchange and initializeReturnableItems; each
            // sets it true at start and false at end.
            isLoading.value = true

            // Only items with a chosen reason are sent
            val requests = itemsReadyForReturn.value.mapNotNull {
                // Items with a null returnReason are skipped. Example: three ready items, one
                // without a reason, give two requests.
                it.returnReason?.let { reason ->
                    OrderReturnItem(
                        shippingGroupId = it.shippingGroupId,
                        reasonCode = reason.code,
                        locationId = it.locationId,
                        sku = SkuIdUiModel.checkId(it.item.sku),
                    )
                }
            }
            // Nothing valid to send, so no tracking or sheet; only the loading flag is reset.
            if (requests.isEmpty()) {
                isLoading.value = false
                return@launch
            }
            // skus lists every ready item while quantity counts only the requests, so two items
            // with one lacking a reason give two skus and quantity "2"? No: quantity "1" and two
            // skus.
            trackOrder(
                OrderTrackingUiModel.ReturnConfirmClick(
                    skus = itemsReadyForReturn.value.map { SkuIdUiModel.checkId(it.item.sku) },
                    quantity = requests.size.toString(),
                    reasons = requests.map { it.reasonCode },
                )
            )
            // Set before the sheet opens so the sheet first shows a loading state.
            sizeGuide.value = ConfirmReturnResponseUiModel.Loading
            showBottomSheet(OrderReturnOrExchangeBottomSheet.ReturnRequest)

            // The requests are copied into an ArrayList for the use case.
            confirmReturnUseCase.run(ArrayList(requests)).onSuccess { response ->
                trackOrder(OrderTrackingUiModel.ReturnSuccessScreen)
                // An empty response list means every item was accepted; any entries make the
                // result PartiallyValidated.
                sizeGuide.value = if (response.isEmpty()) {
                    ConfirmReturnResponseUiModel.Validated
                } else {
                    ConfirmReturnResponseUiModel.PartiallyValidated
                }
                // we need to mark the items as returned
                returnableItems.value = returnableItems.value.map { listItem ->
                    if (requests.any { it.sku == SkuIdUiModel.checkId(listItem.item.sku) }) {
                        // Marked by sku, so every listed item sharing a sent sku is marked as
                        // returned, even in a partial result.
                        listItem.copy(item = listItem.item.copy(isReturned = true))
                    } else {
                        listItem
                    }
                }
            }.onFailure {
                // On failure the items keep their state, so the user can retry from the same
                // selection.
                logger.logSafeE(logTag, "can't confirm return", it)
                // Clears the confirm status so the view state shows no result.
                sizeGuide.value = null
                setBottomSheet(null)
                // we add a snackbar event
                events.emit(
                    notificationBuilder.buildNotification(
                        message = StringResourceUiModel.ResId(CoreR.string.return_an_order_error_when_submitting),
                        success = false,
                    ),
                )
            }

            // Runs after both success and failure.
            isLoading.value = false
        }
    }

    /**
     * Called when the user selects or unselects an item.
     * If the user unselects the item, the fields error is removed.
     */
    private fun selectItemForReturn(
        item: OrderReturnOrExchangeItemUiModel,
        isSelectedForReturn: Boolean,
    ) {
        // Matches by equality, so an item passed from an older state whose fields have since
        // changed matches nothing and nothing is updated.
        returnableItems.update {
            returnableItems.value.map { listItem ->
                if (listItem == item) {
                    listItem.copy(
                        isSelectedForReturn = isSelectedForReturn,
                        fieldsError = if (isSelectedForReturn || item.fieldsError == null) {
                            item.fieldsError
                        } else {
                            null
                        },
                    )
                } else {
                    listItem
                }
            }
        }
    }

    /**
     * Selecting a reason for an item.
     */
    private var selectedItem: OrderReturnOrExchangeItemUiModel? = null
    /**
     * Matching is by equality as in selectItemForReturn; a matched item also becomes selected and
     * loses its error.
     */
    private fun selectItemReturnReason(
        item: OrderReturnOrExchangeItemUiModel,
        reason: OrderReturnReasonUiModel,
    ) {
        // The hit is sent even if no list item matches.
        trackOrder(OrderTrackingUiModel.ProductSelectionForReturn(sku = SkuIdUiModel.checkId(item.item.sku)))
        returnableItems.update {
            returnableItems.value.map { listItem ->
                if (listItem == item) {
                    listItem.copy(
                        returnReason = reason,
                        isSelectedForReturn = true,
                        fieldsError = null,
                    ).also {
                        // This remembers the most recent item given a reason. setupExchange reads
                        // it later. The value lives in memory only and is not kept in the saved
                        // state.
                        selectedItem = it
                    }
                } else {
                    listItem
                }
            }
        }
    }

    /**
     * selectedItem is not cleared here, so after the reload it can still refer to an item from the
     * old list.
     */
    private fun refreshReturnOrderDetails() {
        // invalidate the variations, so they get fetched again from remote
        exchangeVariations.value = null
        viewModelScope.launch {
            // Reasons and items reload in parallel, as in init.
            fetchReasons()
        }
        viewModelScope.launch {
            initializeReturnableItems()
        }
    }

    /**
     * Empties the chosen variants so the next pick starts at page 0.
     */
    private fun removeSelection() {
        selectedReturnItems.update {
            emptyList()
        }
    }

    /**
     * Submission of items for return.
     */
    private fun setOrdersForReturnOrExchange() {
        (returnableItems.value.filter { it.returnReason != null && it.isSelectedForReturn }).also {
            // Keeps items that are both selected and have a reason; an item unselected after
            // getting a reason is left out.
            itemsReadyForReturn.value = it
        }
    }

    private fun getProductVariations() {
        // Loading, Result, Error and Skip all block a new fetch; only a null value, set initially
        // or by refresh, lets one through.
        if (exchangeVariations.value != null) return
        viewModelScope.launch {
            fetchVariations()
        }
    }

    /**
     * Validation of return reasons for each item.
     * If an item is selected for return but has no reason, then we show an error.
     */
    private fun validateReturnReasons() {
        // Every item is rewritten: selected items without a reason get the required-field error,
        // and all others get theirs cleared.
        returnableItems.update {
            returnableItems.value.map { listItem ->
                if (listItem.isSelectedForReturn && listItem.returnReason == null) {
                    listItem.copy(
                        fieldsError = StringResourceUiModel.ResId(
                            CoreR.string.return_an_order_missing_required_field
                        )
                    )
                } else {
                    listItem.copy(fieldsError = null)
                }
            }
        }
    }

    /**
     * Tracks the click first, then loads in a coroutine so the sheet shows Loading at once.
     */
    private fun openSizeGuide(sizeGuideIdentifier: String) {
        trackOrder(
            OrderTrackingUiModel.OpenSizeGuideClick
        )
        viewModelScope.launch {
            requestSizeGuide(sizeGuideIdentifier)
        }
    }

    /**
     * Launches the exchange setup for the given sku; all checks and state changes happen in
     * setupExchange.
     */
    private fun sendMessageToThePhone(skuToRequest: String) {
        viewModelScope.launch {
            setupExchange(skuToRequest)
        }
    }

    /**
     * Launches submitExchange, which does nothing unless a setup Result is present.
     */
    override fun closeScreen() {
        viewModelScope.launch {
            submitExchange()
        }
    }

    private suspend fun fetchReasons() {
        // When disabled, reasonsState keeps its initial Loading value.
        if (!featureFlags.isReturnEnabled || !featureFlags.isTwist) {
            return
        }

        // Each returned reason keeps only its code and description.
        getOrdersReasonsUseCase.run().onSuccess { data ->
            reasonsState.update {
                ReasonsResponseUiModel.Result(data.map { OrderReturnReasonUiModel(code = it.code, description = it.description) })
            }
        }.onFailure { error ->
            logger.logSafeE(logTag, "can't load return reasons", error)
            // A null error message becomes an empty string.
            reasonsState.update { ReasonsResponseUiModel.Error(error.message.orEmpty()) }
        }
    }

    private suspend fun fetchVariations() {
        // Without TWIST the variations stay null and no request is made.
        if (!featureFlags.isTwist) return
        // The variations are those of the item given a reason, at its price with and without VAT.
        val item = selectedItem?.item ?: return

        // Set before the call so a repeated getProductVariations does not start a second fetch.
        exchangeVariations.value = VariationsResponseUiModel.Loading
        getExchangeVariationsUseCase.run(orderId = item.sku.id, latitude = item.price.amount, longitude = item.priceWithoutVAT.amount).onSuccess { data ->
            exchangeVariations.update { VariationsResponseUiModel.Result(data.toProductExchangeCategoryUiModel()) }
        }.onFailure {
            // Every failure is logged, including a Skip.
            logger.logSafeE(logTag, "can't load exchange variations", it)
            exchangeVariations.update {
                // A Skip exception is not shown as an error.
                if (it is ExchangeException.Skip) {
                    VariationsResponseUiModel.Skip
                } else {
                    VariationsResponseUiModel.Error(
                        StringResourceUiModel.ResId(CoreR.string.exchange_eligibility_error)
                    )
                }
            }
        }
    }

    /**
     * Replaces returnableItems wholesale, so any earlier selection state is lost.
     */
    private suspend fun initializeReturnableItems() {
        // With returns disabled, items stay empty and isLoading is not touched.
        if (!featureFlags.isReturnEnabled || !featureFlags.isTwist) return
        // Stays true until the lookup below ends, whether it succeeds or fails.
        isLoading.value = true

        // First order, ongoing or past, that holds the transaction being returned
        getOrdersUseCase().fastest().mapCatching { orders ->
            buildList {
                // Ongoing orders come before history, so if both held the transaction the ongoing
                // one would win.
                orders.ongoing?.orders?.let { addAll(it) }
                // When no order holds the transaction, firstNotNullOf throws and mapCatching turns
                // that into a failure, handled by onFailure.
                orders.history?.orders?.let { addAll(it) }
            }.firstNotNullOf { order ->
                order.transactions.firstOrNull { it.identifier == transactionId }?.let { order to it }
            }
        }.onSuccess { (order, transaction) ->
            val locationId = order.locationId.orEmpty()
            // Only items marked eligibleForReturn are listed; each takes the order's location id,
            // empty if null, and the transaction's shipping group.
            returnableItems.update {
                transaction.items
                    .filter { it.eligibleForReturn }
                    .map {
                        OrderReturnOrExchangeItemUiModel(
                            item = it.toTransactionItemUiModel(),
                            locationId = locationId,
                            shippingGroupId = transaction.shippingGroupId,
                        )
                    }
            }
            returnDisclaimer.value = transaction.returnDisclaimer
            // Reads the value just written, so the hit lists the eligible items' skus.
            trackOrder(
                OrderTrackingUiModel.ReturnFormScreen(
                    skus = returnableItems.value.map { SkuIdUiModel.checkId(it.item.sku) },
                )
            )
        }.onFailure {
            // Covers both a failed orders request and a transaction found in no order.
            logger.logSafeE(logTag, "can't initialize returnable items", it)
            // A missing shipping group goes to the channel so the screen can react to it.
            shippingGroupNotFoundError.trySend(Unit)
        }
        // Runs after both success and failure.
        isLoading.value = false
    }

    /**
     * Keeps the choices before index and puts option at index; any later choices are dropped.
     * Example: [a, b, c] with index 1 gives [a, option].
     */
    private fun selectExchangeOption(
        index: Int,
        option: CategoryOptionUiModel,
    ) {
        selectedReturnItems.update { currentItems ->
            buildList {
                // take with n beyond the list size keeps the whole list. Example: [a] with index 3
                // gives [a, option]. A negative index makes take throw.
                addAll(currentItems.take(n = index))
                add(element = option)
            }
        }
    }

    /**
     * Builds the exchange summary (product, joined shipping address, shipping method) shown before
     * submitting.
     */
    private suspend fun setupExchange(skuToRequest: String) {
        // Both flags are needed because isExchangeEnabled alone does not include TWIST.
        if (!featureFlags.isExchangeEnabled || !featureFlags.isTwist) return
        // Set before the selectedItem check, so the early return below must reset it.
        isLoading.value = true

        // No reason chosen yet means there is no item to exchange.
        val item = selectedItem ?: run {
            isLoading.value = false
            return
        }
        // Clears any earlier Result so submitExchange cannot submit a stale setup while this runs.
        exchangeSetupState.value = ExchangeSetupResponseUiModel.Loading

        // With no reason on the item, an empty reason code is sent.
        setupExchangeUseCase.run(
            ExchangeSetupPost(
                sku = SkuIdUiModel.checkId(skuToRequest),
                shippingGroupId = item.shippingGroupId,
                reasonCode = item.returnReason?.code.orEmpty(),
            ),
        ).onSuccess { data ->
            exchangeSetupState.value = ExchangeSetupResponseUiModel.Result(
                setup = ExchangeSetupUiModel(
                    product = ExchangeSetupProductUiModel(
                        sku = SkuIdUiModel.from(data.product.sku),
                        imageUrl = data.product.image.orEmpty(),
                        name = data.product.name,
                        details = listOfNotNull(data.product.color, data.product.size),
                    ),
                    shippingAddress = listOfNotNull(
                        data.shippingAddress.address1,
                        data.shippingAddress.address2,
                        data.shippingAddress.address3,
                        data.shippingAddress.address4,
                        data.shippingAddress.city,
                        data.shippingAddress.postalCode,
                        data.shippingAddress.province,
                        data.shippingAddress.country,
                    ).filter { it.isNotBlank() }.joinToString(),
                    shippingMethod = when (data.shippingMethod.type) {
                        ExchangeShippingType.STANDARD -> ExchangeSetupShippingMethodUiModel.Standard(
                            title = data.shippingMethod.title,
                        )

                        // For click and collect, the store name shown is address1 of the shipping
                        // address.
                        ExchangeShippingType.CLICK_AND_COLLECT -> ExchangeSetupShippingMethodUiModel.ClickAndCollect(
                            title = data.shippingMethod.title,
                            store = data.shippingAddress.address1,
                            infos = data.shippingMethod.additionalInformation,
                        )
                    },
                ),
            )
        }.onFailure {
            logger.logSafeE(logTag, "can't setup exchange", it)
            // OutOfStock picks both the error state and the snackbar text; every other failure is
            // Generic.
            val isOutOfStock = it is ExchangeException.OutOfStock
            exchangeSetupState.value = if (isOutOfStock) {
                ExchangeSetupResponseUiModel.Error.OutOfStock
            } else {
                ExchangeSetupResponseUiModel.Error.Generic
            }
            // we add a snackbar event
            events.emit(
                notificationBuilder.buildNotification(
                    message = StringResourceUiModel.ResId(
                        if (isOutOfStock) CoreR.string.exchange_error_out_of_stock else CoreR.string.error_generic
                    ),
                    success = false,
                ),
            )
        }
        // Runs after both success and failure.
        isLoading.value = false
    }

    /**
     * Submitting is not gated by feature flags and does not touch isLoading. It does nothing
     * unless the setup state holds a Result.
     */
    private suspend fun submitExchange() {
        // Also covers the case where setup is still Loading or has failed.
        val setup = (exchangeSetupState.value as? ExchangeSetupResponseUiModel.Result)?.setup ?: return
        // Empty when no item has a reason yet; used in both tracking hits below.
        val itemSkus = listOfNotNull(selectedItem?.item?.sku?.let { SkuIdUiModel.checkId(it) })
        // Labels the shipping method for analytics from the setup's method type.
        trackOrder(
            OrderTrackingUiModel.ConfirmExchangeClick(
                skus = itemSkus,
                shippingMethod = when (setup.shippingMethod) {
                    is ExchangeSetupShippingMethodUiModel.Standard -> "standard"
                    is ExchangeSetupShippingMethodUiModel.ClickAndCollect -> "click_and_collect"
                },
            )
        )
        // Set before opening the sheet so it first shows a loading state.
        exchangeSubmitState.value = ExchangeSubmitResponseUiModel.Loading
        showBottomSheet(OrderReturnOrExchangeBottomSheet.ExchangeRequest)

        // Submits by the sku of the product from the setup, not the sku of the original item.
        submitExchangeUseCase.run(setup.product.sku.id).onSuccess {
            // On success the ExchangeRequest sheet stays open showing Success.
            exchangeSubmitState.update { ExchangeSubmitResponseUiModel.Success }
        }.onFailure {
            logger.logSafeE(logTag, "can't submit exchange", it)
            // The error code is empty unless the failure is an ExchangeException.
            trackOrder(
                OrderTrackingUiModel.ExchangeFailure(
                    skus = itemSkus,
                    errorCode = (it as? ExchangeException)?.errorCode.orEmpty(),
                )
            )
            // The sheet is closed on failure, and the error is shown as a snackbar instead.
            setBottomSheet(null)
            val isOutOfStock = it is ExchangeException.OutOfStock
            exchangeSubmitState.update {
                // OutOfStock gets its own state and message; every other failure uses the generic
                // return submit message.
                if (isOutOfStock) ExchangeSubmitResponseUiModel.Error.OutOfStock else ExchangeSubmitResponseUiModel.Error.Generic
            }
            // we add a snackbar event
            events.emit(
                notificationBuilder.buildNotification(
                    message = StringResourceUiModel.ResId(
                        if (isOutOfStock) CoreR.string.exchange_error_out_of_stock else CoreR.string.return_an_order_error_when_submitting
                    ),
                    success = false,
                ),
            )
        }
    }

    /**
     * Needs selectedItem set, because the result sheet shows the item beside its size guide.
     */
    private suspend fun requestSizeGuide(sizeGuideIdentifier: String) {
        // The Loading sheet shows before the request starts.
        showBottomSheet(
            OrderReturnOrExchangeBottomSheet.SizeGuide(
                requestState = OrderReturnOrExchangeBottomSheet.SizeGuide.SizeGuideRequest.Loading
            )
        )
        // A null selectedItem or null data makes !! throw inside mapCatching, which turns it into
        // a failure, so the sheet is closed instead of shown.
        getSizeGuideUseCase.getSizeGuide(
            sizeGuideCatalog = sizeGuideIdentifier,
            ignoreSizeGuide = false,
        ).mapCatching { data ->
            OrderReturnOrExchangeBottomSheet.SizeGuide(
                requestState = OrderReturnOrExchangeBottomSheet.SizeGuide.SizeGuideRequest.Result(
                    item = selectedItem!!.item,
                    sizeGuide = data!!.toSizeGuideUiModel(),
                    inAppDispatch = inAppDispatch,
                )
            )
        }.onSuccess { sheet ->
            showBottomSheet(sheet)
        }.onFailure {
            logger.logSafeE(logTag, "can't request size guide", it)
            // Closes the Loading sheet on any failure; no snackbar is shown.
            setBottomSheet(null)
        }
    }
}
