/*
 * Renders DistantRepairFormComponent with a fixed view state, in which step one is in edit mode
 * with email chosen, inside a 100 dp box. The test checks that pressing the initiate card's next
 * button brings the contact-information title on screen. Every callback passed in is a no-op and
 * the view state never changes. The title's appearance therefore comes from the component's own
 * behaviour, not from a new state.
 */
package com.lanteren.android.presentation.screen.cyletra

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormComponent
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState
import com.lanteren.android.presentation.screen.cyletra.models.FormStateUIModel
import com.lanteren.android.presentation.screen.cyletra.models.Step1StateUIModel
import com.lanteren.android.start.composeHost
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DistantRepairFormComponentTest {

    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    @Test
    fun nextOnTheInitiateCardBringsTheContactCardToTheTop() {
        val viewState = DistantRepairFormViewState(
            inAppDispatch = frenchDispatch,
            formStateUIModel = FormStateUIModel(step1Initiate = StepState.EDIT),
            step1StateUIModel = Step1StateUIModel(contactMethod = DistantRepairContactMethod.EMAIL),
        )
        composeRule.setContent {
            LVAppDalteTiaTheme {
                // A short form, so the initiate card alone fills it.
                Box(Modifier.height(100.dp)) {
                    // The coroutine scope is taken from the composition, and all fourteen
                    // callbacks ignore their input.
                    DistantRepairFormComponent(viewState, rememberCoroutineScope(), {}, {}, {}, {}, { _, _, _ -> }, {}, {}, {}, {}, {}, {}, {})
                }
            }
        }
        // The 100 dp box is filled by the first card, so the list is scrolled until the next
        // button is reachable. hasScrollToIndexAction matches the node that can scroll by index.
        composeRule.onNode(hasScrollToIndexAction()).performScrollToNode(hasTestTag("careservicesForm_next_button"))
        composeRule.onNodeWithTag("careservicesForm_next_button").performClick()
        // assertIsDisplayed passes only if the title lies within the visible bounds after the
        // click.
        composeRule.onNodeWithTag("careservicesForm_contactInformationTitle_text").assertIsDisplayed()
    }
}
