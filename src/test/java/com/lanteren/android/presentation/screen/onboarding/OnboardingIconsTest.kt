/*
 * Checks that on the onboarding icon step, picking another icon and pressing the end button opens
 * a confirmation instead of finishing onboarding. The composable is rendered in the app theme
 * through a compose rule wrapped by composeHost, with the current launcher icon reported as
 * CLASSIC.
 */
package com.lanteren.android.presentation.screen.onboarding

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.model.onboarding.IconLauncherType
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingIcons
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingViewState
import com.lanteren.android.start.composeHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class OnboardingIconsTest {

    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    // A phone's height, so the icons and the continue button are all on screen.
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anotherIconPickedAsksToConfirmItInsteadOfFinishing() {
        var finished = 0
        composeRule.setContent {
            LVAppDalteTiaTheme {
                // Only the last lambda counts calls, into finished; the other callbacks do
                // nothing.
                OnboardingIcons(OnboardingViewState(), { IconLauncherType.CLASSIC }, {}, {}, {}, {}, { finished++ })
            }
        }
        composeRule.onAllNodesWithTag("onboardingCustomIcon_icon_button")[1].performClick()
        composeRule.onNodeWithText("Onboarding end cta").performClick()

        composeRule.onNodeWithText("Onboarding icon confirmation title").assertExists()
        // finished staying at 0 shows the end button did not complete the step while the
        // confirmation is open.
        assertEquals(0, finished)
    }
}
