/*
 * Exercises StoreModeViewModelImpl against real use cases built over fakes, first through its
 * state alone and then through the store-mode screens rendered with Compose. Every test builds the
 * view model with viewModel(), which leaves viewState collected and the main looper idle, so the
 * first load has finished before the test reads any state. One shared repository object records,
 * in calls, each member called on it, and the tests assert on that order. Its session check reads
 * sessionOpen, so a test sets sessionOpen before it builds the view model. The last test starts
 * the app against a MockWebServer and follows a search from the store-mode home to the store's
 * results.
 */
package com.lanteren.android.presentation.screen.storemode

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.data.repository.StoreModeRepositoryImpl
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.repository.StoreModeRepository
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.catalog.GetCatalogStoreModeUseCase
import com.lanteren.android.domain.usecase.config.CachedAppConfigOrNullUseCase
import com.lanteren.android.domain.usecase.config.DetermineFeatureStatusFromConfigsUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.storemode.DisableStoreModeUseCase
import com.lanteren.android.domain.usecase.storemode.EnableStoreModeUseCase
import com.lanteren.android.domain.usecase.storemode.GetRmsCodeUseCase
import com.lanteren.android.domain.usecase.storemode.GetStoreModeInfoUseCase
import com.lanteren.android.domain.usecase.storemode.GetStoreModeValidityUseCase
import com.lanteren.android.domain.usecase.storemode.IsStoreModeStillValidUseCase
import com.lanteren.android.domain.usecase.wishlist.GetLocalWishlistSummaryUseCase
import com.lanteren.android.domain.usecase.wishlist.GetWishlistUseCase
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.main.MainActivityStartTest
import com.lanteren.android.presentation.screen.plp.activities.PSPActivity
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPStoreModeViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PSPStoreModeViewModelImpl
import com.lanteren.android.presentation.screen.storemode.components.StoreModeHomeComposable
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import com.lanteren.android.start.composeHost
import com.lanteren.android.testing.fake
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.catalog.Catalog
import com.lanteren.foundation.model.domain.model.storemode.StoreModeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Robolectric runs these tests on the JVM, with a shadowed main looper that the tests drain by
 * hand through ShadowLooper.
 */
@RunWith(RobolectricTestRunner::class)
class StoreModeViewModelImplTest {

    /**
     * An empty compose rule starts no activity of its own: each UI test launches its own activity
     * with ActivityScenario, and the rule then finds that activity's content.
     */
    private val composeRule = createEmptyComposeRule()

    /**
     * composeHost wraps the compose rule into the chain that JUnit runs around every test.
     */
    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    /**
     * Holds one entry per repository call, in call order; the assertions filter it by prefix or by
     * exact member name.
     */
    private val calls = java.util.concurrent.CopyOnWriteArrayList<String>()

    /**
     * Every member not overridden here is answered by the fake, which appends the member's name to
     * calls and returns null. The overrides instead log "info:" or "start:" followed by the store
     * code.
     */
    private val storeMode = object : StoreModeRepository by fake<StoreModeRepository>({ name, _ -> calls += name; null }) {
        override suspend fun getStoreModeInfo(rmsCode: String): Result<StoreModeInfo> {
            calls += "info:$rmsCode"
            // Always answers with the same store, whose name the first test expects in the loaded
            // state.
            return Result.success(StoreModeInfo(storeName = "Place Vendôme", storeAsset = null, storeCarousel = emptyList(), sections = emptyList()))
        }
        override fun setStoreModeTime(timestamp: Long, rmsCode: String): Result<Unit> = Result.success(Unit).also { calls += "start:$rmsCode" }
        // Reads sessionOpen at the moment of the call, so a test can still change the answer after
        // this object is built.
        override fun isStoreMode(): Boolean = sessionOpen
        // The repository holds no stored code, so the "R123" that the tests see in the state can
        // only come from the saved-state handle passed in by viewModel().
        override fun getRmsCode(): Result<String?> = Result.success(null)
    }
    /**
     * Starts false, which is the expired-session case; tests that need a valid session set it to
     * true first.
     */
    private var sessionOpen = false

