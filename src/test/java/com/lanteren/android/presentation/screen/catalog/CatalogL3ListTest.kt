/*
 * Tests the catalog tab's L3 product list inside PSPActivity, with LVApplication as the
 * application and a local server whose base URL is handed to StartApp. Each test launches the
 * activity, replaces its content with a CatalogNavHost, navigates once to the L3 route and waits
 * until a product name appears. It then checks what reached the callback of interest: the L3 entry
 * report, or a swipe over the row of L3 categories. The quick-access view model is a proxy fake
 * shared by both tests, and a companion method installs AndroidKeyStoreStandIn before any test
 * runs.
 */
package com.lanteren.android.presentation.screen.catalog

import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.contact.ContactUsTracker
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.catalog.components.CatalogNavHost
import com.lanteren.android.presentation.screen.catalog.components.CatalogRoutes
import com.lanteren.android.presentation.screen.catalog.models.CatalogUiModel
import com.lanteren.android.presentation.screen.catalog.models.CatalogViewState
import com.lanteren.android.presentation.screen.catalog.models.CategoryL1UiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL2GroupUiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL2RedirectionUiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL2UiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.plp.activities.PSPActivity
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import com.lanteren.android.start.composeHost
import com.lanteren.android.testing.fake
import com.lanteren.standin.StandInServer
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The catalog tab's L3 destination, hosted by a screen of the app (its view models come from Hilt) against the app's servers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class CatalogL3ListTest {

    /**
     * Empty because the content comes from the activity launched through ActivityScenario, not
     * from the rule.
     */
    private val composeRule = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    private val quickAccessState = MutableStateFlow(QuickAccessFiltersViewState(shouldHandleNavBar = false))
    /**
     * Answers getViewState with the shared flow. equals compares by identity and hashCode returns
     * 0, since a proxy cannot answer an Int with null. Every other method returns null.
     */
    private val quickAccess: QuickAccessFiltersViewModel = fake { name, args ->
        when (name) {
            "getViewState" -> quickAccessState
            "equals" -> args!![0] === quickAccess
            "hashCode" -> 0
            else -> null
        }
    }

    @Test
    fun anL3EntryShowsItsListAndIsReportedOnce() {
        // Each test starts its own server and hands its base URL to StartApp before the activity
        // is launched.
        val server = StandInServer().start(0)
        StartApp.started(server.baseUrl)
        // The executor drops every task it is given, so the SDK's background work never runs.
        FacebookSdk.setExecutor {}
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val reported = mutableListOf<List<String>>()

        // The activity comes from the app's own setup; onActivity runs on its main thread, where
        // setContent replaces the screen.
        val scenario = ActivityScenario.launch(PSPActivity::class.java)
        scenario.onActivity {
            it.setContent {
                val navController = rememberNavController()
                val analytics = fake<AnalyticsWrapperRepository> { _, _ -> null }
                // Analytics calls all return null, and the dispatch comes from FakeDispatches.
                val tracker = AnalyticsTracker(SetUserPropertyUseCase { analytics }, SendHitUseCase(RequireUserInAppDispatchUseCase(FakeDispatches()), { analytics }))
                LVAppDalteTiaTheme {
                    CompositionLocalProvider(LocalContactUsTracker provides ContactUsTracker(tracker)) {
                        // Only the callback that reports an L3 entry records anything; all other
                        // callbacks are no-ops.
                        CatalogNavHost(
                            MainNavigationState(rememberNavController(), true, true) {}, navController, CatalogViewState(), quickAccess,
                            { _, _ -> }, {}, { _, _, _ -> }, {}, {}, {}, {}, {}, { _, _ -> },
                            { l2Id, title, l3Id, l1Id -> reported += listOf(l2Id, title, l3Id, l1Id) },
                            { _, _ -> }, { _, _, _ -> }, {}, { _, _, _, _ -> }, {}, { _, _ -> }, { _, _ -> }, {},
                        )
                    }
                }
                // LaunchedEffect(Unit) runs once after the first composition, so the navigation
                // happens exactly once.
                LaunchedEffect(Unit) { navController.navigate(CatalogRoutes.L3Plp("bags", "handbags", "handbags", "Handbags")) }
            }
        }
        // Waits up to 10 seconds for a product of the handbags list to be shown.
        composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText("Canvas Tote").fetchSemanticsNodes().isNotEmpty() }

        // The route was given bags, handbags, handbags, Handbags; the callback receives handbags,
        // Handbags, handbags, bags as (l2Id, title, l3Id, l1Id). A single entry shows the list was
        // reported once despite recompositions.
        assertEquals(listOf(listOf("handbags", "Handbags", "handbags", "bags")), reported)
        scenario.close()
        server.stop()
    }

    @Test
    fun swipingAnL3EntrysCategoriesIsReportedWithItsL2() {
        val server = StandInServer().start(0)
        StartApp.started(server.baseUrl)
        FacebookSdk.setExecutor {}
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Twelve L3 categories under handbags give the row items to scroll over.
        val l3List = (1..12).map { CategoryL3UiModel("l3-$it", "Category $it", null, "handbags") }
        // The L2 id matches the route's second argument, so the opened L3 entry finds this L2 in
        // the catalog state.
        val handbags = CategoryL2UiModel("handbags", "Handbags", CategoryL2RedirectionUiModel(l3List, null, "handbags"), false, null)
        val bags = CategoryL1UiModel("bags", "Bags", AssetUiModel(null, null), null, listOf(CategoryL2GroupUiModel(null, listOf(handbags))))
        val swipes = mutableListOf<Pair<String, Int>>()

        val scenario = ActivityScenario.launch(PSPActivity::class.java)
        scenario.onActivity {
            it.setContent {
                val navController = rememberNavController()
                val analytics = fake<AnalyticsWrapperRepository> { _, _ -> null }
                val tracker = AnalyticsTracker(SetUserPropertyUseCase { analytics }, SendHitUseCase(RequireUserInAppDispatchUseCase(FakeDispatches()), { analytics }))
                LVAppDalteTiaTheme {
                    CompositionLocalProvider(LocalContactUsTracker provides ContactUsTracker(tracker)) {
                        CatalogNavHost(
                            MainNavigationState(rememberNavController(), true, true) {}, navController,
                            CatalogViewState(CatalogUiModel(AssetUiModel(null, null), listOf(bags))), quickAccess,
                            { _, _ -> }, {}, { _, _, _ -> }, {}, {}, {}, {}, {}, { _, _ -> }, { _, _, _, _ -> },
                            { _, _ -> }, { _, _, _ -> }, {}, { _, _, _, _ -> }, {}, { _, _ -> },
                            { l2Name, percentage -> swipes += l2Name to percentage }, {},
                        )
                    }
                }
                LaunchedEffect(Unit) { navController.navigate(CatalogRoutes.L3Plp("bags", "handbags", "handbags", "Handbags")) }
            }
        }
        composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText("Canvas Tote").fetchSemanticsNodes().isNotEmpty() }
        // The row of L3 categories is the one horizontal scroller holding them.
        composeRule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange) and hasAnyDescendant(hasText("Category 1")))
            .performTouchInput { swipeLeft() }
        // Lets the swipe settle and its callbacks run before the list is read.
        composeRule.waitForIdle()

        // The first report after the swipe names the L2 and a percentage of 25.
        assertEquals("Handbags" to 25, swipes.firstOrNull())
        scenario.close()
        server.stop()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
