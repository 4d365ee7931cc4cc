/*
 * Tests the certificate list view model, the add-certificate view model under a Chinese dispatch,
 * and certificate composables rendered through a compose rule chained by composeHost. viewModel
 * builds the list view model over a proxy repository that returns two fixed certificates and the
 * detail URL it is given. The profile is Ana Diaz unless a profile result is passed in. The shared
 * contactUs fake counts refreshContactUs calls, which lets one test check refreshes on start and
 * on resume. The compose tests find nodes by their displayed text and drive them by clicks or
 * semantics actions.
 */
package com.lanteren.android.presentation.screen.certificates

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import androidx.compose.runtime.CompositionLocalProvider
import com.lanteren.android.presentation.contact.ContactUsTracker
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateComposable
import com.lanteren.android.presentation.screen.certificates.components.nfc.CertificateNfcScanComposable
import com.lanteren.android.presentation.screen.certificates.nfc.CertificateNfcScanViewModelImpl
import com.lanteren.android.presentation.screen.certificates.nfc.NfcManager
import com.lanteren.android.start.composeHost
import com.lanteren.android.testing.withoutConstructor
import kotlinx.coroutines.flow.flowOf
import org.junit.Rule
import org.junit.rules.RuleChain
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.CertificateRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.certificate.GetCertificateDetailUrlUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.legacy.violation.domain.usecase.certificate.GetCertificateListUseCase
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateRubyUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateViewState
import com.lanteren.android.testing.fake
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.certificate.Certificate
import com.lanteren.foundation.model.domain.model.certificate.CertificateDiamond
import com.lanteren.foundation.model.domain.model.certificate.CertificateDiamondStone
import com.lanteren.foundation.model.domain.model.certificate.CertificateRuby
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.profile.Profile
import kotlinx.coroutines.async
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.lanteren.android.presentation.screen.certificates.components.transfer.TransferCertificateConfirmationScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.domain.usecase.certificate.AddCertificateChinaConsentUseCase
import com.lanteren.android.presentation.screen.certificates.diamonds.add.AddCertificateViewModelImpl
import com.lanteren.foundation.model.domain.model.dispatch.locale.DispatchLocale
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CertificateViewModelTest {

    /**
     * Not annotated as a rule itself: it reaches JUnit through the chain from composeHost, which
     * sets its order among the other rules.
     */
    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    /** The contact-us part of the screens: no contact options; each refresh is counted. */
    private var contactUsRefreshes = 0
    /**
     * getContactUsUiModel emits a single null; every other member except refreshContactUs answers
     * null.
     */
    private val contactUs = fake<ContactUsDelegate> { name, _ ->
        when (name) {
            "getContactUsUiModel" -> flowOf(null)
            "refreshContactUs" -> { contactUsRefreshes++; Unit }
            else -> null
        }
    }

    /**
     * Sets lvStoreLang by reflection; renaming that field makes getDeclaredField throw
     * NoSuchFieldException when the class is set up.
     */
    private val config: AppConfig = appConfigWith().also {
        AppConfig::class.java.getDeclaredField("lvStoreLang").apply { isAccessible = true }.set(it, "fr_FR")
    }

    /**
     * The diamond has one stone: "S1" appears in its row label, and "STONE-1" is what a click on
     * that row hands on. The ruby's sylaLixIdentifier, "SL-9", becomes its UI engraving
     * identifier.
     */
    private val certificates: List<Certificate> = listOf(
        CertificateDiamond(identifier = "D1", sku = SkuId("Q1"), productName = "Ring", detailId = "DET1", stoneList = listOf(CertificateDiamondStone("S1", "STONE-1"))),
        CertificateRuby(identifier = "R1", sku = SkuId("Q2"), productName = "Pendant", sylaLixIdentifier = "SL-9"),
    )

    /**
     * The dispatch, analytics and tracker are shared by every view model and screen in this class.
     */
    private val dispatch = RequireUserInAppDispatchUseCase(FakeDispatches())
    private val analytics = fake<AnalyticsWrapperRepository> { _, _ -> null }
    private val tracker = AnalyticsTracker(SetUserPropertyUseCase { analytics }, SendHitUseCase(dispatch, { analytics }))

    /**
     * A null profileResult means the profile loads as Ana Diaz; pass a failure to test the error
     * path.
     */
    private fun viewModel(detailUrl: String, profileResult: Result<Profile>? = null): CertificateViewModelImpl {
        // The same configs feed both the feature availability and RequireCachedAppConfigUseCase,
        // so the two agree.
        val configs = FakeAppConfigs(config, Result.success(true))
        val features = featureAvailability(configs)
        // Members that return a Result have mangled JVM names (getCertificateList-gIAlu-s) and answer the bare value.
        val repository = fake<CertificateRepository> { name, _ ->
            when (name.substringBefore('-')) {
                "getCertificateList" -> certificates
                "getCertificateDetailUrl" -> detailUrl
                else -> null
            }
        }
        // Only the names change from the default profile; the first name becomes the list's
        // username.
        val profile = Profile.Default.copy(firstName = "Ana", lastName = "Diaz")
        return CertificateViewModelImpl(
            SavedStateHandle(),
            fake<Logger> { _, _ -> null },
            tracker,
            fake<Monitor> { _, _ -> DynatraceMonitorAction() },
            GetCertificateListUseCase(repository, Json),
            GetCertificateDetailUrlUseCase(repository),
            features,
            GetProfileUseCase(
                dispatch,
                fake<AccountRepository> { _, _ -> ResultStrategyLazy({ profileResult ?: Result.success(profile) }, { null }) },
                fake<LoginStateRepository> { _, _ -> MutableStateFlow(LoginState.LOGGED_IN) },
                features,
            ),
            RequireCachedAppConfigUseCase(configs),
            dispatch,
            ApplicationProvider.getApplicationContext<Application>(),
            NotificationBuilder(GetAccessibilityValueUseCase(fake { _, _ -> emptyMap<Any, Boolean>() })),
            contactUs,
        )
    }

    @Test
    fun theListLoadsWithTheUserNameAndAStoneClickSendsTheDiamondWithItsPage() = runBlocking {
        val viewModel = viewModel("https://certificates/DET1")
        // Drains the main looper so that the list and profile loads started by the view model have
        // run.
        ShadowLooper.idleMainLooper()

        // The cast fails with a ClassCastException if the first settled state is Error rather than
        // Success.
        val state = viewModel.viewState.first { it !is CertificateViewState.Loading } as CertificateViewState.Success
        assertEquals("Ana", state.username)
        assertEquals(listOf("D1", "R1"), state.certificateList.map { it.identifier })
        // The ruby's engraving identifier comes from its sylaLixIdentifier.
        assertEquals("SL-9", (state.certificateList[1] as CertificateRubyUiModel).engravingIdentifier)

        val diamond = state.certificateList[0] as CertificateDiamondUiModel
        // The deep-link collector starts first and yield lets it subscribe, so it is listening
        // before the click emits.
        val deepLink = async { viewModel.certificateDeepLinkFlow.first() }
        yield()
        viewModel.onViewStoneClicked(diamond, "STONE-1")
        ShadowLooper.idleMainLooper()
        // The deep link carries the URL that the repository returned from getCertificateDetailUrl.
        assertEquals("https://certificates/DET1", deepLink.await().certificateDetailsUrl)
    }

    @Test
    fun aProfileThatFailsToLoadShowsTheErrorStateWithoutACrash() = runBlocking {
        // The certificate list still loads here, so only the profile failure can explain the
        // result.
        val viewModel = viewModel("https://certificates/DET1", Result.failure(IllegalStateException("no profile")))
        ShadowLooper.idleMainLooper()
        // A failed profile turns the whole screen into the Error state.
        assertEquals(CertificateViewState.Error, viewModel.viewState.first { it !is CertificateViewState.Loading })
    }

    @Test
    fun aChinaSubmitWithoutTheConsentLeavesTheCertificateNotCreated() {
        // The French dispatch with its locale switched to Chinese and China; every other field of
        // the dispatch stays the same.
        val china = RequireUserInAppDispatchUseCase(FakeDispatches(frenchDispatch.copy(dispatchLocale = DispatchLocale(languageCode = LanguageCode.CHINESE, regionCode = RegionCode.CHINA, regionGroup = null))))
        val features = featureAvailability(FakeAppConfigs(config, Result.success(true)))
        // The consent use case sits on a repository that answers null to every call; the profile
        // always fails to load.
        val viewModel = AddCertificateViewModelImpl(
            fake<Logger> { _, _ -> null },
            tracker,
            fake<Monitor> { _, _ -> DynatraceMonitorAction() },
            NotificationBuilder(GetAccessibilityValueUseCase(fake { _, _ -> emptyMap<Any, Boolean>() })),
            china,
            withoutConstructor(),
            AddCertificateChinaConsentUseCase(fake { _, _ -> null }),
            GetProfileUseCase(
                china,
                fake<AccountRepository> { _, _ -> ResultStrategyLazy({ Result.failure<Profile>(IllegalStateException("no profile")) }, { null }) },
                fake<LoginStateRepository> { _, _ -> MutableStateFlow(LoginState.LOGGED_IN) },
                features,
            ),
        )
        // Collecting keeps viewState active, so the value read after submitting is current.
        viewModel.viewModelScope.launch { viewModel.viewState.collect {} }
        // Without a loaded profile the consent is not asked for, so the submit is refused.
        viewModel.setFormValues(emptyMap())
        // Runs the submit work queued on the main looper before the created flag is read.
        ShadowLooper.idleMainLooper()
        assertFalse(viewModel.viewState.value.isCreated)
    }

    @Test
    fun aStoneRowAsksForItsDetailPageAndATransferConfirmationNamesTheFutureOwner() {
        val viewModel = viewModel("https://certificates/DET1")
        val opened = mutableListOf<String>()
        // Compose state: setting it later recomposes the content into the confirmation screen.
        var confirmed by mutableStateOf(false)
        composeRule.setContent {
            LVAppDalteTiaTheme {
                CompositionLocalProvider(LocalContactUsTracker provides ContactUsTracker(tracker)) {
                    if (confirmed) {
                        TransferCertificateConfirmationScreen(ownerName = "bob@example.com", keyword = "Sunrise8", onBackPressed = {})
                    } else {
                        CertificateComposable(
                            viewModel = viewModel, addCertificate = {}, routeToCertificateDetails = {}, onViewCertificateClick = {},
                            trackCertificateTransferClick = {}, onBottomSheetTransferClick = {}, onBottomSheetCancelClick = {},
                            onRetryButtonClick = {}, onNavigateBackPressed = {}, onUnlockCertificateClick = {},
                            onContactUsSelected = { _, _, _ -> }, onAcceptTermsAndConditionsClicked = {},
                            onViewStoneClicked = { stoneId, _ -> opened += stoneId },
                        )
                    }
                }
            }
        }
        // The row label carries the stone's first value, S1; its click handler is expected to pass
        // the stone's detail identifier.
        composeRule.onNodeWithText("My certificate stone engraving label S1").performSemanticsAction(SemanticsActions.OnClick)
        // the detail page is asked for the stone's detail identifier
        assertEquals(listOf("STONE-1"), opened)

        // Swaps the list out for the transfer confirmation on the next recomposition.
        confirmed = true
        // The ownerName given to the confirmation screen shows up inside the confirmation text.
        composeRule.onNodeWithText("Certificate transfer step3 confirmation futur owner bob@example.com").assertExists()
    }

    @Test
    fun theListRefreshesTheContactOptionsWhenTheScreenResumes() {
        val viewModel = viewModel("https://certificates/DET1")
        composeRule.setContent {
            LVAppDalteTiaTheme {
                CompositionLocalProvider(LocalContactUsTracker provides ContactUsTracker(tracker)) {
                    CertificateComposable(
                        viewModel = viewModel, addCertificate = {}, routeToCertificateDetails = {}, onViewCertificateClick = {},
                        trackCertificateTransferClick = {}, onBottomSheetTransferClick = {}, onBottomSheetCancelClick = {},
                        onRetryButtonClick = {}, onNavigateBackPressed = {}, onUnlockCertificateClick = {},
                        onContactUsSelected = { _, _, _ -> }, onAcceptTermsAndConditionsClicked = {}, onViewStoneClicked = { _, _ -> },
                    )
                }
            }
        }
        // Waits until composition and lifecycle callbacks have settled, so every refresh caused by
        // the resume has been counted.
        composeRule.waitForIdle()
        // once when the view model starts, once when the shown screen resumes
        assertEquals(2, contactUsRefreshes)
    }

    @Test
    fun theNfcScanSheetShowsTheScanStateAndItsCancelClosesIt() {
        val configs = FakeAppConfigs(config, Result.success(true))
        // The NfcManager and the other dependencies are built over proxies that answer null to
        // every call.
        val nfcViewModel = CertificateNfcScanViewModelImpl(
            contactUs, NfcManager(fake { _, _ -> null }), fake { _, _ -> null }, fake<Monitor> { _, _ -> DynatraceMonitorAction() },
            withoutConstructor(), withoutConstructor(), withoutConstructor(),
            RequireCachedAppConfigUseCase(configs), dispatch,
        )
        composeRule.setContent {
            LVAppDalteTiaTheme {
                CompositionLocalProvider(LocalContactUsTracker provides ContactUsTracker(tracker)) {
                    // All callbacks are no-ops; the test checks only what the sheet shows.
                    CertificateNfcScanComposable(nfcViewModel, {}, { _, _, _ -> }, {}, {})
                }
            }
        }
        // This device has no NFC: the scan sheet says so.
        composeRule.onNodeWithText("Certificate nfc scan tutorial cta").performClick()
        // Polls for up to 5000 ms, because the scan sheet appears after a recomposition rather
        // than at once.
        composeRule.waitUntil(5_000) { composeRule.onAllNodesWithText("Certificate nfc scan disabled title android").fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNodeWithText("Certificate nfc scan disabled title android").assertExists()
        // Cancel should close the sheet, so the wait below polls until the disabled title is gone.
        composeRule.onNodeWithText("Btn cancel").performClick()
        composeRule.waitUntil(5_000) { composeRule.onAllNodesWithText("Certificate nfc scan disabled title android").fetchSemanticsNodes().isEmpty() }
        composeRule.onNodeWithText("Certificate nfc scan disabled title android").assertDoesNotExist()
    }
}
