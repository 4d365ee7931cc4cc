/*
 * Tests that an L2 catalog entry with a link opens that link and is tracked as a push of its L1.
 * The content is a CatalogNavHost over a catalog of one L1, Women, holding one L2 whose
 * redirection has no L3 categories but a link. A LaunchedEffect navigates to the L2 route once;
 * the test then clicks the entry and checks the two callbacks that recorded it. Analytics runs
 * through a real AnalyticsTracker over a repository fake that answers null, with dispatches from
 * FakeDispatches.
 */
package com.lanteren.android.presentation.screen.catalog

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.contact.ContactUsTracker
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.catalog.components.CatalogNavHost
import com.lanteren.android.presentation.screen.catalog.components.CatalogRoutes
import com.lanteren.android.presentation.screen.catalog.models.CatalogUiModel
import com.lanteren.android.presentation.screen.catalog.models.CatalogViewState
import com.lanteren.android.presentation.screen.catalog.models.CategoryL1UiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL2GroupUiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL2RedirectionUiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL2UiModel
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.start.composeHost
import com.lanteren.android.testing.fake
import com.lanteren.android.testing.unused
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogNavHostTest {

    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    @Test
    fun anL2EntryWithALinkOpensItAndIsTrackedAsAPushOfItsL1() {
        // The link the click should hand to the opening callback unchanged.
        val link = ValmeFenUiModel.Other("https://lv.example/push")
        // No L3 categories and a link, so the entry has no subcategory list of its own.
        val push = CategoryL2UiModel("l2", "Summer push", CategoryL2RedirectionUiModel(emptyList(), link, null), false, null)
        val women = CategoryL1UiModel("women", "Women", AssetUiModel(null, null), null, listOf(CategoryL2GroupUiModel(null, listOf(push))))
        val opened = mutableListOf<ValmeFenUiModel>()
        val pushClicks = mutableListOf<String>()
        composeRule.setContent {
            val navController = rememberNavController()
            val analytics = fake<AnalyticsWrapperRepository> { _, _ -> null }
            val tracker = AnalyticsTracker(SetUserPropertyUseCase { analytics }, SendHitUseCase(RequireUserInAppDispatchUseCase(FakeDispatches()), { analytics }))
            LVAppDalteTiaTheme {
                CompositionLocalProvider(LocalContactUsTracker provides ContactUsTracker(tracker)) {
                // Only the link and push callbacks record anything; all other callbacks are
                // no-ops.
                CatalogNavHost(
                    MainNavigationState(rememberNavController(), true, true) {}, navController,
                    CatalogViewState(CatalogUiModel(AssetUiModel(null, null), listOf(women))), unused(),
                    { _, _ -> }, {}, { _, _, _ -> }, {}, { opened += it }, {}, {}, {}, { _, _ -> }, { _, _, _, _ -> },
                    { _, _ -> }, { _, _, _ -> }, { pushClicks += it }, { _, _, _, _ -> }, {}, { _, _ -> }, { _, _ -> }, {},
                )
                }
            }
            // Runs once after the first composition and opens the Women L2 list by the L1's id.
            LaunchedEffect(Unit) { navController.navigate(CatalogRoutes.L2("women")) }
        }
        composeRule.onNodeWithText("Summer push").performClick()
        // Opened once, with the very link from the entry.
        assertEquals(listOf<ValmeFenUiModel>(link), opened)
        // Tracked with the L1's title, Women, not its id.
        assertEquals(listOf("Women"), pushClicks)
    }
}
