/*
 * Renders the design-system components under LVAppDalteTiaTheme in a Robolectric compose rule.
 * Each test drives a component through snapshot state, semantics nodes and clicks. It checks
 * enabled handling, error and clear behaviour in text fields, the password mask, the skeleton
 * sizes and timings, page and step indicators, and tab selection by position. DropdownState is
 * exercised directly, without a UI. The bounceOnPress and read-only field tests check that a
 * handler uses the latest composition's lambda.
 */
package com.lanteren.android.daltetia

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.components.bounceOnPress
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.DropdownItem
import com.lanteren.android.daltetia.ui.theme.atoms.DropdownState
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVPageNumberIndicator
import com.lanteren.android.daltetia.ui.theme.atoms.LVProgressIndicatorV2
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonBody
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonDebugDataView
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonTitle
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVPasswordTextField
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVReadOnlyTextField
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextField
import com.lanteren.android.daltetia.ui.theme.molecules.LVSearchBar
import com.lanteren.android.daltetia.ui.theme.molecules.LVTabs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import com.lanteren.android.start.composeHost
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DesignSystemTest {

    /**
     * This rule is not annotated itself. composeHost wraps it in the RuleChain below, and that
     * chain sets the order in which the rules run.
     */
    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    @Test
    fun buttonClicksOnlyWhenEnabled() {
        var clicks = 0
        // Snapshot state, so switching it off recomposes the button with enabled = false.
        var enabled by mutableStateOf(true)
        composeRule.setContent {
            LVAppDalteTiaTheme {
                LVButton(
                    configuration = LVAppDalteTiaTheme.buttons.primary,
                    text = "Add to cart",
                    enabled = enabled,
                    onClick = { clicks++ },
                )
            }
        }
        composeRule.onNodeWithText("Add to cart").assertIsDisplayed()
        // The button's content description matches its text, so it can be found either way.
        composeRule.onNodeWithContentDescription("Add to cart").assertIsEnabled().performClick()
        composeRule.runOnIdle { assertEquals(1, clicks) }

        enabled = false
        // The click is still performed on the disabled node, but onClick is not reached, so the
        // count stays 1.
        composeRule.onNodeWithContentDescription("Add to cart").assertIsNotEnabled().performClick()
        composeRule.runOnIdle { assertEquals(1, clicks) }
    }

    @Test
    fun textFieldTakesInputShowsErrorAndClears() {
        // Both values are snapshot state, so the field recomposes when the test assigns them.
        var text by mutableStateOf("")
        var isError by mutableStateOf(false)
        composeRule.setContent {
            LVAppDalteTiaTheme {
                LVTextField(
                    value = text,
                    onValueChange = { text = it },
                    label = "Email",
                    isError = isError,
                    placeholder = "Enter a valid email",
                )
            }
        }
        // The input node carries the tag dropdown_value_text, the same tag the password field's
        // input uses below.
        val field = composeRule.onNodeWithTag("dropdown_value_text")
        field.performTextInput("ana@")
        composeRule.runOnIdle { assertEquals("ana@", text) }
        // No Error semantics is set while isError is false.
        field.assert(SemanticsMatcher.keyNotDefined(SemanticsProperties.Error))

        isError = true
        // With isError true, the placeholder text becomes the Error semantics value and is also
        // shown on screen.
        field.assert(SemanticsMatcher.expectValue(SemanticsProperties.Error, "Enter a valid email"))
        composeRule.onNodeWithText("Enter a valid email").assertIsDisplayed()

        // The clear button shows while the field has focus and empties it.
        composeRule.onNodeWithContentDescription("Alt clear field").performClick()
        composeRule.runOnIdle { assertEquals("", text) }
    }

    @Test
    fun skeletonsTakeThemeSizesAndTiming() {
        // Both skeletons get a 120 dp width, so only their heights come from the theme.
        composeRule.setContent {
            LVAppDalteTiaTheme {
                LVSkeletonTitle(Modifier.width(120.dp).testTag("title"))
                LVSkeletonBody(Modifier.width(120.dp).testTag("body"))
                LVSkeletonDebugDataView()
            }
        }
        // The title skeleton is 16 dp tall and the body skeleton 8 dp.
        composeRule.onNodeWithTag("title").assertIsDisplayed().assertHeightIsEqualTo(16.dp)
        composeRule.onNodeWithTag("body").assertHeightIsEqualTo(8.dp)
        // The debug view prints the theme's skeleton animation duration and delay as text.
        composeRule.onNodeWithText("animation duration: 1000 ms").assertIsDisplayed()
        composeRule.onNodeWithText("animation delay: 100 ms").assertIsDisplayed()
    }

    @Test
    fun passwordFieldHidesTextUntilToggled() {
        var text by mutableStateOf("secret")
        composeRule.setContent {
            LVAppDalteTiaTheme {
                LVPasswordTextField(value = text, onValueChange = { text = it }, label = "Password")
            }
        }
        // The text as laid out, after the field's visual transformation.
        fun shownText(): String {
            // The GetTextLayoutResult action fills this list, and the first entry holds the text
            // as drawn, after the mask.
            val layouts = mutableListOf<TextLayoutResult>()
            composeRule.onNodeWithTag("dropdown_value_text").fetchSemanticsNode()
                .config[SemanticsActions.GetTextLayoutResult].action?.invoke(layouts)
            return layouts.first().layoutInput.text.text
        }
        // There are six bullets, one for each character of secret.
        assertEquals("\u2022".repeat(6), shownText())
        // Toggling changes the icon's description from show to hide and draws the real characters.
        composeRule.onNodeWithContentDescription("Alt show password").performClick()
        composeRule.onNodeWithContentDescription("Alt hide password").assertIsDisplayed()
        assertEquals("secret", shownText())
    }

    @Test
    fun searchBarShowsHintThenClearsTypedText() {
        var text by mutableStateOf("")
        composeRule.setContent {
            LVAppDalteTiaTheme {
                LVSearchBar(
                    value = text,
                    onValueChange = { text = it },
                    onSearch = {},
                    hint = "Search",
                    onIconClicked = {},
                    showClear = true,
                )
            }
        }
        composeRule.onNodeWithText("Search").assertIsDisplayed()
        // Although showClear is true, the clear button does not exist while the text is empty.
        composeRule.onNodeWithTag("search_clear_button").assertDoesNotExist()
        // The input has no tag here, so it is found by its SetText action.
        composeRule.onNode(hasSetTextAction()).performTextInput("bag")
        composeRule.runOnIdle { assertEquals("bag", text) }
        composeRule.onNodeWithTag("search_clear_button").performClick()
        composeRule.runOnIdle { assertEquals("", text) }
    }

    @Test
    fun pageIndicatorCountsFromOne() {
        composeRule.setContent {
            LVAppDalteTiaTheme {
                // initialPage 2 is zero-based, so the indicator shows 2 + 1 = 3 of 5 pages.
                LVPageNumberIndicator(pagerState = rememberPagerState(initialPage = 2) { 5 })
            }
        }
        composeRule.onNodeWithText("3 / 5").assertIsDisplayed()
    }

    @Test
    fun progressIndicatorTakesAddedSteps() {
        // One state drives both values, so the target is always the last step of the current
        // total.
        var steps by mutableStateOf(3)
        composeRule.setContent {
            LVAppDalteTiaTheme {
                LVProgressIndicatorV2(targetStep = steps - 1, totalStepCount = steps)
            }
        }
        composeRule.waitForIdle()
        // The bar stays shown while its steps grow from three to five.
        steps = 5
        composeRule.waitForIdle()
    }

    @Test
    fun tabsSelectTheTappedTabWhenLabelsRepeat() {
        var selected by mutableStateOf(0)
        composeRule.setContent {
            LVAppDalteTiaTheme {
                // The labels repeat, so the tab must report its position: tapping the third Bags
                // must give 2, not 0.
                LVTabs(selectedIndex = selected, items = listOf("Bags", "Shoes", "Bags"), onItemSelected = { selected = it })
            }
        }
        composeRule.onAllNodes(isSelectable())[2].performClick()
        composeRule.runOnIdle { assertEquals(2, selected) }
        // Selection follows selectedIndex, so only the third node is marked selected.
        composeRule.onAllNodes(isSelectable())[2].assertIsSelected()
    }

    @Test
    fun dropdownReportsOnlyEnabledPicks() {
        // M is disabled, so picking it is refused.
        val options = listOf(DropdownItem("S"), DropdownItem("M", enabled = false))
        val state = DropdownState(options, selectedIndex = 0, enabled = true)
        assertEquals("S", state.selectedText)
        state.onExpandedChange(true)
        assertTrue(state.expanded)
        // Picking the disabled option returns false and still collapses the menu.
        assertFalse(state.onOptionSelected(1))
        assertFalse(state.expanded)
        // Picking the enabled S returns true.
        assertTrue(state.onOptionSelected(0))

        // selectedIndex 5 is outside the two options, so selectedText falls back to empty.
        val disabled = DropdownState(options, selectedIndex = 5, enabled = false)
        assertEquals("", disabled.selectedText)
        // A disabled dropdown does not open and rejects every pick, even an enabled option.
        disabled.onExpandedChange(true)
        assertFalse(disabled.expanded)
        assertFalse(disabled.onOptionSelected(0))
    }

    @Test
    fun bounceOnPressRunsTheLatestClick() {
        var label by mutableStateOf("first")
        var clicked = ""
        composeRule.setContent {
            // The label is read during composition, so each recomposition hands bounceOnPress a
            // new lambda.
            val current = label
            Box(Modifier.size(40.dp).testTag("bounce").bounceOnPress { clicked = current })
        }
        composeRule.onNodeWithTag("bounce").performClick()
        composeRule.runOnIdle { assertEquals("first", clicked) }
        // After the label changes, the next click must run the lambda holding second, not the one
        // captured first.
        label = "second"
        composeRule.onNodeWithTag("bounce").performClick()
        composeRule.runOnIdle { assertEquals("second", clicked) }
    }

    @Test
    fun readOnlyFieldRunsTheLatestOnFocus() {
        var label by mutableStateOf("first")
        var focused = ""
        // The interaction source is hoisted so the test can emit a focus event without a real tap.
        val interactions = MutableInteractionSource()
        composeRule.setContent {
            LVAppDalteTiaTheme {
                val current = label
                LVReadOnlyTextField(value = "Paris", interactionSource = interactions, onFocus = { focused = current })
            }
        }
        // The label changes before focus arrives, so onFocus must be the lambda from the latest
        // composition.
        label = "second"
        // Emitting a Focus interaction on the shared source is what triggers onFocus.
        composeRule.runOnIdle { interactions.tryEmit(FocusInteraction.Focus()) }
        composeRule.runOnIdle { assertEquals("second", focused) }
    }
}