    /**
     * With a null rmsCode the handle is built empty, with no "rmsCode" key at all, which is the
     * case the second test checks.
     */
    private fun viewModel(rmsCode: String? = "R123"): StoreModeViewModelImpl {
        val wrapper = fake<AnalyticsWrapperRepository> { _, _ -> null }
        // Every dispatch lookup answers frenchDispatch, so analytics hits and profile calls have a
        // dispatch to use.
        val dispatch = RequireUserInAppDispatchUseCase(fake<InAppDispatchRepository> { _, _ -> frenchDispatch })
        // The feature check is built from fakes that answer only null or false, so the store-mode
        // screens run with no remote config.
        val features = IsFeatureAvailableUseCase(
            DetermineFeatureStatusFromConfigsUseCase(
                GetUserInAppDispatchOrNullUseCase(fake<InAppDispatchRepository> { _, _ -> null }),
                CachedAppConfigOrNullUseCase(fake<AppConfigRepository> { _, _ -> null }),
                fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null },
            ),
            fake { _, _ -> false }, fake { _, _ -> null },
        )
        val logger = fake<Logger> { _, _ -> null }
        // Loading the store catalog always fails with "offline". The first test still shows the
        // store name, because that comes from getStoreModeInfo.
        val catalog = object : CatalogRepository by fake<CatalogRepository>({ _, _ -> null }) {
            override suspend fun getStoreModeCatalog(storeId: String): Result<Catalog> = Result.failure(IllegalStateException("offline"))
        }
        return StoreModeViewModelImpl(
            SavedStateHandle(if (rmsCode != null) mapOf("rmsCode" to rmsCode) else emptyMap()),
            logger,
            AnalyticsTracker(SetUserPropertyUseCase { wrapper }, SendHitUseCase(dispatch, { wrapper })),
            LVEventSender(logger),
            GetRmsCodeUseCase(storeMode),
            GetCatalogStoreModeUseCase(catalog),
            UserSessionService(
                fake<CoroutineDispatchers> { _, _ -> Dispatchers.Unconfined }, fake { _, _ -> null },
                fake<LoginStateRepository> { _, _ -> MutableStateFlow(LoginState.LOGGED_OUT) },
                fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> false },
            ),
            EnableStoreModeUseCase(storeMode),
            GetStoreModeInfoUseCase(storeMode, GetProfileUseCase(dispatch, fake { _, _ -> null }, fake { _, _ -> null }, features)),
            DisableStoreModeUseCase(storeMode),
            features,
            GetStoreModeValidityUseCase(storeMode),
            GetWishlistUseCase(fake { _, _ -> null }),
            IsStoreModeStillValidUseCase(storeMode),
            GetLocalWishlistSummaryUseCase(fake { _, _ -> null }),
        ).also {
            // Collects viewState in the view model's own scope so the state keeps following its
            // sources. Idling the main looper afterwards runs the launched loads before the view
            // model is returned.
            it.viewModelScope.launch { it.viewState.collect {} }
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun openingLoadsTheStoreInfoAndAnExpiredSessionIsDisabledOnResume() {
        val viewModel = viewModel()
        val loaded = viewModel.viewState.value
        // The name comes from the repository's fixed StoreModeInfo.
        assertEquals("Place Vendôme", loaded.storeModeUiModel.storeName)
        assertEquals("R123", loaded.rmsCode)
        assertEquals(false, loaded.isFirstLoading)
        assertEquals(true, loaded.isTokenStillValid)
        // The store info was requested with the code taken from the saved state.
        assertTrue(calls.contains("info:R123"))

        viewModel.onResume()
        ShadowLooper.idleMainLooper()
        // The window is started, then found no longer valid: store mode is disabled.
        assertEquals(false, viewModel.viewState.value.storeModeStillValid)
        // Only the session start and the member named "getStoreMode" are kept, and the list checks
        // their order: the start for R123 comes first, then the getStoreMode call.
        assertEquals(listOf("start:R123", "getStoreMode"), calls.filter { it.startsWith("start") || it == "getStoreMode" })
    }

    @Test
    fun openingWithNoStoreCodeAtAllEndsTheLoading() {
        // A view model opened with no store code ends with both loading flags false, rather than
        // waiting for a store.
        val state = viewModel(rmsCode = null).viewState.value
        assertEquals(false, state.isFirstLoading)
        assertEquals(false, state.isLoading)
    }

    @Test
    fun theWelcomesStartButtonStartsTheStoresSessionAndOpensItsHome() {
        // Makes the session check pass, so the session stays valid after it has started.
        sessionOpen = true
        val viewModel = viewModel()
        // A plain ComponentActivity is enough to host the navigation graph, since the view models
        // are passed in directly.
        val scenario = ActivityScenario.launch(ComponentActivity::class.java)
        scenario.onActivity {
            // The graph starts at "Welcome". The screen view model fake answers false to equals
            // and null to every other member. The three trailing callbacks do nothing here.
            it.setContent { LVAppDalteTiaTheme { StoreModeNavHost(rememberNavController(), "Welcome", viewModel, fake<PSPStoreModeViewModel> { name, _ -> if (name == "equals") false else null }, {}, {}, {}) } }
        }
        // The welcome screen's button is found by its text.
        composeRule.onNodeWithText("Store mode welcome screen cta").performClick()

        // Waits up to 5000 ms for the home screen's close button to appear after navigating.
        composeRule.waitUntil(5_000) { composeRule.onAllNodesWithText("Btn close").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(calls.contains("start:R123"))
        // sessionOpen is true, so the session is still marked valid after it starts.
        assertEquals(true, viewModel.viewState.value.storeModeStillValid)
        scenario.close()
    }

    @Test
    fun aVisitThatIsOverIsLeftWithGoBackToApp() {
        // sessionOpen stays false here, so once started the visit counts as over.
        val viewModel = viewModel()
        // Counts calls to the second of the three trailing callbacks, the one the screen invokes
        // when store mode is left.
        var closed = 0
        val scenario = ActivityScenario.launch(ComponentActivity::class.java)
        scenario.onActivity {
            it.setContent { LVAppDalteTiaTheme { StoreModeNavHost(rememberNavController(), "Welcome", viewModel, fake<PSPStoreModeViewModel> { name, _ -> if (name == "equals") false else null }, {}, { closed++ }, {}) } }
        }
        composeRule.onNodeWithText("Store mode welcome screen cta").performClick()

        // Once the visit is found to be over, the screen offers a button back to the app; the test
        // waits up to 5000 ms for it.
        composeRule.waitUntil(5_000) { composeRule.onAllNodesWithText("Store mode cta go back to app").fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNodeWithText("Store mode cta go back to app").performClick()
        composeRule.waitForIdle()
        // The button leaves store mode exactly once.
        assertEquals(1, closed)
        scenario.close()
    }

    @Test
    fun confirmingTheExitOfAStoreVisitLeavesStoreMode() {
        sessionOpen = true
        val viewModel = viewModel()
        var closed = 0
        val scenario = ActivityScenario.launch(ComponentActivity::class.java)
        scenario.onActivity {
            it.setContent { LVAppDalteTiaTheme { StoreModeNavHost(rememberNavController(), "Welcome", viewModel, fake<PSPStoreModeViewModel> { name, _ -> if (name == "equals") false else null }, {}, { closed++ }, {}) } }
        }
        composeRule.onNodeWithText("Store mode welcome screen cta").performClick()
        composeRule.waitUntil(5_000) { composeRule.onAllNodesWithText("Btn close").fetchSemanticsNodes().isNotEmpty() }

        // The visitor asks to leave the store and confirms.
        viewModel.clearErrors()
        // Waits for the leaving message before the confirmation button can be clicked.
        composeRule.waitUntil(5_000) { composeRule.onAllNodesWithText("Store mode leaving message").fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNodeWithText("Confirm").performClick()
        composeRule.waitForIdle()
        // Confirming invokes the leave callback exactly once.
        assertEquals(1, closed)
        scenario.close()
    }

    /**
     * Runs with the real application class, so hiltViewModel and the started app have their
     * dependency graph.
     */
    @Test
    @Config(application = LVApplication::class)
    fun aQuerySubmittedInTheStoreModeSearchShowsTheStoresResults() {
        // the app's servers: its configuration, and the search in this store's catalogue
        val server = MockWebServer().apply {
            // Each request is answered by its path. The app configuration gets the shared CONFIG
            // body. The search gets RESULTS only when it asks for "bag" in store R123. Everything
            // else gets a 404.
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = when {
                    // The query string is cut off, so the configuration matches whatever
                    // parameters the app adds.
                    request.path!!.substringBefore('?') == "/api/publication/lv-app-configuration/1" ->
                        MockResponse().setBody(MainActivityStartTest.CONFIG.replace("https://bff.example", url("/api/").toString()))
                    // The results are served only when both query parameters match. Seeing the
                    // product on screen therefore proves that the query and the store code were
                    // both sent.
                    request.requestUrl!!.run { encodedPath.endsWith("v3/search") && queryParameter("search") == "bag" && queryParameter("rmsCode") == "R123" } ->
                        MockResponse().setBody(RESULTS)
                    else -> MockResponse().setResponseCode(404)
                }
            }
            // The server must be started before url() and server.url() can give its address.
            start()
        }
        // Starts the app against this server and takes the shared preferences the started app
        // uses.
        val preferences = StartApp.started(server.url("/").toString()).sharedPreferencesProvider.get()
        // the store-mode session started on entering the store
        sessionOpen = true
        // A real repository records the start of a store-mode session for R123 at the current
        // time, in those same preferences.
        StoreModeRepositoryImpl({ preferences }, fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null })
            .setStoreModeTime(System.currentTimeMillis(), "R123")
        // The SDK's executor runs nothing, and its init provider is then set up as the app would
        // set it up at launch.
        FacebookSdk.setExecutor {}
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)

        // A screen of the app hosts the store-mode home, as the catalog tab does in store mode.
        val storeModeViewModel = viewModel()
        // PSPActivity hosts the content, and its shadow captures the search screen the home starts
        // for a result.
        val scenario = ActivityScenario.launch(PSPActivity::class.java)
        scenario.onActivity {
            it.setContent {
                // The screen view model comes from Hilt, so its search goes through the app's real
                // network stack to the mock server.
                LVAppDalteTiaTheme { StoreModeHomeComposable(storeModeViewModel, hiltViewModel<PSPStoreModeViewModelImpl>(), {}, {}, {}, {}) }
            }
        }
        // Clicking the search field, found by its test tag, starts the store's search screen for a
        // result.
        composeRule.onNodeWithTag("catalog_search_textfield").performClick()
        composeRule.waitForIdle()
        scenario.onActivity { screen ->
            // the store's search screen answers with the submitted query
            val search = shadowOf(screen).nextStartedActivityForResult
            // The search screen is opened with the store's code.
            assertEquals("R123", search.intent.getStringExtra("RMS_CODE"))
            // Returns RESULT_OK with the query "bag" to the home, as the search screen would after
            // a submit.
            shadowOf(screen).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("SEARCH_QUERY", "bag"))
        }
        // The product name appears only once the server has answered the matching search with
        // RESULTS.
        composeRule.waitUntil(5_000) { composeRule.onAllNodesWithText("Speedy 25").fetchSemanticsNodes().isNotEmpty() }
        scenario.close()
        // The server is shut down only after the screen is closed, so no request is still in
        // flight to it.
        server.shutdown()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()

        /**
         * One section holding one product, "Speedy 25", with totalProducts 1; this is the only
         * body the search route returns.
         */
        private const val RESULTS = """{"sections":[{"products":[{"name":"Speedy 25","mainAsset":{"image":{"url":"https://assets.example/s.png"}},
            "sku":"M41109","colorVariations":[],"showARModel":false,"type":"bag","assets":[],"isCustomized":false,"backInStock":false}]}],
            "totalProducts":1,"options":{"sorts":[]}}"""
    }
}
