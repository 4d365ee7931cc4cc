/*
 * Tests the filled cart screen and the cart view model's checkout flows under Robolectric. The
 * screen test renders NativeCartFilledScreen directly with fixed prices and one reinsurance,
 * checking the shown texts and the order of the callbacks a click fires. The view model tests
 * build NativeCartViewModelImpl from AccountFakes, whose answers map gives each repository
 * method's result by name and whose calls list records invocations. Those tests swap
 * Dispatchers.Main for an unconfined test dispatcher, so coroutines started on Main run eagerly,
 * and restore it in finally so later tests get the normal Main.
 */
package com.lanteren.android.presentation.screen.cart

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.cart.components.NativeCartFilledScreen
import com.lanteren.android.presentation.screen.cart.models.CartPriceInformationUiModel
import com.lanteren.android.presentation.screen.cart.models.CartPriceUiModel
import com.lanteren.android.presentation.screen.cart.models.CartUiModel
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModelImpl.ReinsuranceState
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceTypeUiModel
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel
import com.lanteren.android.start.composeHost
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import com.lanteren.foundation.model.domain.model.cart.ShoppingBag
import kotlinx.collections.immutable.persistentListOf
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.screen.authentication.AccountFakes
import com.lanteren.android.testing.fake
import com.lanteren.android.testing.withoutConstructor
import com.lanteren.foundation.model.domain.model.cart.PayPalExpress
import com.lanteren.foundation.model.domain.model.cart.PrepareOrder
import com.lanteren.android.presentation.screen.cart.models.PaymentOption
import com.paypal.checkout.approve.Approval
import com.paypal.checkout.approve.ApprovalData
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.cart.Cart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeCartScreenTest {

    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    /**
     * Formats with Kotlin's Double template, so price(2500.0) shows as the text 2500.0 EUR, which
     * the assertions below look for.
     */
    private fun price(raw: Double) = CartPriceUiModel(raw, "$raw EUR", "EUR")

    @Test
    fun theFilledCartListsItsOrderDetailAndReinsurances() {
        // Subtotal 2500.0 plus shipping 20.0 gives the total 2520.0 passed in; the texts checked
        // below pair each amount with its label.
        val cart = CartUiModel(
            identifier = "c1", itemCount = 0, cartItems = emptyList(),
            priceInfo = CartPriceInformationUiModel(price(2500.0), price(0.0), price(20.0), null, price(2520.0), null),
            giftOption = GiftOption.None, shoppingBag = ShoppingBag(isEligible = false, isRequested = false),
            containsPerfume = false, cartSamples = null, isPaypalEnabled = false,
        )
        // The only reinsurance in the loaded state, so it is the one the click below reaches.
        val delivery = ReinsuranceUiModel(ReinsuranceTypeUiModel.DELIVERY, "Free delivery", null, "text")
        // Both reinsurance callbacks append to the same list, so their call order is asserted
        // along with their arguments.
        val calls = mutableListOf<String>()
        composeRule.setContent {
            LVAppDalteTiaTheme {
                NativeCartFilledScreen(
                    viewState = NativeCartViewState(cart = cart), removedItemReinsuranceDetails = null,
                    reinsurance = ReinsuranceState.Loaded(persistentListOf(delivery)),
                    openProductDetails = {}, onGiftMessageClicked = {}, onRemoveGiftClicked = {}, onPackagingClicked = {},
                    onSamplesClicked = {}, onRemoveSampleClicked = {}, requestShoppingBag = {}, updateQuantity = { _, _ -> },
                    trackReinsuranceClicked = { calls += "track ${it.title}" },
                    openSheet = { sheet, _, reinsurance -> calls += "$sheet ${reinsurance?.title}" },
                    onItemExpanded = {}, onItemCollapsed = {}, removeItemFromCart = {}, addItemToWishlist = {},
                    onPackagingCardLinkClicked = {},
                )
            }
        }
        listOf("Checkout payment subtotal label", "2500.0 EUR", "Checkout shipping label", "20.0 EUR",
            "Checkout payment total price label", "2520.0 EUR").forEach {
            // Each text is scrolled into view before assertIsDisplayed, which fails for nodes
            // outside the viewport. The unmerged tree lets texts inside merged semantics nodes
            // match on their own.
            composeRule.onNodeWithText(it, useUnmergedTree = true).performScrollTo().assertIsDisplayed()
        }
        composeRule.onNodeWithText("Free delivery", useUnmergedTree = true).performScrollTo().performClick()
        // The click tracks first and then opens the reinsurance bottom sheet for the same item.
        assertEquals(listOf("track Free delivery", "BottomSheetReinsurance Free delivery"), calls)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun aValidatedGiftMessageRefreshesTheCartAndLeavesTheGiftPage() {
        // The view model's coroutines start on Main, so the unconfined dispatcher lets
        // selectGiftOption's work run without further scheduling.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            runTest(UnconfinedTestDispatcher()) {
                val cart = Cart(
                    "c1", 0, emptyList(), null, GiftOption.None, shoppingBag = ShoppingBag(isEligible = false, isRequested = false),
                    containsPerfume = false, cartSample = null, isPaypalEnabled = false,
                )
                // The cart starts with no gift, and addGiftMessage answers the same cart with the
                // blank gift option, so that option can only reach the state through that answer.
                // getCartContribution fails throughout.
                val fakes = AccountFakes().apply {
                    bind(fake<Monitor> { _, _ -> DynatraceMonitorAction() })
                    answers["getLoginState"] = MutableStateFlow(LoginState.LOGGED_OUT)
                    answers["getCart"] = Result.success(cart)
                    answers["getCartContribution"] = Result.failure<Any>(IllegalStateException("offline"))
                    answers["addGiftMessage"] = Result.success(cart.copy(giftOption = GiftOption.Blank))
                }
                val viewModel = fakes.build(NativeCartViewModelImpl::class.java)
                // Keeps viewState collected while the test body runs; backgroundScope cancels this
                // collector when runTest ends, so the test does not wait on it.
                backgroundScope.launch { viewModel.viewState.collect {} }
                // Started before selectGiftOption so the first event is not missed.
                val leave = async { viewModel.events.first() }

                viewModel.selectGiftOption(GiftOption.Blank)

                // The gift message page pops on this event; the cart then shows the gift option.
                assertTrue(withTimeout(1_000) { leave.await() })
                // Shows that the cart returned by addGiftMessage replaced the initial one.
                assertEquals(GiftOption.Blank, viewModel.viewState.value.cart?.giftOption)
            }
        } finally {
            Dispatchers.resetMain()
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun aClassicCheckoutPreparesTheOrderThenOpensItsCheckoutPage() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            runTest(UnconfinedTestDispatcher()) {
                val fakes = AccountFakes().apply {
                    bind(fake<Monitor> { _, _ -> DynatraceMonitorAction() })
                    answers["getLoginState"] = MutableStateFlow(LoginState.LOGGED_OUT)
                    // The cart cannot load, so checkout goes through prepareOrder and
                    // getCheckoutUrl alone.
                    answers["getCart"] = Result.failure<Any>(IllegalStateException("offline"))
                    answers["getCartContribution"] = Result.failure<Any>(IllegalStateException("offline"))
                    answers["prepareOrder"] = Result.success(PrepareOrder(containsOutOfStock = false))
                    answers["getCheckoutUrl"] = Result.success("https://lv.example/checkout/c1")
                }
                val viewModel = fakes.build(NativeCartViewModelImpl::class.java)
                // Subscribed before the option is chosen so the URL emission is caught.
                val page = async { viewModel.classicCheckoutUrl.first() }

                viewModel.selectPaymentOption(PaymentOption.ClassicCheckout)

                assertEquals("https://lv.example/checkout/c1", withTimeout(1_000) { page.await() })
                // Filtering the recorded calls keeps their order, which proves the order is
                // prepared before the checkout URL is requested.
                assertEquals(listOf("prepareOrder", "getCheckoutUrl"), fakes.calls.map { it.first }.filter { it == "prepareOrder" || it == "getCheckoutUrl" })
            }
        } finally {
            Dispatchers.resetMain()
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun aPayPalApprovalBeforeTheOrderIsKnownFetchesItSoTheNextOneReturnsToIt() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            // This test calls onPayPalApproved directly and needs no test scope.
            val fakes = AccountFakes().apply {
                bind(fake<Monitor> { _, _ -> DynatraceMonitorAction() })
                answers["getLoginState"] = MutableStateFlow(LoginState.LOGGED_OUT)
                answers["getCart"] = Result.failure<Any>(IllegalStateException("offline"))
                answers["getCartContribution"] = Result.failure<Any>(IllegalStateException("offline"))
                answers["initPayPalExpress"] = Result.success(PayPalExpress("O1", "https://pay.example/checkout?cart=c1"))
            }
            val viewModel = fakes.build(NativeCartViewModelImpl::class.java)
            // Approval is made without running its constructor, and its private data field is then
            // set by reflection to an approval carrying P1 and O1.
            val approval = withoutConstructor<Approval>()
            Approval::class.java.getDeclaredField("internalApprovalData").apply { isAccessible = true }
                .set(approval, ApprovalData("P1", "O1", null, null, null, null, null, null, null))

            // The first approval comes before any PayPal Express order is known and yields an
            // empty string.
            assertEquals("", viewModel.onPayPalApproved(approval))
            // The URL from the initPayPalExpress answer gains token=O1 and PayerID=P1 from the
            // approval, appended with & because that URL already has a query.
            assertEquals("https://pay.example/checkout?cart=c1&token=O1&PayerID=P1", viewModel.onPayPalApproved(approval))
        } finally {
            Dispatchers.resetMain()
        }
    }
}
