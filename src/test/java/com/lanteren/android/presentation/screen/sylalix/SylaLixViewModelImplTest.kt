/*
 * Tests the engraving view model under Robolectric. A helper builds it from a SavedStateHandle
 * with fakes for analytics, dispatch and feature checks, starts a collector on its view state, and
 * drains the main looper before returning. Each test then calls the page-facing setters and
 * selectors, idles the looper after each batch, and reads three things: the state value, the
 * selected-option flow and the text flow. The last test fills the handle from the extras of the
 * intent the product page builds, so both screens are checked against the same SKU key.
 */
package com.lanteren.android.presentation.screen.sylalix

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.config.CachedAppConfigOrNullUseCase
import com.lanteren.android.domain.usecase.config.DetermineFeatureStatusFromConfigsUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.pdp.PdpDestinations
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.toIntent
import com.lanteren.android.testing.fake
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SylaLixViewModelImplTest {

    /**
     * The default handle holds only the SKU entry, so tests that don't care about navigation still
     * get a currentSku; pass another handle to test how the key is read.
     */
    private fun viewModel(handle: SavedStateHandle = SavedStateHandle(mapOf("KEY_ENGRAVING_SKU" to "Q93000"))): SylaLixViewModelImpl {
        // Every call on the analytics wrapper answers null and nothing is recorded, so tracking
        // done by the view model cannot affect these assertions.
        val wrapper = fake<AnalyticsWrapperRepository> { _, _ -> null }
        // Dispatch lookups always answer frenchDispatch, so sending a hit always finds a dispatch
        // to require.
        val dispatch = RequireUserInAppDispatchUseCase(fake<InAppDispatchRepository> { _, _ -> frenchDispatch })
        // Feature checks are assembled only from fakes that answer null or false; whatever the use
        // cases derive from those empty answers is what the view model sees.
        val features = IsFeatureAvailableUseCase(
            DetermineFeatureStatusFromConfigsUseCase(
                GetUserInAppDispatchOrNullUseCase(fake<InAppDispatchRepository> { _, _ -> null }),
                CachedAppConfigOrNullUseCase(fake<AppConfigRepository> { _, _ -> null }),
                fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null },
            ),
            fake { _, _ -> false }, fake { _, _ -> null },
        )
        return SylaLixViewModelImpl(
            handle,
            AnalyticsTracker(SetUserPropertyUseCase { wrapper }, SendHitUseCase(dispatch, { wrapper })),
            features,
            NotificationBuilder(GetAccessibilityValueUseCase(fake { _, _ -> emptyMap<Any, Boolean>() })),
        ).also {
            // Collects sylaLixViewState as a screen would, before any assertion reads its value.
            it.viewModelScope.launch { it.sylaLixViewState.collect {} }
            // Runs the launched collector and any startup work posted to the main looper before
            // the view model is handed to the test.
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun pageOptionsAndChoicesFillTheEngravingStateAndTheTextKeepsToTheLimit() {
        val viewModel = viewModel()
        // Read from the handle's KEY_ENGRAVING_SKU entry.
        assertEquals("Q93000", viewModel.currentSku)

        // The page sends its fonts (inline spans stripped from the labels), sizes and character limit.
        viewModel.setFontOptions(listOf(SylaLixInformationData("Script<span class=\"x\">new</span>", "script")))
        viewModel.setSizeOptions(listOf(SylaLixInformationData("16 pt", "pt16"), SylaLixInformationData("20 pt", "pt20")))
        viewModel.onTextChanged(TextFieldValue("ABCDEFG"))
        // The limit arrives after the text: with 7 characters typed and a limit of 5, the text
        // flow is cut to the first five, ABCDE, as asserted below.
        viewModel.setCharacterLimit(5)
        // Selecting a size stores its value as selectedSize and also makes SIZE_OPTION the
        // selected option.
        viewModel.selectSizeInformation(SylaLixInformationData("20 pt", "pt20"))
        // The updates are posted to the main looper, so it must be idled before the state is read.
        ShadowLooper.idleMainLooper()

        val state = viewModel.sylaLixViewState.value
        assertEquals(listOf("Script"), state.listOfFont.map { it.label })
        assertEquals(5, state.charLimit)
        assertEquals("pt20", state.selectedSize)
        assertEquals(OptionSelected.SIZE_OPTION, viewModel.getSelectedOptionFlow().value)
        // The value is looked up in the list of the given option: pt20 is the second of the two
        // sizes, giving 1, and it is not among the fonts, giving -1.
        assertEquals(1, viewModel.indexOfOption(OptionSelected.SIZE_OPTION, "pt20"))
        assertEquals(-1, viewModel.indexOfOption(OptionSelected.FONT_OPTION, "pt20"))
        // Lowering the limit trims the text already typed.
        assertEquals("ABCDE", viewModel.getTextFieldValueFlow().value.text)

        // A share request and a list refresh are asked of the page as one bit mask.
        viewModel.updateEngravingState(listOfFont = true, listOfSize = true)
        ShadowLooper.idleMainLooper()
        // Both flags set in one call are combined with or into a single value.
        assertEquals(EvaluateJS.JS_LIST_FONT.jsValue or EvaluateJS.JS_LIST_SIZE.jsValue, viewModel.sylaLixViewState.value.evaluateJS)
        viewModel.onShareRequested()
        ShadowLooper.idleMainLooper()
        // A share request replaces the whole mask with SHARE rather than adding its bit to the
        // list flags.
        assertEquals(EvaluateJS.SHARE.jsValue, viewModel.sylaLixViewState.value.evaluateJS)
    }

    @Test
    fun typedTextAndChosenFontAndSizeAreAskedOfThePage() {
        val viewModel = viewModel()
        // A limit of 10 leaves room for the four letters typed below.
        viewModel.setCharacterLimit(10)
        ShadowLooper.idleMainLooper()

        // The second argument is a pattern string; ROSE fits the limit and comes back unchanged
        // under [^A-Z].
        viewModel.setDesiredText("ROSE", "[^A-Z]")
        ShadowLooper.idleMainLooper()
        assertEquals("ROSE", viewModel.sylaLixViewState.value.desiredText)
        // Each change sets evaluateJS to the single flag for what the page must apply next: the
        // text here, then the font, then the size.
        assertEquals(EvaluateJS.JS_DESIRED_TEXT.jsValue, viewModel.sylaLixViewState.value.evaluateJS)

        viewModel.selectFontInformation(SylaLixInformationData("Script", "script"))
        ShadowLooper.idleMainLooper()
        assertEquals(EvaluateJS.JS_FONT.jsValue, viewModel.sylaLixViewState.value.evaluateJS)

        viewModel.selectSizeInformation(SylaLixInformationData("20 pt", "pt20"))
        ShadowLooper.idleMainLooper()
        assertEquals(EvaluateJS.JS_SIZE.jsValue, viewModel.sylaLixViewState.value.evaluateJS)
    }

    @Test
    fun theProductPageOpensTheEngravingPageOnItsSku() {
        // The activity's SavedStateHandle starts from the extras the product page puts in its intent.
        val extras = PdpDestinations.ToEngravingPage("https://example.com/engraving", SkuIdUiModel("Q93000"), "Ring", "")
            .toIntent(RuntimeEnvironment.getApplication()).extras!!
        // Each extra is copied into the handle, so currentSku reading Q93000 shows the engraving
        // screen finds its SKU under the key the product page writes into its intent.
        assertEquals("Q93000", viewModel(SavedStateHandle(extras.keySet().associateWith { extras.get(it) })).currentSku)
    }
}
