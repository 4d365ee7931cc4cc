/*
 * Tests the web view view model and the web view activity. A recording view and a resumed
 * lifecycle owner receive the model's output, which lands as strings in calls. The viewModel
 * helper wires real use cases over fakes, with a chosen login state and an account reload that can
 * fail. The first two tests check the order of session reload and URL loading, and the consent
 * hand-off. The third starts the app against a MockWebServer configuration and opens the activity.
 * It then checks that a login change loads that configuration's checkout URL into a fragment left
 * waiting.
 */
package com.lanteren.android.presentation.screen.webview

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.FakeUserPreferences
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.CartRepository
import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.GetCachedAccessTokenUseCase
import com.lanteren.android.domain.usecase.account.GetCachedUserIdUseCase
import com.lanteren.android.domain.usecase.account.RefreshFacadeUserSessionUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.cart.GetCheckoutUrlUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.privacy.consent.GetConsentListUseCase
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.screen.main.MainActivityStartTest
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.privacy.models.ConsentUiModel
import com.lanteren.android.presentation.screen.privacy.models.ConsentValueUiModel
import com.lanteren.android.testing.fake
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.privacy.Consent
import com.lanteren.foundation.model.domain.model.privacy.ConsentValue
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WebViewViewModelTest {

    /**
     * One log for view callbacks and account repository method names, in call order; tests clear
     * it between scenarios.
     */
    private val calls = mutableListOf<String>()
    /**
     * Each view callback appends a short readable string, so the asserts compare whole sequences.
     */
    private val view = object : WebViewView {
        override fun showUrl(url: String) { calls += "show $url" }
        override fun showError(error: Throwable) { calls += "error ${error.message}" }
        override fun showInAppDispatch(inAppDispatch: InAppDispatch, config: AppConfig, consentList: ArrayList<ConsentUiModel>) {
            calls += "dispatch $consentList"
        }
    }
    /**
     * createUnsafe skips the main-thread checks of LifecycleRegistry; the owner is RESUMED before
     * addView receives it.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    private fun viewModel(loginState: LoginState, reloadFails: Boolean = false): WebViewViewModel {
        val configs = FakeAppConfigs(appConfigWith())
        val dispatch = RequireUserInAppDispatchUseCase(FakeDispatches())
        val appConfig = RequireCachedAppConfigUseCase(configs)
        val wrapper = fake<AnalyticsWrapperRepository> { _, _ -> null }
        // Every account call first logs its method name, then throws when reloadFails is set or
        // returns Unit otherwise. A failed reload still shows up in calls before the error.
        val accounts = fake<AccountRepository> { name, _ ->
            calls += name
            if (reloadFails) throw IllegalStateException("offline") else Unit
        }
        // Only getCheckoutUrl is overridden, and it always succeeds with a fixed URL; every other
        // cart call answers null.
        val carts = object : CartRepository by fake<CartRepository>({ _, _ -> null }) {
            override suspend fun getCheckoutUrl(isTwist: Boolean): Result<String> = Result.success("https://a.shop.example/checkout")
        }
        // The dispatchers fake answers every call with Unconfined, and the login repository fake
        // answers every call with a flow holding loginState.
        return WebViewViewModel(
            UserSessionService(
                fake<CoroutineDispatchers> { _, _ -> Dispatchers.Unconfined }, fake { _, _ -> null },
                fake<LoginStateRepository> { _, _ -> MutableStateFlow(loginState) },
                fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> false },
            ),
            dispatch,
            appConfig,
            RefreshFacadeUserSessionUseCase(dispatch, appConfig, accounts),
            GetConsentListUseCase(fake<ConsentRepository> { _, _ -> listOf(Consent.AnalyticsConsent(ConsentValue.GIVEN)) }),
            AnalyticsTracker(SetUserPropertyUseCase { wrapper }, SendHitUseCase(dispatch, { wrapper })),
            fake<ContactUsDelegate> { name, _ -> if (name == "getContactUsUiModel") flowOf(null) else Unit },
            GetCachedUserIdUseCase(FakeUserPreferences()),
            GetCachedAccessTokenUseCase(FakeUserPreferences()),
            GetCheckoutUrlUseCase(carts, featureAvailability(configs)),
        ).apply { addView(owner, view) }
    }

    @Test
    fun pageUrlIsLoadedAfterTheSessionCheck() {
        // signed out: the URL goes straight to the web view
        viewModel(LoginState.LOGGED_OUT).checkSSOForWebView("https://a.shop.example/cart")
        // Runs the work queued on the main looper so the view receives the URL before the assert.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("show https://a.shop.example/cart"), calls)

        // signed in: the session is reloaded first
        calls.clear()
        viewModel(LoginState.LOGGED_IN).checkSSOForWebView("https://a.shop.example/cart")
        ShadowLooper.idleMainLooper()
        // reloadAccount is the one account repository call, and it comes before the URL is shown.
        assertEquals(listOf("reloadAccount", "show https://a.shop.example/cart"), calls)

        // a failed reload shows an error and loads nothing
        calls.clear()
        viewModel(LoginState.LOGGED_IN, reloadFails = true).checkSSOForWebView("https://a.shop.example/cart")
        ShadowLooper.idleMainLooper()
        // After the failed reload no show entry follows; the error message is the exception's
        // "offline".
        assertEquals(listOf("reloadAccount", "error offline"), calls)
    }

    @Test
    fun consentsAreHandedToTheWebViewWithTheDispatch() {
        // The single given analytics consent is expected in the dispatch callback, mapped to its
        // UI model.
        viewModel(LoginState.LOGGED_OUT).getGdprConsents()
        ShadowLooper.idleMainLooper()
        assertEquals(
            listOf("dispatch ${listOf(ConsentUiModel.AnalyticsConsentUiModel(ConsentValueUiModel.GIVEN))}"),
            calls,
        )
    }

    @Test
    @Config(application = LVApplication::class)
    fun theEshopPageLoadsOnceTheAwaitedGoogleSignInSucceeds() {
        // the synced configuration names the e-shop checkout page
        val server = MockWebServer().apply {
            // Inserts a nativeCart checkout URL right after the empty abTest list. If that exact
            // text were missing, the config would be served unchanged and the wait loop below
            // would run to its end.
            enqueue(MockResponse().setBody(MainActivityStartTest.CONFIG.replace("{\"abTest\":[],", "{\"abTest\":[],\"nativeCart\":{\"checkoutUrl\":\"https://lv.example/eshop\"},")))
            start()
        }
        val app = RuntimeEnvironment.getApplication() as LVApplication
        // Starts the app against the server. The server is shut down right after, so the
        // configuration can only come from this first response.
        val component = StartApp.started(server.url("/").toString())
        server.shutdown()
        // On a device the manifest's Facebook init provider has run (Robolectric installs no providers); its fetches are dropped.
        FacebookSdk.setExecutor {}
        // Installs the provider by hand, with the executor above dropping its queued work.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, WebViewActivity.createIntent(app, "https://lv.example/page"))
            .setup().get() as FragmentActivity
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one WebViewFragment is attached after the looper ran.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        val waiting = fragment.binding.exceptionFallbackLayout
        // the page handed over to the Google sign-in and waits
        fragment.awaitingGoogleCheckout = true
        // Shows the waiting layout, as a page handed to the sign-in would.
        waiting.visibility = View.VISIBLE

        // Signs in through the app's own login repository, so the fragment sees the change the way
        // it would on a device.
        component.loginStateRepositoryProvider.get().setLoginState(LoginState.LOGGED_IN)
        val webView = fragment.binding.webView
        // Polls up to 100 times, each round advancing the looper 50 ms and sleeping 20 ms for
        // background work; that is at most about 5 s of looper time and 2 s of wall time.
        for (i in 1..100) {
            if (shadowOf(webView).lastLoadedUrl == "https://lv.example/eshop") break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals("https://lv.example/eshop", shadowOf(webView).lastLoadedUrl)
        // Once the checkout page loads, the waiting layout is expected to be INVISIBLE rather than
        // GONE.
        assertEquals(View.INVISIBLE, waiting.visibility)
    }

    companion object {
        /**
         * Runs once before any test in the class, so the key store is installed before the app or
         * any view model is built.
         */
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
