/*
 * Tests the OAuth sign-in path of AuthenticationViewModelImpl: the login page URL emitted on
 * listenUrl, the code challenge and verifier it sends and keeps, the exchange of the redirect
 * code, the consent parameters added to the auth page URL, and the consent message from the web
 * page opening NativeRegisterFragment inside a launched AuthenticationActivity. Each test builds
 * its own view model from AccountFakes after registering the repository overrides and answers it
 * needs, so registration must come before viewModel(). setUp swaps Dispatchers.Main for an
 * unconfined test dispatcher so coroutines launched by the view model run inline, and tearDown
 * restores it. AndroidKeyStoreStandIn is installed once for the class before any test runs.
 */
package com.lanteren.android.presentation.screen.authentication

import android.net.Uri
import androidx.activity.viewModels
import androidx.test.core.app.ActivityScenario
import com.lanteren.android.R
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.register.NativeRegisterFragment
import com.lanteren.android.presentation.screen.authentication.register.kisa.KisaWebviewFragment
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.main.MainActivityStartTest
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.android.presentation.screen.authentication.oauth.OauthCodeHelper
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.authentication.oauth.AuthenticationUrls
import com.lanteren.foundation.model.domain.model.authentication.oauth.ClientCredentials
import com.lanteren.foundation.model.domain.model.authentication.oauth.ClientCode
import com.lanteren.foundation.model.domain.model.authentication.oauth.LoginRegistrationCredentials
import com.lanteren.foundation.model.domain.model.privacy.Consent
import com.lanteren.foundation.model.domain.model.privacy.ConsentValue
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AuthenticationViewModelTest {

    private val fakes = AccountFakes()
    /**
     * Registered while the field is initialised, so the logged-out flow is in the answers map
     * before any test body runs; tests add further answers, such as getConsents, to this same map.
     */
    private val answers = fakes.answers.apply { put("getLoginState", MutableStateFlow(LoginState.LOGGED_OUT)) }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Builds a fresh AuthenticationViewModelImpl from what fakes holds at the moment of the call,
     * so bindings and answers added afterwards are not guaranteed to reach it.
     */
    private fun viewModel() = fakes.build(AuthenticationViewModelImpl::class.java)

    @Test
    fun signInOpensTheOauthPageAndTheRedirectCodeIsExchanged() = runTest(UnconfinedTestDispatcher()) {
        // Random state value placed in the ClientCredentials that login returns; the test later
        // reads the state back from oauthCredentials instead of comparing against this variable.
        val state = UUID.randomUUID()
        var sent: LoginRegistrationCredentials? = null
        var exchanged: ClientCode? = null
        // Kotlin delegation passes every TwistAuthRepository call to the recorder except the two
        // overridden below, which capture their argument so the test can check what the view model
        // sent.
        fakes.bind<TwistAuthRepository>(object : TwistAuthRepository by fakes.recorder<TwistAuthRepository>() {
            override suspend fun login(credential: LoginRegistrationCredentials) = Result.success(
                AuthenticationUrls("https://id.example/login", "lvapp://callback", ClientCredentials("id", "lvapp://callback", "c", state, "first")),
            ).also { sent = credential }

            // The exchange always fails, so the view model's error path is what the test observes:
            // an emission on listenLoginError and loadingState set back to false.
            override suspend fun authenticateCodeExchange(code: ClientCode) =
                Result.failure<AuthToken.Twist.User>(IllegalStateException("refused")).also { exchanged = code }
        })
        val viewModel = viewModel()
        // Started before the click so a collector is already waiting when the URL is emitted; with
        // the unconfined dispatcher the async body reaches first() at once.
        val page = async { viewModel.listenUrl.first() }

        viewModel.onSignInClicked()

        assertEquals("https://id.example/login", page.await())
        // Ties the login request to the later exchange: the challenge sent must be derived from
        // the same verifier that oauthCredentials keeps and that the exchange sends.
        assertEquals(OauthCodeHelper.createCodeChallenge(viewModel.oauthCredentials.oauthCodeVerifier), sent?.codeChallenge)
        assertEquals("lvapp://callback", viewModel.oauthCredentials.oauthCallbackUrl)

        // The code from the redirect is exchanged with the same verifier; a refused exchange is a login error.
        val error = async { viewModel.listenLoginError.first() }
        viewModel.onRedirectUrlReceived("lvapp://callback?code=abc")
        error.await()
        // The expected ClientCode uses "abc" from the redirect's code query parameter, the kept
        // verifier and state, and null in the last position.
        assertEquals(ClientCode("abc", viewModel.oauthCredentials.oauthCodeVerifier, viewModel.oauthCredentials.oauthState, null), exchanged)
        assertEquals(false, viewModel.loadingState.value)
    }

    @Test
    fun theCodeVerifierAndChallengeFollowPkce() {
        // Each built view model creates its own verifier, so this test checks only its shape, not
        // a fixed value.
        val verifier = viewModel().oauthCredentials.oauthCodeVerifier
        assertEquals(128, verifier.length)
        assertTrue(verifier.all { it.isLetterOrDigit() || it in "-._~" })
        // RFC 7636 appendix B example
        assertEquals(
            "E9Melhoa2OwvFrEMTJguCHaoeK1t8URWbuGJSstw-cM",
            OauthCodeHelper.createCodeChallenge("dBjftJeZ4CVP-mB92K27uhbUJU1p1r_wW1gFWFOEjXk"),
        )
    }

    @Test
    fun theAuthPageUrlCarriesTheConsentsOnceLoaded() = runTest(UnconfinedTestDispatcher()) {
        // Set before the view model is built; the three consents cover a given value, a refused
        // value and the social consent.
        answers["getConsents"] = listOf(
            Consent.AnalyticsConsent(ConsentValue.GIVEN),
            Consent.CustomisationConsent(ConsentValue.REFUSED),
            Consent.SocialConsent(ConsentValue.GIVEN),
        )
        val viewModel = viewModel()
        val url = async { viewModel.listenUrl.first() }

        // Only a builder for the base login URL is passed in; the view model adds the query
        // parameters and publishes the finished URL on listenUrl.
        viewModel.buildAuthUrl(Uri.parse("https://id.example/login").buildUpon())

        val params = Uri.parse(url.await())
        assertEquals("true", params.getQueryParameter("consentAnalytics"))
        // CustomisationConsent is sent under the name consentPersonalization, so REFUSED is
        // expected to appear there as "false".
        assertEquals("false", params.getQueryParameter("consentPersonalization"))
        // The social consent is sent as advertising consent only for the China dispatch.
        assertEquals("false", params.getQueryParameter("consentAdvertising"))
    }

    @Test
    @Config(application = LVApplication::class)
    fun theConsentsTheKisaPageLogsOpenTheNativeRegisterForm() {
        // Undoes the test dispatcher from setUp, so work sent to Main runs on Robolectric's main
        // looper, which the polling loop below drives with idleMainLooper.
        Dispatchers.resetMain()
        // What the splash leaves: the user's dispatch and the app configuration from the app's server.
        val server = MockWebServer().apply {
            // Answers only the configuration path, with the query string cut off before matching;
            // every other request gets a 404.
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = when (request.path?.substringBefore('?')) {
                    "/api/publication/lv-app-configuration/1" -> MockResponse().setBody(MainActivityStartTest.CONFIG)
                    else -> MockResponse().setResponseCode(404)
                }
            }
            start()
        }
        val app = RuntimeEnvironment.getApplication() as LVApplication
        // Points app start-up at the local server's base URL before the activity is launched.
        StartApp.started(server.url("/").toString())
        val intent = AuthenticationActivity.createIntent(app, AuthenticationActivity.Routes.WELCOME_PAGE, LoginContext.DEFAULT, TrackingAuthOrigin.WISHLIST)
        // use closes the scenario when the block ends, before the server is shut down.
        ActivityScenario.launch<AuthenticationActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                activity.supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, KisaWebviewFragment(), KisaWebviewFragment.TAG).commitNow()
                // The KISA page logs its consents on the console.
                activity.viewModels<AuthenticationViewModelImpl>().value.onWebUrlChanged(
                    """consents {"consents":{"newsletterPersonalData":true,"storeAppointmentPersonalData":null,"lvTermsAndUseConsent":true,
                    "mainPersonalDataConsent":true,"additionalPersonalDataConsent":false,"thirdPartiesPersonalDataConsent":false,
                    "promotionPersonalDataConsent":false,"requiredAgeConsent":true}}""",
                )
            }
            // Polls for up to 5 seconds: on each pass it drains the main looper, looks up
            // NativeRegisterFragment by tag, reads its KEY_KISA_CONSENTS argument and sleeps 10
            // ms. The loop ends once that argument is found or the deadline passes.
            var consents: String? = null
            val deadline = System.currentTimeMillis() + 5_000
            while (consents == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper()
                scenario.onActivity {
                    consents = it.supportFragmentManager.findFragmentByTag(NativeRegisterFragment.TAG)?.arguments?.getString("KEY_KISA_CONSENTS")
                }
                Thread.sleep(10)
            }
            // The failure message is the consents text that was received, or empty if the fragment
            // never appeared.
            assertTrue(consents.orEmpty(), "\"newsletterPersonalData\":true" in consents.orEmpty())
        }
        server.shutdown()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
