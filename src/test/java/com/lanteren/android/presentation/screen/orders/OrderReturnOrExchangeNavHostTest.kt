/*
 * Renders the return-or-exchange navigation host against a faked view model and checks which step
 * it opens on. The fake answers members by name. The host therefore reads a view state with an
 * empty reason list and no items, has no bottom sheet, and gets a channel that never emits. The
 * test then looks for the reason step's header text.
 */
package com.lanteren.android.presentation.screen.orders

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeNavHost
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeBottomSheet
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeFeatureFlags
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState
import com.lanteren.android.presentation.screen.orders.models.ReasonsResponseUiModel
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel
import com.lanteren.android.start.composeHost
import com.lanteren.android.testing.fake
import com.lanteren.android.testing.withoutConstructor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderReturnOrExchangeNavHostTest {

    /**
     * The compose rule is not annotated as a rule itself. It takes part only through the chain
     * built below, so that chain sets its order among the other rules.
     */
    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    @Test
    fun theFlowOpensOnTheReasonStep() {
        val viewState = MutableStateFlow(
            OrderReturnOrExchangeViewState(
                inAppDispatch = withoutConstructor(), reasons = ReasonsResponseUiModel.Result(emptyList()),
                returnableItems = emptyList(), selectedItems = emptyList(),
                featureFlags = OrderReturnOrExchangeFeatureFlags(false, true, false, true),
            )
        )
        // Null means no bottom sheet is open when the host first composes.
        val bottomSheet = MutableStateFlow<OrderReturnOrExchangeBottomSheet?>(null)
        // Property reads reach the fake under their JVM getter names, hence the get prefixes.
        // Every other member answers null.
        val viewModel = fake<OrderReturnOrExchangeViewModel> { name, _ ->
            when (name) {
                "getViewState" -> viewState
                "getBottomSheet" -> bottomSheet
                "getShippingGroupNotFoundError" -> Channel<Unit>()
                else -> null
            }
        }
        // The three trailing lambdas are empty, as this test triggers none of them.
        composeRule.setContent { LVAppDalteTiaTheme { OrderReturnOrExchangeNavHost(viewModel, {}, {}, {}) } }
        composeRule.onNodeWithText("Return select reason header").assertIsDisplayed()
    }
}
