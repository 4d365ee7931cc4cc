/*
 * Checks two parts of the order confirmation screen. One builds the view model through
 * AccountFakes with getConfirmationDetails answering a failure, then expects the Error state after
 * exactly one call. Main is set to an unconfined test dispatcher for that check. The other renders
 * the order summary straight from a hand-built confirmation detail and looks for the total before
 * shipping.
 */
package com.lanteren.android.presentation.screen.thankyou

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.authentication.AccountFakes
import com.lanteren.android.presentation.screen.cart.models.CartPriceUiModel
import com.lanteren.android.presentation.screen.orders.models.TimelineUiModel
import com.lanteren.android.presentation.screen.orders.models.ValidationUiModel
import com.lanteren.android.presentation.screen.thankyou.components.ThankYouOrderSummaryContent
import com.lanteren.android.presentation.screen.thankyou.models.CartPriceInfoUiModel
import com.lanteren.android.presentation.screen.thankyou.models.CheckoutConfirmationDetailUiModel
import com.lanteren.android.presentation.screen.thankyou.models.ShippingMethodUiModel
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouAddressUiModel
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouViewState
import com.lanteren.android.start.composeHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ThankYouViewModelImplTest {

    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    /**
     * Holds both the answer map keyed by method name and the log of calls, each entry paired with
     * that name first.
     */
    private val fakes = AccountFakes()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun confirmationThatCannotLoadShowsTheErrorState() {
        fakes.answers["getConfirmationDetails"] = Result.failure<Any>(IllegalStateException("no order"))

        // Constructed from the fakes, so the failure set above is what its load receives.
        val viewModel = fakes.build(ThankYouViewModelImpl::class.java)

        assertEquals(ThankYouViewState.Error, viewModel.viewState.value)
        // Exactly one call: the failed load is made once and ends in the error state.
        assertEquals(1, fakes.calls.count { it.first == "getConfirmationDetails" })
    }

    @Test
    fun theOrderSummaryShowsTheItemsSubtotalBeforeShipping() {
        // One address serves as both delivery and billing.
        val address = ThankYouAddressUiModel("Ana", "Ana Lee", "1 Main St", "+33 1 00 00 00 00", null, "FR")
        // totalAmount 1000 plus shippingAmount 20 gives the 1020 tax-included total; the summary
        // is expected to show the 1000 figure as the items subtotal.
        val detail = CheckoutConfirmationDetailUiModel(
            orderId = "O1", cartId = "C1", email = "ana@example.com",
            shippingMethod = ShippingMethodUiModel("Express", "", 20, null, null),
            deliveryAddress = address, billingAddress = address,
            items = emptyList(), itemsQuantity = 1,
            cartPriceInfo = CartPriceInfoUiModel(
                shippingAmount = CartPriceUiModel(20.0, "€20", "EUR"),
                totalAmount = CartPriceUiModel(1000.0, "€1,000", "EUR"),
                totalTaxIncludedAmount = CartPriceUiModel(1020.0, "€1,020", "EUR"),
                allTaxes = emptyList(),
            ),
            shoppingBag = false, giftMessage = null, paymentMethod = "Card",
            timeline = TimelineUiModel(ValidationUiModel.VALIDATED, emptyList()),
            perfumeSamples = emptyList(), isClickAndCollect = false,
        )

        composeRule.setContent {
            LVAppDalteTiaTheme { ThankYouOrderSummaryContent(Modifier, detail, hideProductInformation = false) }
        }

        // assertExists passes if the text is anywhere in the tree, even off screen.
        composeRule.onNodeWithText("€1,000").assertExists()
    }
}
