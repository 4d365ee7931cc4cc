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
import com.lanteren.android.presentation.screen.orders.models.CategoryOptionUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSubmitResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeBottomSheet
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeFeatureFlags
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeItemUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState
import com.lanteren.android.presentation.screen.orders.models.OrderReturnReasonUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderTrackingUiModel
import com.lanteren.android.presentation.screen.orders.models.ProductExchangeCategoryUiModel
import com.lanteren.android.presentation.screen.orders.models.ReasonsResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.toHit
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.logger.Logger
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

    private val logTag = "OrderReturnOrExchangeViewModelImpl"
    private val inAppDispatch = requireUserInAppDispatchUseCase.inAppDispatchRepository.requireUserInAppDispatch()
    /**
     * Flags are read once, with blocking calls, when the view model is built. Toggles that change
     * later are not picked up for this screen. Returning needs TWIST as well as ORDER_RETURN.
     * Exchange management reads ORDER_EXCHANGE alone, and setupExchange also checks the ecommerce
     * flag.
     */
    private val featureFlags = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.TWIST).let { isTwistAvailable ->
        OrderReturnOrExchangeFeatureFlags(
            isEcommerceFlowAvailable = isTwistAvailable,
            canReturnOrder = isTwistAvailable &&
                isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.ORDER_RETURN),
            canManageExchange = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.ORDER_EXCHANGE),
            displayVatIncludedLabel = requireCachedAppConfigUseCase.getAppConfig().displayVatIncludedLabel.orderReview,
        )
    }
    private val customerServicePhoneNumber = requireCachedAppConfigUseCase.getAppConfig().customerServicePhoneNumber
    /**
     * The transaction id comes from the navigation route arguments. It is sent as the order number
     * when loading active orders and as the transaction id for return and exchange calls.
     */
    private val transactionId =
        savedStateHandle.toRoute<OrderRoute.ReturnOrExchange>().transactionId

    private val bottomSheetState = MutableStateFlow<OrderReturnOrExchangeBottomSheet?>(null)
    override val bottomSheet: StateFlow<OrderReturnOrExchangeBottomSheet?> = bottomSheetState

    /**
     * replay = 1 keeps the last emitted event for late collectors.
     */
    private val events = MutableSharedFlow<Unit>(replay = 1)
    /**
     * The capacity of 1 holds one unread not-found signal. A second send waits until the first is
     * received.
     */
    override val shippingGroupNotFoundError = Channel<Unit>(1)

    private val selectedReturnItems = MutableStateFlow(listOf<OrderReturnOrExchangeItemUiModel>())
    private val returnableItems = MutableStateFlow(listOf<OrderReturnOrExchangeItemUiModel>())
    private val itemsReadyForReturn = MutableStateFlow(listOf<OrderReturnOrExchangeItemUiModel>())
    private val reasonsState = MutableStateFlow<ReasonsResponseUiModel>(ReasonsResponseUiModel.Loading)
    private val exchangeVariations = MutableStateFlow<List<ProductExchangeCategoryUiModel>?>(null)
    private val sizeGuide = MutableStateFlow<String?>(null)
    private val isLoading = MutableStateFlow(false)
    private val exchangeSetupState = MutableStateFlow<ExchangeSetupResponseUiModel>(
        ExchangeSetupResponseUiModel.Loading,
    )
    private val exchangeSubmitState = MutableStateFlow<ExchangeSubmitResponseUiModel>(
        ExchangeSubmitResponseUiModel.Loading,
    )

    /**
     * Reasons and returnable items load in two independent coroutines, so neither waits for the
     * other. Both return at once when the return feature flags are off.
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
    ) {
        // The array indices follow the order of the flows passed to combine: index 4 is
        // itemsReadyForReturn, shown as the returnable items, and index 5 is selectedReturnItems.
        // A change in any of the nine flows rebuilds the state, including flows not read here.
        OrderReturnOrExchangeViewState(
            inAppDispatch = inAppDispatch,
            returnableItems = it[4] as List<OrderReturnOrExchangeItemUiModel>,
            selectedItems = it[5] as List<OrderReturnOrExchangeItemUiModel>,
            featureFlags = featureFlags,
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

    override fun trackOrder(hit: OrderTrackingUiModel) {
        tracker.sendHit(hit.toHit())
    }

    override fun clearExchangeSelection() {
        // Both exchange steps go back to Loading, so the next setup and submit start without
        // results from an earlier selection.
        exchangeSetupState.value = ExchangeSetupResponseUiModel.Loading
        exchangeSubmitState.value = ExchangeSubmitResponseUiModel.Loading
    }

    override fun showBottomSheet(sheet: OrderReturnOrExchangeBottomSheet?) {
        if (sheet is OrderReturnOrExchangeBottomSheet.Policy) {
            trackOrder(OrderTrackingUiModel.ExchangePolicyClick)
        }
        // Passing null hides any sheet. Only the Policy sheet sends a tracking hit.
        bottomSheetState.update { sheet }
    }

    override fun selectExchangeCategoryOption(
        category: ProductExchangeCategoryUiModel,
        option: CategoryOptionUiModel,
        index: Int
    ) {
        trackOrder(
            OrderTrackingUiModel.SelectVariationClick(category = category.id, value = option.name)
        )
        viewModelScope.launch {
            selectExchangeOption(index, option)
        }
    }

    override fun confirmReturn() {
        viewModelScope.launch {
            isLoading.value = true

            val item = itemsReadyForReturn.value.firstOrNull() ?: return@launch
            // The reason comes from the last item given a reason through selectItemReturnReason,
            // not from the item taken from itemsReadyForReturn.
            val selectedReason = selectedItem?.returnReason ?: return@launch

            confirmReturnUseCase(
                ConfirmOrderReturnUseCase.Params(
                    transactionId = transactionId,
                    sku = item.item.sku.value?.let { SkuIdUiModel.checkId(it).toDomain() } ?: return@launch,
                    quantity = PositiveInt(if (item.returnProductQuantity <= 0) 1 else item.returnProductQuantity),
                    reason = selectedReason.toDomain(),
                ),
            ).onFailure {
                logger.e(logTag) { "can't confirm return ${it.message}" }
                // we add a snackbar event
                notificationBuilder.addSnackbar(
                    data = NetworkErrorNotificationDataModel(
                        message = StringResourceUiModel.ResId(apology_message),
                    ),
                )
            }

            // we need to mark the item as returned
            selectedReturnItems.value = selectedReturnItems.value.map {
                // Only entries whose sku equals the confirmed item's sku are flagged as returned.
                // Every other entry is reset to not returned. This runs after the call whether it
                // succeeded or not.
                if (it.item.sku.value == item.item.sku.value) {
                    it.copy(hasBeenReturned = true)
                } else {
                    it.copy(hasBeenReturned = false)
                }
            }

            isLoading.value = false
        }
    }

    /**
     * Called when the user selects or unselects an item.
     * If the user unselects the item, the fields error is removed.
     */
    override fun selectItemForReturn(
        item: OrderReturnOrExchangeItemUiModel,
        isSelectedForReturn: Boolean,
    ) {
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
    override fun selectItemReturnReason(
        item: OrderReturnOrExchangeItemUiModel,
        reason: OrderReturnReasonUiModel,
    ) {
        // The result of the check is not used. Only its side effects, if any, matter here.
        SkuIdUiModel.checkId(item.item.sku.value)
        trackOrder(OrderTrackingUiModel.ProductSelectionForReturn(sku = item.item.sku.value, quantity = null))
        returnableItems.update {
            returnableItems.value.map { listItem ->
                if (listItem == item) {
                    listItem.copy(
                        returnReason = reason,
                        isSelectedForReturn = true,
                        fieldsError = null,
                    ).also {
                        // This remembers the most recent item given a reason. confirmReturn and
                        // setupExchange read it later. The value lives in memory only and is not
                        // kept in the saved state.
                        selectedItem = it
                    }
                } else {
                    listItem
                }
            }
        }
    }

    /**
     * Clearing the cache makes the next getProductVariations call fetch from remote.
     */
    override fun refreshReturnOrderDetails() {
        // invalidate the variations, so they get fetched again from remote
        exchangeVariations.value = null
    }

    override fun removeSelection() {
        selectedReturnItems.update {
            emptyList()
        }
    }

    /**
     * Submission of items for return.
     */
    override fun setOrdersForReturnOrExchange() {
        (returnableItems.value.filter { it.returnReason != null && it.isSelectedForReturn }).also {
            itemsReadyForReturn.value = it
        }
    }

    override fun getProductVariations() {
        // Variations are fetched once and cached. They are fetched again only after
        // refreshReturnOrderDetails sets them back to null.
        if (exchangeVariations.value != null) return
        viewModelScope.launch {
            fetchVariations()
        }
    }

    /**
     * Validation of return reasons for each item.
     * If an item is selected for return but has no reason, then we show an error.
     */
    override fun validateReturnReasons() {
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

    override fun openSizeGuide(sizeGuideIdentifier: String) {
        trackOrder(
            OrderTrackingUiModel.OpenSizeGuideClick
        )
        viewModelScope.launch {
            requestSizeGuide(sizeGuideIdentifier)
        }
    }

    override fun sendMessageToThePhone(skuToRequest: String) {
        viewModelScope.launch {
            setupExchange(skuToRequest)
        }
    }

    override fun closeScreen() {
        viewModelScope.launch {
            submitExchange()
        }
    }

    private suspend fun fetchReasons() {
        // Reasons are only loaded when both the return and ecommerce flags are on. Otherwise
        // reasonsState stays Loading.
        if (!featureFlags.canReturnOrder || !featureFlags.isEcommerceFlowAvailable) {
            return
        }

        getOrdersReasonsUseCase(Unit).onSuccess { data ->
            reasonsState.update { ReasonsResponseUiModel.Success(data) }
        }.onFailure {
            logger.e(logTag) { "can't load return reasons ${it.message}" }
            // The failure state is set before the snackbar so the view can stop showing loading
            // for reasons.
            reasonsState.update { ReasonsResponseUiModel.Failure }
            // we add a snackbar event
            notificationBuilder.addSnackbar(
                data = NetworkErrorNotificationDataModel(
                    message = StringResourceUiModel.ResId(apology_message),
                ),
            )
        }
    }

    private suspend fun fetchVariations() {
        // Variations depend only on the ecommerce flag, not on the return or exchange flags.
        if (!featureFlags.isEcommerceFlowAvailable) return

        getExchangeVariationsUseCase(Unit).onSuccess { data ->
            exchangeVariations.update { data }
        }.onFailure {
            logger.e(logTag) { "can't load exchange variations ${it.message}" }
            // we add a snackbar event
            notificationBuilder.addSnackbar(
                data = NetworkErrorNotificationDataModel(
                    message = StringResourceUiModel.ResId(apology_message),
                ),
            )
        }
    }

    private suspend fun initializeReturnableItems() {
        if (!featureFlags.canReturnOrder || !featureFlags.isEcommerceFlowAvailable) return
        isLoading.value = true

        getOrdersUseCase.getActiveOrders(
            countryCode = inAppDispatch.country.alphaCountryCode,
            languageCode = inAppDispatch.language.alphaLanguageCode,
            orderNumber = transactionId,
        ).onSuccess { data ->
            val item = OrderReturnOrExchangeItemUiModel(
                item = data.items.first(),
                itemOrigin = ItemOrigin.ORDER,
                isSelectedForReturn = true,
            )
            // Only the first item of the order becomes returnable, and it starts out selected.
            // first() throws NoSuchElementException when the order has no items.
            returnableItems.update { it + item }
        }.onFailure {
            logger.e(logTag) { "can't initialize returnable items ${it.message}" }

            when (it) {
                is InvalidParameterProvidedNetworkError -> {
                    // A missing shipping group goes to the channel so the screen can react to it.
                    // Other invalid-parameter errors are only logged and show no snackbar.
                    if (it.networkError is ApiErrorConstant.ShippingGroupNotFound) {
                        shippingGroupNotFoundError.send(Unit)
                    }
                }

                // we add a snackbar event
                else -> notificationBuilder.addSnackbar(
                    data = NetworkErrorNotificationDataModel(
                        message = StringResourceUiModel.ResId(apology_message),
                    ),
                )
            }
        }
        // Loading is reset after either outcome. It is not reset when the flags cause the early
        // return above, because loading was never set in that case.
        isLoading.value = false
    }

    private fun selectExchangeOption(
        index: Int,
        option: CategoryOptionUiModel,
    ) {
        exchangeVariations.update {
            // Only the category at the given index changes selection. The chosen option becomes
            // selected and its siblings are deselected.
            exchangeVariations.value.orEmpty().mapIndexed { listIndex, item ->
                if (listIndex == index) {
                    item.copy(
                        options = option.let { selectedOption ->
                            item.options.map { categoryOption ->
                                if (categoryOption == selectedOption) {
                                    categoryOption.copy(isSelected = true)
                                } else {
                                    categoryOption.copy(
                                        isSelected = false
                                    )
                                }
                            }.take(index + 1)
                        },
                        // the hasError property can be removed in the instant when the option first selected.
                        hasError = if (option.isSelected) {
                            option.hasError
                        } else {
                            false
                        }
                    )
                } else {
                    // Every category other than the chosen one is cut to its first 2 options.
                    item.copy(options = item.options.take(2))
                }
            }
        }
    }

    private suspend fun setupExchange(skuToRequest: String) {
        if (!featureFlags.canManageExchange || !featureFlags.isEcommerceFlowAvailable) return
        isLoading.value = true

        // Setting up an exchange needs an item that has already been given a return reason.
        val item = selectedItem ?: return

        // The current item's sku is exchanged for skuToRequest, using the item's own return
        // quantity without the minimum-of-1 rule applied in confirmReturn.
        setupExchangeUseCase(
            SetupExchangeUseCase.Params(
                transactionId = transactionId,
                sku = item.item.sku.value?.let { SkuIdUiModel.checkId(it).toDomain() } ?: return,
                quantity = item.returnProductQuantity,
                skuToRequest = skuToRequest,
            ),
        ).onSuccess { data ->
            exchangeSetupState.value = data.toUI() as ExchangeSetupResponseUiModel
        }.onFailure {
            logger.e(logTag) { "can't setup exchange ${it.message}" }
            // we add a snackbar event
            notificationBuilder.addSnackbar(
                data = NetworkErrorNotificationDataModel(
                    message = StringResourceUiModel.ResId(apology_message),
                ),
            )
        }
        isLoading.value = false
    }

    /**
     * Submitting is not gated by feature flags and does not touch isLoading.
     */
    private suspend fun submitExchange() {
        submitExchangeUseCase(
            SubmitExchangeUseCase.Params(
                transactionId = transactionId,
            ),
        ).onSuccess { data ->
            exchangeSubmitState.update { data.toUI() as ExchangeSubmitResponseUiModel }
        }.onFailure {
            logger.e(logTag) { "can't submit exchange ${it.message}" }
            // we add a snackbar event
            notificationBuilder.addSnackbar(
                data = NetworkErrorNotificationDataModel(
                    message = StringResourceUiModel.ResId(apology_message),
                ),
            )
        }
    }

    private suspend fun requestSizeGuide(sizeGuideIdentifier: String) {
        getSizeGuideUseCase(
            sizeGuideData = GetSizeGuideUseCase.GetSizeGuideData(
                rangeName = sizeGuideIdentifier,
            )
        ).onSuccess { data ->
            sizeGuide.update {
                data
            }
        }.onFailure {
            logger.e(logTag) { "can't request size guide ${it.message}" }
            // we add a snackbar event
            notificationBuilder.addSnackbar(
                data = NetworkErrorNotificationDataModel(
                    message = StringResourceUiModel.ResId(apology_message),
                ),
            )
        }
    }
}
