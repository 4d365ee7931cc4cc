/*
 * Compose UI tests for LvLoading under Robolectric with the main clock's auto advance off, so time
 * moves only by advanceTimeBy. The first test sets a 2000 ms duration. The waiting message is
 * absent at 1000 ms and present at 2500 ms, and a back press through the activity's dispatcher
 * calls onBackClick once. The second test turns on enabled and expects the error sheet's title and
 * message after 1000 ms.
 */
package com.lanteren.android.presentation.loading

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import com.lanteren.android.start.composeHost
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LvLoadingTest {

    private val composeRule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    @Test
    fun waitingMessageComesAfterTheDelayAndBackLeavesTheLoader() {
        var backClicks = 0
        // With auto advance off, recomposition and delays wait for the explicit clock steps, which
        // keeps the timing checks exact.
        composeRule.mainClock.autoAdvance = false
        composeRule.setContent {
            LVAppDalteTiaTheme {
                LvLoading(mode = LoadingMode.LightMode, durationMillis = 2_000, onBackClick = { backClicks++ })
            }
        }
        composeRule.mainClock.advanceTimeBy(1_000)
        composeRule.onNodeWithText("Loader waiting message").assertDoesNotExist()

        // The clock now totals 2500 ms, which is past the 2000 ms duration, so the waiting message
        // must be showing.
        composeRule.mainClock.advanceTimeBy(1_500)
        composeRule.onNodeWithText("Loader waiting message").assertExists()

        // The back press goes through the activity's dispatcher, so it reaches the loader's back
        // handler as a real system back would.
        composeRule.runOnUiThread { composeRule.activity.onBackPressedDispatcher.onBackPressed() }
        composeRule.runOnIdle { assertEquals(1, backClicks) }
    }

    @Test
    fun anEnabledLoaderShowsTheErrorSheetWithItsTitleAndMessage() {
        composeRule.mainClock.autoAdvance = false
        composeRule.setContent {
            LVAppDalteTiaTheme {
                LvLoading(mode = LoadingMode.LightMode, enabled = true, onBackClick = {})
            }
        }
        // Only 1000 ms have passed and no duration is given, yet the error sheet is already
        // present.
        composeRule.mainClock.advanceTimeBy(1_000)
        composeRule.onNodeWithText("Loader error message title").assertExists()
        composeRule.onNodeWithText("Loader error message").assertExists()
    }
}
