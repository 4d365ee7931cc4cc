/*
 * Renders the wardrobing detail screen in the app theme with a chosen view state and callbacks
 * that do nothing, then checks what the UI shows. The compose rule is wrapped by composeHost into
 * the chain that runs each test. One test checks that the look's title is displayed. The other, at
 * a phone's size, switches to the products tab and finds its hint and the product's name.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail

import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingDetailScreen
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingDetailViewState
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingProductUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingUiModel
import com.lanteren.android.start.composeHost
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class WardrobingDetailScreenTest {

    /**
     * Not a rule by itself: composeHost places it in the chain below, and show sets content on it.
     */
    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    /**
     * A look with no products and no sharing; the first test uses it without any product list.
     */
    private val look = WardrobingUiModel("W1", "2025-03-01", "Spring", "Anna", "S1", "", "Paris", true, emptyList(), emptyList(), null)

    /**
     * Every callback ignores its input and does nothing, so a click can change only state held
     * inside the composition, such as the selected tab.
     */
    private fun show(viewState: WardrobingDetailViewState) = composeRule.setContent {
        LVAppDalteTiaTheme {
            WardrobingDetailScreen(
                viewState, SnackbarHostState(), false, {}, {}, {}, {},
                {}, {}, { _, _ -> }, {}, {}, { _, _ -> }, {}, {},
            )
        }
    }

    @Test
    fun aLookLaysOutItsPagerInsideTheList() {
        show(WardrobingDetailViewState(inAppDispatchMock, look))
        // The title can appear in more than one node; onFirst takes the first match before
        // checking it is displayed.
        composeRule.onAllNodesWithText("Spring").onFirst().assertIsDisplayed()
    }

    // A phone's height: the pager, below the header and the tabs, is laid out and turns to the products.
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theProductsTabShowsItsHintAroundTheLikeIconAndTheLooksProducts() {
        // A product named "Bag M1" with sku M1 and an empty interaction id, so it carries no like.
        val bag = WardrobingProductUiModel("Bag M1", SkuIdUiModel("M1"), "", emptyList(), null, "M1", null, emptyList(), type = "", interactionId = "")
        show(WardrobingDetailViewState(inAppDispatchMock, look, listOf(bag)))
        // Clicking the tab label moves the pager to the products page.
        composeRule.onNodeWithText("Ips tab products").performClick()
        // Matched as a substring because the node's text holds more than this prefix.
        composeRule.onNodeWithText("Ips tab product text ", substring = true).assertExists()
        composeRule.onNodeWithText("Bag M1").assertExists()
    }
}
