/*
 * Renders the search-results screen and its store-mode variant in a real activity under
 * Robolectric with the app's application class. It checks the no-result content of an empty search
 * and the filters button in the catalog header. The rule chain marks the application initialized
 * before composeHost starts the activity, and a class-level hook installs the key store once
 * before any test. Each test sets content inside the app theme and passes no-op lambdas for every
 * callback it does not check. Paging data whose three load states are all NotLoading(true) gives a
 * finished list that does not load further.
 */
package com.lanteren.android.presentation.screen.plp

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.paging.LoadState.NotLoading
import androidx.paging.LoadStates
import androidx.paging.PagingData
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState
import com.lanteren.android.presentation.screen.plp.components.screens.PSPScreen
import com.lanteren.android.presentation.screen.plp.components.screens.PSPStoreModeScreen
import com.lanteren.android.presentation.screen.plp.components.screens.PSPStyle
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel.ProductUiModel.SkuDataUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPStoreModeViewState
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.composeHost
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The search results screen as its route draws it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class PSPScreenTest {

    /**
     * This is not a rule on its own: it runs only through the chain below, so the chain fixes when
     * it runs relative to the initialization step.
     */
    private val composeRule = createAndroidComposeRule<ComponentActivity>()

    // The host starts as a screen after the app's start, which the app lets through once marked done.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        // Runs before composeHost, so the application is already marked initialized when the host
        // activity starts.
        override fun before() = (RuntimeEnvironment.getApplication() as LVApplication).markAppInitialized()
    }).around(composeHost(composeRule))

    @Test
    fun aSearchThatFoundNothingShowsTheNoResultContentForItsQuery() {
        // An empty PagingData whose refresh, prepend and append have all ended gives a list with
        // no items that is not loading, which is the no-result case this test renders.
        val nothingFound = PLPViewState(items = flowOf(PagingData.empty(LoadStates(NotLoading(true), NotLoading(true), NotLoading(true)))))
        composeRule.activity.setContent {
            LVAppDalteTiaTheme {
                // The query in PSPViewState appears at the end of the expected title text.
                PSPScreen(
                    nothingFound, PSPViewState("xyzzy", 0), null, PLPFiltersViewState(),
                    QuickAccessFiltersViewState(shouldHandleNavBar = false), emptyFlow(), PSPStyle.SEARCH,
                    {}, { _, _ -> }, {}, {}, {}, {}, {}, { _, _, _, _, _ -> }, {}, {}, { _, _ -> }, {}, {}, {}, {}, {}, { _, _ -> },
                    {}, {}, {}, {}, {}, {}, {},
                )
            }
        }

        // Paging items are collected asynchronously, so the test polls for up to 5,000 ms.
        // Fetching all matching nodes returns an empty list while the text is absent, where a
        // single-node lookup would fail at once.
        composeRule.waitUntil(5_000) { composeRule.onAllNodesWithText("Search product no result title xyzzy").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theStoreModeCatalogHeaderOpensTheFiltersOfTheFoundProducts() {
        // Counts calls to the filter-opening callback passed to the screen.
        var filterOpenings = 0
        // A single product with SKU B1 and mostly empty fields, so the catalog has something to
        // show.
        val product = PLPItemUiModel.ProductUiModel(
            mutableStateOf(SkuDataUiModel(SkuIdUiModel("B1"), null, "Tote", AssetUiModel(null, null), emptyList(), 0, null, false, false, false)),
            colorList = emptyList(), price = null, commercialTags = emptyList(), isVATIncluded = false,
        )
        composeRule.activity.setContent {
            LVAppDalteTiaTheme {
                // showFilters = true makes the header offer the filters button. The lambda that
                // increments filterOpenings is the one that button should call.
                PSPStoreModeScreen(
                    PLPViewState(items = flowOf(PagingData.from(listOf<PLPItemUiModel>(product), LoadStates(NotLoading(true), NotLoading(true), NotLoading(true))))), PSPViewState("tote", 1), PLPStoreModeViewState(),
                    null, PLPFiltersViewState(showFilters = true), PSPStyle.CATALOG, emptyFlow(),
                    {}, { _, _ -> }, {}, {}, {}, {}, {}, { filterOpenings++ }, { _, _, _, _, _ -> }, {}, {}, { _, _ -> }, {}, {},
                )
            }
        }

        // The header appears only after the paging data is collected, so the test waits for the
        // button before clicking it.
        composeRule.waitUntil(5_000) { composeRule.onAllNodesWithContentDescription("Filters").fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNodeWithContentDescription("Filters").performClick()
        // One click gives exactly one call, which shows the button is wired to that callback and
        // no other.
        assertEquals(1, filterOpenings)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
