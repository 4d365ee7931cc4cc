/*
 * Builds the return-or-exchange view model from bound fakes and checks that giving a returnable
 * item a reason leads to the exchange-variations call for that item. The repository fake returns
 * no reasons and one order holding one transaction with a single ring. It fails the variations
 * call while recording the arguments it was given. The saved state names that transaction by id,
 * and a background collector keeps the view state live so the returnable items can be read from
 * its current value.
 */
package com.lanteren.android.presentation.screen.orders

import androidx.lifecycle.SavedStateHandle
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.repository.OrderRepository
import com.lanteren.android.presentation.screen.authentication.AccountFakes
import com.lanteren.android.presentation.screen.orders.models.OrderReturnReasonUiModel
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModelImpl
import com.lanteren.foundation.model.domain.model.account.orders.OrderList
import com.lanteren.foundation.model.domain.model.account.orders.OrderReturnReason
import com.lanteren.foundation.model.domain.model.account.orders.Orders
import com.lanteren.foundation.model.domain.model.account.orders.Price
import com.lanteren.foundation.model.domain.model.account.orders.ProductExchangeCategory
import com.lanteren.foundation.model.domain.model.account.orders.PurchasedOrder
import com.lanteren.foundation.model.domain.model.account.orders.ShippingType
import com.lanteren.foundation.model.domain.model.account.orders.Transaction
import com.lanteren.foundation.model.domain.model.account.orders.TransactionItem
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.product.SkuId
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class OrderReturnOrExchangeViewModelImplTest {

    /**
     * This is the registry the test binds its fakes into. The view model is then built by class
     * from what was bound here.
     */
    private val fakes = AccountFakes()

    /**
     * Swaps the main dispatcher for an unconfined one, so work the view model starts runs at once
     * on the calling thread. tearDown restores the real one after each test.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theItemGivenAReasonIsOfferedTheVariationsOfItsSkuAtItsPrice() = runTest(UnconfinedTestDispatcher()) {
        // The ring is returnable and carries two prices: 400.0 as the third constructor argument
        // and 480.0 as its price. The assertion expects both in the recorded call.
        val ring = TransactionItem("I-1", null, Price(400.0, "€400.00"), name = "Signet Ring", skuId = SkuId("R3001"), images = emptyList(),
            price = Price(480.0, "€480.00"), quantity = 1, color = null, size = "50", isReturned = false, eligibleForReturn = true,
            disclaimer = null, customizations = null)
        val transaction = Transaction("SG-1", "SG-1", ShippingType.STANDARD, items = listOf(ring), transactionAmount = "€480.00")
        val order = PurchasedOrder(LocalDateTime.now(), "€480.00", listOf(transaction), "LV-3", null, true, null, true)
        // Stays null unless the variations call is made, so a missing call fails the assertion as
        // null against the expected list.
        var asked: List<Any?>? = null
        // Members not overridden here fall through to the recorder's implementation.
        fakes.bind<OrderRepository>(object : OrderRepository by fakes.recorder<OrderRepository>() {
            override suspend fun getReturnReasons() = Result.success(emptyList<OrderReturnReason>())
            override fun getOrders() = ResultStrategyLazy({ Result.success(Orders(null, OrderList(listOf(order), 1))) }, { null })
            override suspend fun getExchangeVariations(orderId: String?, latitude: Double, longitude: Double) =
                Result.failure<ProductExchangeCategory>(IllegalStateException("none")).also { asked = listOf(orderId, latitude, longitude) }
        })
        // Points the view model at the one transaction built above, SG-1.
        fakes.bind(SavedStateHandle(mapOf("transactionId" to "SG-1")))
        fakes.bind(featureAvailability(FakeAppConfigs(appConfigWith(), Result.success(true))))
        val viewModel = fakes.build(OrderReturnOrExchangeViewModelImpl::class.java)
        // Collected in the background scope, which runTest cancels at the end, so this endless
        // collect does not keep the test from finishing.
        backgroundScope.launch { viewModel.viewState.collect { } }

        // The item is given a reason, then the flow goes on to the exchange's variations.
        viewModel.selectReturnReason(viewModel.viewState.value.returnableItems.single(), OrderReturnReasonUiModel("SIZE", "Size"))
        viewModel.loadOrderDetails()
        // The recorded arguments are compared in order: the ring's SKU id R3001, then 480.0 from
        // its price, then 400.0 from its first Price argument.
        assertEquals(listOf("R3001", 480.0, 400.0), asked)
    }
}
