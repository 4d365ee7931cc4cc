/*
 * Tests the connected-objects home screen at two levels. First, the view model alone, wired to
 * fake repositories and a view that records what it is told to show. Second, the real activities
 * launched under Robolectric in a signed-in application. The view-model test changes the `bags`
 * and `watchList` fields between two resumes, and the fakes read those fields on each call. Every
 * activity test goes through `signIn`, directly or through `openHome`. It starts the app from a
 * one-shot MockWebServer that serves the configuration, saves a profile, marks the user logged in
 * and runs a seed callback before any screen launches. `waitUntil` then advances the main looper
 * in small steps until the expected state shows or 30 seconds pass.
 */
package com.lanteren.android.presentation.screen.connectivity.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.lanteren.android.R
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.datasource.connectivity.ConnectedObjectLocalDataSource
import com.lanteren.android.data.repository.LightUpRepositoryImpl
import com.lanteren.android.data.datasource.config.ConnectedObjectsConfigLocalDataSource
import com.lanteren.android.data.dto.connectivity.sync.ConnectedObjectsConfigDto
import com.lanteren.android.presentation.screen.connectivity.faqcategory.FaqCategoriesActivity
import com.lanteren.android.presentation.screen.connectivity.PairingBottomSheetDialogFragment
import com.lanteren.android.presentation.screen.connectivity.section.ConnectivitySectionDetailActivity
import com.lanteren.android.presentation.screen.connectivity.section.QRCodeUiModel
import com.lanteren.android.presentation.screen.connectivity.watch.WatchActivity
import com.lanteren.android.presentation.screen.connectivity.watch.detail.WatchDetailsFragment
import com.lanteren.android.presentation.screen.connectivity.watch.settings.WatchSettingsFragment
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.connectivity.QRCode
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategoryType
import kotlinx.serialization.json.Json
import org.robolectric.fakes.RoboMenuItem
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.FakeUserPreferences
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.presentation.DaggerLVApplication_HiltComponents_SingletonC
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActivity
import com.lanteren.android.presentation.screen.main.MainActivityStartTest
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.LightUpRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.GetCachedUserIdUseCase
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.connectivity.GetConnectedObjectListUseCase
import com.lanteren.android.domain.usecase.connectivity.lightup.DeleteLightUpProductUseCase
import com.lanteren.android.domain.usecase.connectivity.lightup.GetLightUpObjectsUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.pairing.PairWatchUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.pairing.PairWatchV2UseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.connectivity.ConnectedObjectUiModel
import com.lanteren.android.presentation.screen.connectivity.watch.PairWatchV2Ui
import com.lanteren.android.testing.fake
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.connectivity.LightUpProduct
import com.lanteren.foundation.model.domain.model.connectivity.Watch
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.zentalia.core.device.LPDevice
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import retrofit2.HttpException
import retrofit2.Response
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConnectivityViewModelTest {

    /**
     * Gets one entry per recorded view callback, in call order, so a test can assert the whole
     * sequence of what the screen was told to show.
     */
    private val shown = mutableListOf<String>()
    private val view = object : ConnectivityView {
        override fun showConnectedObjects(objectHolders: ArrayList<ConnectedObjectUiModel>) {
            // A list is recorded as the comma-joined simple class names of its models; one bag and
            // one watch give "LightUpProductUiModel, WatchUiModel".
            shown += objectHolders.joinToString { it::class.java.simpleName }
        }
        override fun showEmptyState() { shown += "empty" }
        override fun showError(error: Throwable) { shown += "error: ${error.message}" }
        // The remaining callbacks do nothing, so only list, empty and error outcomes reach
        // `shown`.
        override fun showMessage(message: String) = Unit
        override fun showDialog(message: String, title: Int?, action: Int?) = Unit
        override fun hideLoading() = Unit
        override fun showDeviceList(deviceList: ArrayList<LPDevice>) = Unit
        override fun showToast(message: String) = Unit
        override fun watchPairedSuccessfully(serialNumber: String) = Unit
        override fun watchPairedSuccessfully(model: PairWatchV2Ui) = Unit
        override fun onWatchPairFailure(errorJson: JSONObject, exception: HttpException) = Unit
        override fun onWatchV2PairFailure(errorJson: JSONObject, exception: HttpException) = Unit
        override fun showPairingError() = Unit
        override fun noNetwork() = Unit
        override fun openPrivateLoungeCarPickUp(url: String?, title: String?, trackingLabel: String?) = Unit
    }
    private val owner = object : LifecycleOwner {
        // The registry is forced straight to RESUMED so the owner given to `addView` is already
        // active; `createUnsafe` builds it without the main-thread check.
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    // The account holds a bag and a watch until both are removed.
    private var bags = listOf(LightUpProduct("D1", LVLightUpDeviceType.KEEPALL, "My bag", LVLightUpPowerMode.ECO, "KEEPALL:D1"))
    /**
     * Of this watch, only the id "W1" and the name "My watch" are checked later, as the started
     * intent's extra and the row's text.
     */
    private var watchList = listOf(Watch("W1", "key", "SN1", "desc", "My watch", null, null, 3, null))
    /**
     * Each fake fails its check on any method other than the expected one and returns the field's
     * current value, so reassigning `bags` or `watchList` changes what the next load gets.
     */
    private val lightUps = fake<LightUpRepository> { name, _ -> check(name == "getLightUpProducts") { name }; bags }
    private val watches = fake<WatchRepository> { name, _ -> check(name == "getWatches") { name }; watchList }

    private val configs = FakeAppConfigs(appConfigWith())
    private val dispatches = RequireUserInAppDispatchUseCase(FakeDispatches())
    /**
     * Every analytics call returns Unit and is otherwise ignored.
     */
    private val analytics = Lazy { fake<AnalyticsWrapperRepository> { _, _ -> Unit } }

    /**
     * Real use cases are built over the fakes. The profile use case's two repositories throw
     * UnsupportedOperationException naming the called method, so any profile fetch in these tests
     * throws.
     */
    private val viewModel = ConnectivityViewModel(
        GetLightUpObjectsUseCase(lightUps, featureAvailability(configs)),
        DeleteLightUpProductUseCase(lightUps),
        UserSessionService(
            fake<CoroutineDispatchers> { _, _ -> Dispatchers.Unconfined }, fake { _, _ -> null },
            fake<LoginStateRepository> { _, _ -> MutableStateFlow(LoginState.LOGGED_IN) },
            fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> false },
        ),
        GetConnectedObjectListUseCase(RequireCachedAppConfigUseCase(configs), featureAvailability(configs), lightUps, watches),
        GetProfileUseCase(dispatches, fake { n, _ -> throw UnsupportedOperationException(n) },
            fake { n, _ -> throw UnsupportedOperationException(n) }, featureAvailability(configs)),
        GetCachedUserIdUseCase(FakeUserPreferences()),
        PairWatchUseCase(dispatches, RequireCachedAppConfigUseCase(configs), watches),
        PairWatchV2UseCase(dispatches, RequireCachedAppConfigUseCase(configs), watches),
        AnalyticsTracker(SetUserPropertyUseCase(analytics), SendHitUseCase(dispatches, analytics)),
    ).apply { addView(owner, view) }

    @Test
    fun theConnectedObjectsPageListsTheAccountObjectsOrShowsItsEmptyState() {
        // The first resume loads one bag and one watch; idling the main looper lets the posted
        // result reach the view.
        viewModel.onScreenResumed()
        ShadowLooper.idleMainLooper()

        // With both lists emptied, the second resume's load returns nothing, which must give the
        // empty state rather than an empty list.
        bags = emptyList()
        watchList = emptyList()
        viewModel.onScreenResumed()
        ShadowLooper.idleMainLooper()

        // Exactly two entries: a list and then the empty state, with no error and no extra list
        // between the loads.
        assertEquals(listOf("LightUpProductUiModel, WatchUiModel", "empty"), shown)
    }

    @Test
    @Config(application = LVApplication::class)
    fun theConnectivityScreenListsTheUsersObjectsOrShowsItsEmptyState() {
        // the signed-in user's watch comes from the app's cache
        lateinit var cache: ConnectedObjectLocalDataSource
        // The seed runs after sign-in but before launch, so the cache already holds the watch on
        // the first load; `cache` is kept so the watch can be cleared later.
        val scenario = openHome { cache = it.connectedObjectLocalDataSourceProvider.get(); cache.watches = arrayListOf(watchList[0]) }
        val names = {
            var shown = listOf<CharSequence>()
            scenario.onActivity { screen ->
                val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
                // Only rows the RecyclerView has bound and attached are read, which is why the
                // names are polled through `waitUntil`.
                shown = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_watch_name).text }
            }
            shown
        }
        waitUntil { names() == listOf("My watch") }
        // a tap on its row opens the watch, and so does its remove icon (the watch's options unpair it)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        scenario.onActivity { screen ->
            screen.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
            // `nextStartedActivity` consumes the intent it returns, so the next assertion sees
            // only the activity started by the remove icon.
            assertEquals("W1", shadowOf(screen).nextStartedActivity.getStringExtra("WATCH_ID"))
            screen.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).findViewById<View>(R.id.image_remove_watch).performClick()
            assertEquals("W1", shadowOf(screen).nextStartedActivity.getStringExtra("WATCH_ID"))
        }

        // Once the watch is gone from the account, coming back to the screen shows the empty state.
        cache.watches = null
        // Dropping to STARTED and back to RESUMED runs the screen's resume again, which reloads
        // from the now-empty cache.
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        // The empty state is detected by `content_container` becoming visible; see
        // `emptyStateShown`.
        waitUntil { emptyStateShown(scenario) }
        scenario.close()
    }

    @Test
    @Config(application = LVApplication::class)
    fun aLightUpRowOpensItsScreenAndItsRemoveIconForgetsIt() {
        // the bag paired on this phone, its section on in the synced configuration
        val keepAllOn = MainActivityStartTest.CONFIG.replace("\"features\":{", "\"features\":{\"light_up_keepall\":true,")
        // The keepall feature is turned on by inserting a true flag at the start of the
        // configuration's features object. The seed saves the bag on the device before the home
        // screen launches.
        val scenario = openHome(keepAllOn) { runBlocking { LightUpRepositoryImpl().saveLightUpProduct(bags[0]) } }
        var row: View? = null
        // Polls until the list has bound its first row; `row` keeps that view for the clicks
        // below.
        waitUntil { scenario.onActivity { row = it.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0) }; row != null }

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        lateinit var opened: Intent
        scenario.onActivity { screen ->
            row!!.performClick()
            // The started intent is kept so the detail screen below is built with the same extras.
            opened = shadowOf(screen).nextStartedActivity
            assertEquals(LightUpActivity::class.java.name, opened.component?.className)
            row!!.findViewById<View>(R.id.image_remove_light_up).performClick()
            // The remove icon starts no activity: the queue of started activities is empty after
            // it.
            assertEquals(null, shadowOf(screen).nextStartedActivity)
        }
        // on its screen, unpairing the switched-off bag asks to switch it on first
        val detail = Robolectric.buildActivity(LightUpActivity::class.java, opened).setup().get()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // The bag saved above has power mode ECO; the unpair click opens GenericBottomSheet, whose
        // message argument must be the device-shut-down text.
        detail.findViewById<View>(R.id.button_unpair).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = detail.supportFragmentManager.findFragmentByTag(GenericBottomSheet.TAG)!!
        assertEquals(detail.getString(R.string.lightup_device_shut_down), sheet.requireArguments().getString("KEY_MESSAGE"))
        // the bag is forgotten: the list reloads without it
        waitUntil { emptyStateShown(scenario) }
        scenario.close()
    }

    @Test
    @Config(application = LVApplication::class)
    fun thePairingSheetsWatchRowPairsTheWatchOfTheSectionsScan() {
        // the watch service, which hands the pairing message to the watch
        val watchService = MockWebServer().apply { start() }
        // The watch service's base URL is read from this system property; the finally block clears
        // it and stops the server, even when an assertion fails.
        System.setProperty("lv.iot.promise12.url", watchService.url("/").toString())
        try {
            // The token's first value is the one that later appears in the pairing request path.
            val scenario = openHome { runBlocking { it.salesforceTokenDataSourceProvider.get().saveToken(AuthToken.Salesforce("0015AnnLee", "token", "refresh")).getOrThrow() } }
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            scenario.onActivity { screen ->
                screen.findViewById<View>(R.id.button_pairing).performClick()
                ShadowLooper.idleMainLooper()
                // The pairing sheet is a child of the home fragment, so it is looked up in that
                // fragment's childFragmentManager.
                val home = screen.supportFragmentManager.findFragmentByTag(ConnectivityFragment.TAG)!!
                home.childFragmentManager.findFragmentByTag(PairingBottomSheetDialogFragment.TAG)!!.requireView()
                    .findViewById<View>(R.id.layout_pair_watch).performClick()
                // the watch section it opens answers with the scanned code
                val section = shadowOf(screen).nextStartedActivityForResult.intent
                assertEquals(ConnectivitySectionDetailActivity::class.java.name, section.component?.className)
                // The section screen's result is delivered directly as RESULT_OK with a WATCH
                // code, so no scan runs.
                shadowOf(screen).receiveResult(section, Activity.RESULT_OK, Intent().putExtra("RESULT_QR_CODE", QRCodeUiModel(QRCode.Type.WATCH, "7F3A9C21TW2025C042")))
            }
            // The request is sent off the main thread, so the server's request count is polled.
            waitUntil { watchService.requestCount > 0 }
            // the code is the IoT key's eight characters, then the serial number
            assertEquals("/api/watch/sendmessage/watchpairing/TW2025C042/0015AnnLee/7F3A9C21", watchService.takeRequest().path)
            scenario.close()
        } finally {
            System.clearProperty("lv.iot.promise12.url")
            watchService.shutdown()
        }
    }

    @Test
    @Config(application = LVApplication::class)
    fun aWatchsOptionsShowItsNameAndUnpairButton() {
        // The seed stores both the cached watch and the token before WatchActivity is launched
        // with WATCH_ID "W1", the same id the home row sends.
        signIn {
            it.connectedObjectLocalDataSourceProvider.get().watches = arrayListOf(watchList[0])
            runBlocking { it.salesforceTokenDataSourceProvider.get().saveToken(AuthToken.Salesforce("0015AnnLee", "token", "refresh")).getOrThrow() }
        }
        val app = RuntimeEnvironment.getApplication()
        val scenario = ActivityScenario.launch<WatchActivity>(Intent(app, WatchActivity::class.java).putExtra("WATCH_ID", "W1"))
        // "Options" opens once the watch has loaded
        waitUntil {
            var opened = false
            scenario.onActivity { screen ->
                opened = screen.supportFragmentManager.findFragmentByTag(WatchDetailsFragment.TAG)!!.onOptionsItemSelected(RoboMenuItem(R.id.action_options))
            }
            opened
        }
        var settings: View? = null
        // The settings fragment is looked up by tag each round until it exists and has a view.
        waitUntil { scenario.onActivity { settings = it.supportFragmentManager.findFragmentByTag(WatchSettingsFragment.TAG)?.view }; settings != null }
        assertEquals("My watch", settings!!.findViewById<TextView>(R.id.watch_name).text)
        assertEquals(app.getString(R.string.p12_unpair_title), settings!!.findViewById<TextView>(R.id.unpair_btn).text)
        scenario.close()
    }

    @Test
    @Config(application = LVApplication::class)
    fun anFaqListsTheCategoriesOfTheConnectedObjectsConfiguration() {
        signIn { component ->
            val faq = """{"section_home":{"section_connected_object":{"section_earphone":{"faq":[{"identifier":"pairing","title":"Pairing","items":[{"question":"How?","text":"So."}]}]}}}}"""
            runBlocking {
                ConnectedObjectsConfigLocalDataSource(component.coroutineDispatchersProvider.get(), component.connectedObjectsConfigPreferencesProvider.get(), component.jsonProvider.get())
                    .upsertConnectedObjectsConfig(Json.decodeFromString(ConnectedObjectsConfigDto.serializer(), faq)).getOrThrow()
            }
        }
        // The EARPHONES type has to select the earphone section's FAQ, since the only expected
        // title is "Pairing".
        val scenario = ActivityScenario.launch<FaqCategoriesActivity>(FaqCategoriesActivity.createIntent(RuntimeEnvironment.getApplication(), FaqCategoryType.EARPHONES))
        waitUntil {
            var shown = listOf<CharSequence>()
            scenario.onActivity { screen ->
                val list = screen.findViewById<RecyclerView>(R.id.recycler_faq)
                shown = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_faq_category_title).text }
            }
            shown == listOf("Pairing")
        }
        scenario.close()
    }

    @Test
    @Config(application = LVApplication::class)
    fun aRefusedWatchPairingShowsTheServersMessageWithTheAppsErrorTexts() {
        val scenario = openHome()
        scenario.onActivity { screen ->
            val home = screen.supportFragmentManager.findFragmentByTag(ConnectivityFragment.TAG) as ConnectivityFragment
            // The failure is handed straight to the fragment with a 409 response and an error
            // body, so no network call is made.
            home.onWatchPairFailure(
                JSONObject("""{"errorCode":4012,"message":"This watch is paired to another account"}"""),
                HttpException(Response.error<Any>(409, "{}".toResponseBody())),
            )
        }
        // The alert's title is the app's generic error text, its message is the body's "message"
        // field rather than its error code, and its positive button reads OK.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.p12_errormessage_erroroccuredgeneric), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertEquals("This watch is paired to another account", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        assertEquals(app.getString(R.string.ok), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text)
        scenario.close()
    }

    /** The signed-in user's connected-objects home on the synced configuration; no server answers after that. */
    private fun openHome(
        config: String = MainActivityStartTest.CONFIG,
        seed: (DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl) -> Unit = {},
    ): ActivityScenario<ConnectivityActivity> {
        // The seed therefore runs before the activity is created and sees no screen state.
        signIn(config, seed)
        return ActivityScenario.launch(ConnectivityActivity::class.java)
    }

    private fun emptyStateShown(scenario: ActivityScenario<ConnectivityActivity>): Boolean {
        var empty = false
        // Visibility of `content_container` is what these tests take as the empty state.
        scenario.onActivity { empty = it.findViewById<View>(R.id.content_container).isVisible }
        return empty
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()

        /** Signs the user in on the synced configuration (the connected-object screens' tests start here); no server answers after that. */
        internal fun signIn(
            config: String = MainActivityStartTest.CONFIG,
            seed: (DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl) -> Unit = {},
        ) {
            // Only one response is queued, so only the first request made while the app starts
            // gets the configuration.
            val server = MockWebServer().apply {
                enqueue(MockResponse().setBody(config))
                start()
            }
            val component = StartApp.started(server.url("/").toString())
            runBlocking {
                // The profile is saved with AtgId "u1" before the login state is set to LOGGED_IN.
                component.profileLocalDataSourceProvider.get().saveProfile(Profile.Default.copy(identifier = Profile.Id.AtgId("u1"))).getOrThrow()
            }
            server.shutdown()
            component.loginStateRepositoryProvider.get().setLoginState(LoginState.LOGGED_IN)
            seed(component)
            // Work the Facebook SDK submits to its executor is dropped, and its init provider is
            // set up explicitly.
            FacebookSdk.setExecutor {}
            Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        }

        /**
         * The condition is checked first, so a state already reached returns at once. Each round
         * idles the main looper for 20 ms of virtual time and sleeps 20 ms of real time so
         * background threads can progress. It fails with "timed out" once 30 seconds of wall-clock
         * time have passed.
         */
        fun waitUntil(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 30_000
            while (!condition()) {
                assertTrue("timed out", System.currentTimeMillis() < end)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
            }
        }
    }
}
