package com.lanteren.android.presentation.screen.privacy

import com.lanteren.android.presentation.screen.authentication.AccountFakes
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PrivacyViewModelTest {

    private val fakes = AccountFakes()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theUserAnswersTheUnsetConsentsAndSavesThem() = runTest(UnconfinedTestDispatcher()) {
        fakes.answers["getConsentType"] = PrivacyType.GDPR
        fakes.answers["getConsents"] = listOf(
            Consent.AnalyticsConsent(ConsentValue.UNSET),
            Consent.CustomisationConsent(ConsentValue.GIVEN),
        )
        val viewModel = fakes.build(PrivacyViewModelImpl::class.java)

        val analytics = ConsentUiModel.AnalyticsConsentUiModel(ConsentValueUiModel.UNSET)
        assertEquals(listOf(analytics, ConsentUiModel.CustomisationConsentUiModel(ConsentValueUiModel.GIVEN)), viewModel.viewState.value.consentList)
        // Under GDPR, isConsentRequired holds once no consent is left unset.
        assertFalse(viewModel.isConsentRequired())

        viewModel.submitConsent(analytics, option = false)
        assertTrue(viewModel.isConsentRequired())

        val done = async { viewModel.privacyResult.first() }
        viewModel.saveConsents()
        done.await()
        assertEquals(
            arrayListOf(Consent.AnalyticsConsent(ConsentValue.REFUSED), Consent.CustomisationConsent(ConsentValue.GIVEN)),
            fakes.argsOf("saveConsentList")[0],
        )
    }
}
