/*
 * Renders SearchResultCountBar and NoSearchResults together inside LVAppDalteTiaTheme on a
 * Robolectric Compose rule. It checks their texts and the click callback of the filter button.
 * composeHost wraps the Compose rule in the RuleChain that JUnit applies.
 */
package com.lanteren.android.presentation.screen.search

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.plp.components.subcomponents.NoSearchResults
import com.lanteren.android.presentation.screen.plp.components.subcomponents.SearchResultCountBar
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import com.lanteren.android.start.composeHost
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchResultsScreenTest {

    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    @Test
    fun resultsShowTheirCountAndFilterButtonWhileNoResultsNameTheQuery() {
        // Counts onFilterClick calls. One click on the node described "Filters" must bring it to
        // 1.
        var filterClicks = 0
        composeRule.setContent {
            LVAppDalteTiaTheme {
                // A count of 3 and the query "bag" must produce the exact text "3 results for
                // bag".
                SearchResultCountBar(resultCount = 3, searchQuery = "bag", onFilterClick = { filterClicks++ }, showFilterButton = true, hasNotification = false)
                NoSearchResults(searchQuery = "zzz")
            }
        }
        composeRule.onNodeWithText("3 results for bag").assertIsDisplayed()
        composeRule.onNodeWithContentDescription("Filters").performClick()
        assertEquals(1, filterClicks)
        // This is a substring match, so the check passes whatever text surrounds the query "zzz".
        composeRule.onNodeWithText("zzz", substring = true).assertIsDisplayed()
    }
}
