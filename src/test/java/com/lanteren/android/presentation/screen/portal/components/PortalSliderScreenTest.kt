/*
 * Renders the portal slider screen in its loading state and checks that a tap on the close button
 * does not reach its callback. The compose rule is wrapped by composeHost, and the main clock is
 * driven by hand so the test controls how far time has moved before the tap.
 */
package com.lanteren.android.presentation.screen.portal.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.portal.models.PortalViewState
import com.lanteren.android.start.composeHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PortalSliderScreenTest {

    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    // The loader lies over the whole screen, so a tap on the close button behind it reaches nothing.
    @Test
    fun whileLoadingTheLoaderCoversTheScreen() {
        var closed = 0
        // With autoAdvance off, frames and animations move only when advanceTimeBy is called.
        composeRule.mainClock.autoAdvance = false
        composeRule.setContent {
            LVAppDalteTiaTheme {
                PortalSliderScreen(PortalViewState(isLoading = true), SnackbarHostState(), {}, {}, {}, {}, {}, { closed++ })
            }
        }
        // One second passes so the loader has been drawn before the tap.
        composeRule.mainClock.advanceTimeBy(1_000)
        composeRule.onNodeWithContentDescription("CloseAltLabel").performClick()
        // runOnIdle reads the counter after pending UI work has settled. Zero means the last
        // callback, the close action, never ran.
        composeRule.runOnIdle { assertEquals(0, closed) }
    }
}
