/*
 * Backs the orders screens: at start it either loads one order's detail, when both a transaction
 * id and an item come from saved state, or streams the full order list. Order data is fetched
 * through use cases, stripped of history entries that are also ongoing, mapped to UI models and
 * written into private state flows. Those flows are merged into the single viewState the UI
 * observes. Errors become one-shot notifications and invoice URIs become one-shot events, each
 * delivered through its own channel. Feature flags are always resolved before any order request
 * starts.
 */
package com.lanteren.android.presentation.screen.orders.viewmodels

import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.orders.OrdersMonitoring
import com.lanteren.android.domain.usecase.account.order.ClearOrdersCacheUseCase
import com.lanteren.android.domain.usecase.account.order.GetInvoiceUseCase
import com.lanteren.android.domain.usecase.account.order.GetOngoingOrdersUseCase
import com.lanteren.android.domain.usecase.account.order.GetOrdersUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.orders.models.OrderFeatureFlags
import com.lanteren.android.presentation.screen.orders.models.OrderPageUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderTrackingUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderViewState
import com.lanteren.android.presentation.screen.orders.models.PurchasedOrderUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.android.presentation.screen.orders.models.toHit
import com.lanteren.android.presentation.screen.orders.models.mappers.toOrderPageUiModel
import com.lanteren.android.presentation.screen.orders.models.mappers.toPurchaseUiModel
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.error.account.AccountUnderProcessException
import com.lanteren.foundation.model.domain.model.account.orders.OrderList
import com.lanteren.foundation.model.domain.model.account.orders.Orders
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt injects every dependency, and the saved-state arguments are read once at construction to
 * pick between detail mode and list mode.
 */
