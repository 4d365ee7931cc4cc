/*
 * Tests the privacy view model built by AccountFakes. There, answers sets return values by method
 * name, and argsOf reads the arguments a method was called with. Two tests run on an unconfined
 * test dispatcher installed as Main. One covers GDPR consents being loaded, answered and saved,
 * and the other a PIPL load whose consent fetch fails. The third test renders PrivacyComposable
 * over the same view model and drives its buttons by test tag.
 */
package com.lanteren.android.presentation.screen.privacy

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.screen.authentication.AccountFakes
import com.lanteren.android.presentation.screen.privacy.components.PrivacyComposable
import com.lanteren.android.start.composeHost
import com.lanteren.android.presentation.screen.privacy.models.ConsentUiModel
import com.lanteren.android.presentation.screen.privacy.models.ConsentValueUiModel
import com.lanteren.foundation.model.domain.model.privacy.Consent
import com.lanteren.foundation.model.domain.model.privacy.ConsentValue
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PrivacyViewModelTest {

    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    private val fakes = AccountFakes()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theUserAnswersTheUnsetConsentsAndSavesThem() = runTest(UnconfinedTestDispatcher()) {
        // Answers are set before build, because the consent list is already in viewState straight
        // after construction.
        fakes.answers["getConsentType"] = PrivacyType.GDPR
        fakes.answers["getConsents"] = listOf(
            Consent.AnalyticsConsent(ConsentValue.UNSET),
            Consent.CustomisationConsent(ConsentValue.GIVEN),
        )
        val viewModel = fakes.build(PrivacyViewModelImpl::class.java)

        val analytics = ConsentUiModel.AnalyticsConsentUiModel(ConsentValueUiModel.UNSET)
        // Each domain consent is mapped to its UI model in the same order and with the same value.
        assertEquals(listOf(analytics, ConsentUiModel.CustomisationConsentUiModel(ConsentValueUiModel.GIVEN)), viewModel.viewState.value.consentList)
        // Under GDPR, isConsentRequired holds once no consent is left unset.
        assertFalse(viewModel.isConsentRequired())

        // option = false turns the analytics consent into REFUSED, as the saved list shows. No
        // consent is left unset after this call.
        viewModel.submitConsent(analytics, option = false)
        assertTrue(viewModel.isConsentRequired())

        // first() subscribes before saveConsents runs, so the single privacy result it emits is
        // not missed. The unconfined dispatcher starts the async block at once.
        val done = async { viewModel.privacyResult.first() }
        viewModel.saveConsents()
        done.await()
        // The saved list keeps the loaded order, and only the consent the user answered has
        // changed.
        assertEquals(
            arrayListOf(Consent.AnalyticsConsent(ConsentValue.REFUSED), Consent.CustomisationConsent(ConsentValue.GIVEN)),
            fakes.argsOf("saveConsentList")[0],
        )
    }

    @Test
    fun aPiplUserWhoseCrossBorderAgreementCannotBeReadStillGetsTheScreenOutOfLoading() = runTest(UnconfinedTestDispatcher()) {
        fakes.answers["getConsentType"] = PrivacyType.PIPL
        // The consent fetch fails, so the PIPL path has no cross-border agreement to read.
        fakes.answers["fetchConsents"] = Result.failure<Boolean>(IllegalStateException("offline"))
        val viewModel = fakes.build(PrivacyViewModelImpl::class.java)

        // Loading still ends, and the agreement is treated as not accepted.
        assertFalse(viewModel.viewState.value.isLoading)
        assertFalse(viewModel.viewState.value.isPiplCbdtAccepted)
    }

    @Test
    fun aTapOnAConsentSwitchMovesItAndSavesTheChoice() {
        fakes.answers["getConsentType"] = PrivacyType.GDPR
        fakes.answers["getConsents"] = listOf(Consent.AnalyticsConsent(ConsentValue.REFUSED))
        val viewModel = fakes.build(PrivacyViewModelImpl::class.java)
        composeRule.setContent {
            LVAppDalteTiaTheme { PrivacyComposable(viewModel, false, false, rememberLVModalBottomSheetState(), {}, {}, {}) }
        }

        // The first tap selects the preference button, shown by its _selected tag. Accept then
        // saves the switched consent, which goes from REFUSED to GIVEN.
        composeRule.onNodeWithTag("cbdtSettings_preference_button").performClick()
        composeRule.onNodeWithTag("cbdtSettings_preference_button_selected").assertExists()
        composeRule.onNodeWithTag("cbdtSettings_accept_button").performClick()
        // waitForIdle lets the save started by the accept tap finish before its arguments are
        // read.
        composeRule.waitForIdle()
        assertEquals(arrayListOf(Consent.AnalyticsConsent(ConsentValue.GIVEN)), fakes.argsOf("saveConsentList")[0])
    }
}
