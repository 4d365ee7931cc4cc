/*
 * Implements the order-return contract as a Hilt-injected AndroidViewModel. Six private mutable
 * state flows are merged into a single viewState. Notifications and bottom-sheet signals go
 * through separate channels, so each value is delivered once rather than replayed. The constructor
 * parameters are not stored as properties, so they can only be reached during construction.
 */
package com.lanteren.android.presentation.screen.orders.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.account.order.ConfirmOrderReturnUseCase
import com.lanteren.android.domain.usecase.account.order.GetOrderReturnReasonsUseCase
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.orders.models.OrderReturnBottomSheet
import com.lanteren.android.presentation.screen.orders.models.OrderReturnItemUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnReasonUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnViewState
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

@HiltViewModel
internal class OrderReturnViewModelImpl @Inject constructor(
    application: Application,
    tracker: AnalyticsTracker,
    notificationBuilder: NotificationBuilder,
    getOrdersReasonsUseCase: GetOrderReturnReasonsUseCase,
    confirmOrderReturnUseCase: ConfirmOrderReturnUseCase
) : AndroidViewModel(application), OrderReturnViewModel {

    /**
     * The channel has no buffer, so a send suspends until a collector of notification takes the
     * value, and each value reaches only one collector.
     */
    private val notificationChannel = Channel<NotificationUiModel>()
    /**
     * This channel follows the same rendezvous rule and is separate from the
     * _shouldShowBottomSheet state that feeds viewState.
     */
    private val bottomSheetChannel = Channel<Boolean>()

    /**
     * Each of these six flows fills one slot of viewState, and their order matches the index casts
     * inside the combine lambda.
     */
    private val _items = MutableStateFlow<List<OrderReturnItemUiModel>>(emptyList())
    private val _shouldShowBottomSheet = MutableStateFlow(false)
    private val _count = MutableStateFlow(0)
    private val _selectedReasonIndex = MutableStateFlow<Int?>(null)
    private val _bottomSheet = MutableStateFlow<OrderReturnBottomSheet?>(null)
    private val _reasons = MutableStateFlow<List<OrderReturnReasonUiModel>>(emptyList())

    init {
        String()
    }

    /**
     * Each read wraps the same channel again, so all collectors still draw from one shared queue
     * instead of each getting every value.
     */
    override val notification: Flow<NotificationUiModel>
        get() = notificationChannel.receiveAsFlow()

    override val shouldShowBottomSheet: Flow<Boolean>
        get() = bottomSheetChannel.receiveAsFlow()

    /**
     * With six sources, combine uses its array form, so values arrives as untyped entries that are
     * cast back by position. Reordering the sources without changing the indices would fail at
     * runtime. stateIn collects upstream only while there is a subscriber and exposes a default
     * OrderReturnViewState until combine first emits.
     */
    override val viewState = combine(
        _items,
        _shouldShowBottomSheet,
        _count,
        _selectedReasonIndex,
        _bottomSheet,
        _reasons
    ) { values ->
        OrderReturnViewState(
            items = values[0] as List<OrderReturnItemUiModel>,
            shouldShowBottomSheet = values[1] as Boolean,
            count = values[2] as Int,
            selectedReasonIndex = values[3] as Int?,
            bottomSheet = values[4] as OrderReturnBottomSheet?,
            reasons = values[5] as List<OrderReturnReasonUiModel>
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), OrderReturnViewState())
}
