package com.lanteren.android.presentation.screen.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import java.time.Duration
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.lanteren.android.R
import androidx.lifecycle.Lifecycle
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.storemode.models.StoreModeLaunchMode
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class MainActivityStartTest {

    // The paths the app's server was asked for, in order.
    private val requested = java.util.concurrent.CopyOnWriteArrayList<String>()

    // The app's server on this machine serves the app configuration, which points the BFF at it too;
    // anything else is not found.
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty().substringBefore('?').also { requested += it }
                return if (path == "/api/publication/lv-app-configuration/1") MockResponse().setBody(CONFIG.replace("https://bff.example", url("/api/").toString()))
                else MockResponse().setResponseCode(404)
            }
        }
        start()
    }

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun theShellStartsOnWhatTheSplashLeaves() {
        val activity = startShell()

        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theTabBarShowsTheTabsAndATapSwitchesTab() {
        val activity = startShell()
        val root = activity.window.decorView.rootView as ViewGroup
        val tabs = { tabNodes(root) }
        val label = { id: Int -> activity.getString(id) }
        val selectedTabs = { tabs().filter { it.second.config[SemanticsProperties.Selected] }.map { it.first } }

        // The cart tab is only there with e-commerce, which this config leaves off.
        awaitUntil { tabs().isNotEmpty() }
        assertEquals(
            listOf(label(R.string.tabbar_feed), label(R.string.tabbar_catalog), label(R.string.tabbar_services), label(R.string.tabbar_my_lv)),
            tabs().map { it.first }
        )

        tabs().first { it.first == label(R.string.tabbar_services) }.second.config[SemanticsActions.OnClick].action!!.invoke()
        awaitUntil { selectedTabs() == listOf(label(R.string.tabbar_services)) }

        assertEquals(listOf(label(R.string.tabbar_services)), selectedTabs())
    }

    @Test
    fun aDeepLinkGoesOnFromItsTabToTheLinkHandler() {
        // A guest's privacy link: the shell's tab, then the link handler's screen.
        val activity = startShell(Intent(Intent.ACTION_VIEW, Uri.parse("lvapp://gdpr")))

        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(AuthenticationActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun aStoreCodeScannedFromThePassOpensStoreMode() {
        val scan = MainActivity.createIntent(RuntimeEnvironment.getApplication(), MainTopLevelDestination.CATALOG, "S1", StoreModeLaunchMode.NEW_FROM_QRCODE_SCAN)
        startShell(intent = scan)

        // Store mode asks for the store's page.
        awaitUntil { "/api/publication/v2/store-modes/S1" in requested }
        assertTrue("/api/publication/v2/store-modes/S1" in requested)
    }

    /**
     * Runs the main looper and its frames until [done] holds (the screens load on other threads
     * meanwhile), for up to ten seconds.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The tab bar's items: each one's label and semantics node, in bar order. */
    private fun tabNodes(view: View): List<Pair<String, SemanticsNode>> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { it.config.contains(SemanticsProperties.Selected) && it.config.contains(SemanticsActions.OnClick) }
            .sortedBy { it.positionInRoot.x }
            .map { it.config[SemanticsProperties.ContentDescription].first() to it }
        is ViewGroup -> (0 until view.childCount).flatMap { tabNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun startShell(intent: Intent? = null): MainActivity {
        // What the splash leaves: the user's dispatch, the synced configuration, the start marked done.
        StartApp.started(server.url("/").toString())

        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()

        internal const val CONFIG = """{"abTest":[],"legalPrivacyUrl":"https://lv.example/privacy",
            "salesforceRootUrl":"https://sf.example","bffBaseUrl":"https://bff.example","atgRootUrl":"https://atg.example/",
            "accountCreationUrlLogin":"https://lv.example/login","accountCreationUrlRegistration":"https://lv.example/register",
            "callForInquiry":"call","contactFormUrl":"https://lv.example/contact",
            "cyleTra":{"repairsApiUrl":"https://repairs.example","storeCode":"S1","careServicePromotionKey":null},
            "features":{"care_services_migration_android":null},"lvWebsiteUrl":"https://lv.example","shareAppUrl":"https://lv.example/share",
            "storeLocatorUrl":"https://lv.example/stores",
            "wardrobing":{"wardrobingAggregateUrl":"https://w.example/","wardrobingInteractionUrl":"https://i.example/"},
            "myCertificates":{"baseApiUrl":"https://cert.example","baseScanUrl":"https://scan.example/"},
            "displayVATIncludedLabel":{"product":false}}"""
    }
}