@HiltViewModel
class OrderViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val logger: Logger,
    private val tracker: AnalyticsTracker,
    private val monitor: Monitor,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val getOrdersUseCase: GetOrdersUseCase,
    private val getOngoingOrdersUseCase: GetOngoingOrdersUseCase,
    private val clearOrdersCacheUseCase: ClearOrdersCacheUseCase,
    private val getInvoiceUseCase: GetInvoiceUseCase,
    private val notificationBuilder: NotificationBuilder,
) : ViewModel(), OrderViewModel {

    private val tag = OrderViewModelImpl::class.java.simpleName
    /**
     * Resolved once here and passed to every mapper call and to the monitor, so it cannot change
     * during the ViewModel's life.
     */
    private val inAppDispatch = requireUserInAppDispatchUseCase()
    /**
     * Rendezvous channels: send suspends until a UI collector receives, and receiveAsFlow hands
     * each value to only one collector.
     */
    private val notificationChannel = Channel<NotificationUiModel>()
    private val invoiceUriChannel = Channel<Uri>()
    /**
     * These are vars because openOrderDetails overwrites both after construction.
     */
    private var transactionId: String? = savedStateHandle.get<String>(ARG_TRANSACTION_ID)
    private var item: TransactionItemUiModel? = savedStateHandle.get<TransactionItemUiModel>(ARG_ITEM)
    private val isLoading = MutableStateFlow(false)
    private val isRefreshing = MutableStateFlow(false)
    private val isInvoiceLoading = MutableStateFlow(false)
    private val hasError = MutableStateFlow(false)
    private val isPageReady = MutableStateFlow(false)
    private val isEmpty = MutableStateFlow(false)
    private val orderPage = MutableStateFlow<OrderPageUiModel?>(null)
    private val selectedOrder = MutableStateFlow<PurchasedOrderUiModel?>(null)
    private val selectedTransaction = MutableStateFlow<TransactionUiModel?>(null)
    private val selectedItem = MutableStateFlow<TransactionItemUiModel?>(null)
    private val featureFlags = MutableStateFlow(OrderFeatureFlags())

    /**
     * With more than five flows, combine passes an array, so each index below must match the
     * argument order above; reordering either side breaks the casts. WhileSubscribed() with no
     * timeout stops upstream collection as soon as the last subscriber leaves.
     */
    override val viewState: StateFlow<OrderViewState> = combine(
        orderPage,
        selectedOrder,
        selectedTransaction,
        selectedItem,
        isLoading,
        hasError,
        isInvoiceLoading,
        isRefreshing,
        isPageReady,
        isEmpty,
        featureFlags
    ) { result ->
        OrderViewState(
            orders = result[0] as OrderPageUiModel?,
            currentOrder = result[1] as PurchasedOrderUiModel?,
            currentTransaction = result[2] as TransactionUiModel?,
            currentItem = result[3] as TransactionItemUiModel?,
            firstLoading = result[4] as Boolean,
            firstPageError = result[5] as Boolean,
            isInvoiceLoading = result[6] as Boolean,
            isRemoteLoading = result[7] as Boolean,
            nextPageError = result[8] as Boolean,
            emptyScreen = result[9] as Boolean,
            orderFeatureFlags = result[10] as OrderFeatureFlags
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialValue = OrderViewState())

    /**
     * The flags are awaited first, so the UI never sees orders paired with default flags. Detail
     * mode needs both saved arguments; if either is null, the list is loaded instead.
     */
    init {
        viewModelScope.launch {
            initFeatureFlags()
            transactionId?.takeIf { item != null }?.also {
                getOrderDetailData()
            } ?: run {
                getOrderList()
            }
        }
    }

    override val notification: Flow<NotificationUiModel> = notificationChannel.receiveAsFlow()

    override val events: Flow<Uri> = invoiceUriChannel.receiveAsFlow()

    override fun onTrackingAction(hit: OrderTrackingUiModel) {
        tracker.sendHit(hit.toHit())
    }

    /**
     * selectedOrder must be set before selectTransaction runs, because that method reads
     * selectedOrder.value to find the transaction.
     */
    override fun openOrderDetails(
        order: PurchasedOrderUiModel,
        transactionId: String,
        item: TransactionItemUiModel?
    ) {
        selectedOrder.value = order
        this.transactionId = transactionId
        selectTransaction(transactionId)
        this.item = item
        selectedItem.value = item
    }

    /**
     * Each back press clears the orders cache and reloads from the server.
     */
    override fun onBackPressed() {
        viewModelScope.launch {
            getOrdersFromServer()
        }
    }

    /**
     * The click hit is sent synchronously, before the request starts.
     */
    override fun getInvoice(invoiceLink: String, shippingGroupId: String) {
        this.onTrackingAction(OrderTrackingUiModel.InvoiceClick)
        viewModelScope.launch {
            isInvoiceLoading.update { true }
            getInvoiceUseCase.run(invoiceLink, shippingGroupId)
                .onSuccess { invoice ->
                    isInvoiceLoading.update { false }
                    // The loading flag is cleared before this send because send suspends until the
                    // UI collects the URI.
                    invoiceUriChannel.send(invoice.path.toUri())
                }.onFailure { error ->
                    isInvoiceLoading.update { false }
                    handleError(error)
                }
        }
    }

    /**
     * Only clears the page model to null; no fetch is started from here.
     */
    override fun onRetry() {
        orderPage.value = null
    }

    /**
     * Drops history orders whose identifier also appears among ongoing orders, e.g. history A, B,
     * C with ongoing B gives history A, C and totalNumberOfItems 2. When ongoing is null, the any
     * check yields null, which is not true, so all history is kept. Null history stays null.
     */
    private fun removeOngoingFromHistory(orders: Orders): Orders {
        val union = orders.history?.orders.orEmpty().filter { historyOrder ->
            orders.ongoing?.orders?.any { ongoingOrder -> historyOrder.identifier == ongoingOrder.identifier } != true
        }
        // totalNumberOfItems is rebuilt from the filtered size, not carried over from the original
        // list.
        val updatedHistory = orders.history.takeIf { it != null }?.let { _ ->
            OrderList(union, totalNumberOfItems = union.size)
        }
        return Orders(history = updatedHistory, ongoing = orders.ongoing)
    }

    /**
     * Searches only ongoing orders for the order that owns transactionId. If none matches,
     * selectedOrder becomes null and selectTransaction then sets the transaction to null too,
     * while selectedItem is still set from item.
     */
    private suspend fun getOrderDetailData() {
        val result: Result<OrderList> = if (transactionId == null || item == null) {
            Result.failure(IllegalStateException("transactionIdParam and itemParam must not be null"))
        } else {
            getOngoingOrdersUseCase().fastest()
        }
        result.onSuccess { orderPage ->
            transactionId?.let { transactionId ->
                val orders = orderPage.toPurchaseUiModel(inAppDispatch, false).purchases
                this@OrderViewModelImpl.selectedOrder.value = orders
                    .find { order -> order.transactions.any { transaction -> transaction.identifier == transactionId } }
                selectTransaction(transactionId)
            }
            selectedItem.value = item
        }.onFailure { error ->
            handleError(error)
            logger.logSafeE(tag, error.message)
        }
    }

    /**
     * Opens a monitoring root action, resets the loading and error flags, then handles every
     * result emitted by fastThenNew. Each success replaces the page, recomputes isEmpty and
     * records both order counts on the action. A failure leaves the last page in place.
     */
    private suspend fun getOrderList() {
        val action = monitor.startRootAction(
            inAppDispatch,
            OrdersMonitoring.Action.OpenMyOrders,
        )
        isLoading.update { true }
        hasError.update { false }
        isPageReady.update { false }
        getOrdersUseCase().fastThenNew().collect { result ->
            result.mapCatching { orders ->
                val orderPage = removeOngoingFromHistory(orders).toOrderPageUiModel(inAppDispatch)
                orderPage
            }.onSuccess { orderPage ->
                this@OrderViewModelImpl.orderPage.value = orderPage
                // Empty only when both the ongoing and history lists have no purchases.
                isEmpty.update { orderPage.ongoing.purchases.isEmpty() && orderPage.history.purchases.isEmpty() }
                isLoading.update { false }
                action.process(orderPage.ongoing.purchases.size, "OngoingOrderNumber")
                action.process(orderPage.history.purchases.size, "HistoryOrderNumber")
            }.onFailure { error ->
                hasError.update { true }
                isLoading.update { false }
                action.reportError(OrdersMonitoring.Error.OpenMyOrdersError(error))
                handleError(error)
                logger.logSafeE(tag, error.message, error)
            }

            // Runs after every emission, including failures. It tracks the last successful page,
            // or empty lists if there has been none.
            val pageUi = orderPage.value
            onTrackingAction(
                OrderTrackingUiModel.ListPage(
                    pageUi?.ongoing?.purchases.orEmpty(),
                    pageUi?.history?.purchases.orEmpty()
                )
            )
        }
        // Reached only after the flow completes.
        action.clear()
    }

    /**
     * Clears the orders cache first and then takes one remote result. The loading and refreshing
     * flags are reset after either outcome, and on failure the previous page stays visible.
     */
    private suspend fun getOrdersFromServer() {
        clearOrdersCacheUseCase.clearOrdersCache()
        isLoading.update { true }
        isRefreshing.update { true }
        getOrdersUseCase()
            .remote().mapCatching { orders ->
                val orderPage = removeOngoingFromHistory(orders).toOrderPageUiModel(inAppDispatch)
                orderPage
            }.onSuccess { orderPage ->
                this@OrderViewModelImpl.orderPage.value = orderPage
                isEmpty.update { orderPage.ongoing.purchases.isEmpty() && orderPage.history.purchases.isEmpty() }
            }.onFailure { error ->
                hasError.update { true }
                handleError(error)
                logger.logSafeE(tag, error.message)
            }
        isLoading.update { false }
        isRefreshing.update { false }
    }

    /**
     * Every check runs inside the update lambda. MutableStateFlow.update can rerun that lambda if
     * another update wins the race, so the checks may run more than once.
     */
    private suspend fun initFeatureFlags() {
        featureFlags.update { current ->
            val availableTwistFeature = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST)
            // Returns are enabled only when both ORDER_RETURN and TWIST are available. For
            // example, TWIST false and ORDER_RETURN true gives isOrderReturnEnabled false. Infix
            // `and` does not short-circuit, so both checks always run.
            val availableReturnFeature = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.ORDER_RETURN) and availableTwistFeature
            val availableExchangeFeature = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.ORDER_EXCHANGE)
            val availableVatIncluded = requireCachedAppConfigUseCase.getAppConfig().displayVatIncludedLabel.orderReview
            val availableInvoiceDownload = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.ORDERS_INVOICE)
            val availableOnGoingFeedDesignFeature = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.ONGOING_ORDERS_FEED_DESIGN)
            current.copy(
                isOrderReturnEnabled = availableReturnFeature,
                isOrderExchangeEnabled = availableExchangeFeature,
                isVatAvailable = availableVatIncluded,
                isInvoiceEnabled = availableInvoiceDownload,
                isTwistEnabled = availableTwistFeature,
                isOngoingOrdersFeedRedesign = availableOnGoingFeedDesignFeature,
            )
        }
    }

    /**
     * An AccountUnderProcessException gets its own message, and every other error gets the generic
     * one. The send suspends until the notification is collected.
     */
    private suspend fun handleError(throwable: Throwable) {
        val errorRes = if (throwable is AccountUnderProcessException) {
            CoreR.string.error_account_creation_processing
        } else {
            CoreR.string.error_generic
        }
        notificationChannel.send(
            notificationBuilder.buildNotification(
                message = StringResourceUiModel.ResId(errorRes),
            )
        )
    }

    /**
     * Picks the transaction with the matching identifier, falling back to the order's first
     * transaction. For example, ids X and Y searched for Z selects X. The result is null when no
     * order is selected or the order has no transactions.
     */
    private fun selectTransaction(transactionId: String) {
        selectedTransaction.value = selectedOrder.value?.let {
            it.transactions.firstOrNull { transaction ->
                transaction.identifier == transactionId
            } ?: it.transactions.firstOrNull()
        }
    }

    /**
     * Keys used to read the transaction id and item from SavedStateHandle at construction.
     */
    companion object {
        private const val ARG_TRANSACTION_ID = "transactionId"
        private const val ARG_ITEM = "item"
    }
}
