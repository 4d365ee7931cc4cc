package com.lanteren.android.presentation.screen.main

import android.content.Intent
import android.net.Uri
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.time.Duration
import kotlin.math.roundToInt
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.lanteren.android.R
import androidx.lifecycle.Lifecycle
import com.lanteren.android.presentation.DaggerLVApplication_HiltComponents_SingletonC
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.storemode.models.StoreModeLaunchMode
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import com.lanteren.standin.StandInServer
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
import org.robolectric.annotation.GraphicsMode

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

    // The activities each test started. Compose's dispatcher outlives the test: a screen left running
    // would post to it after the main looper is reset and stall every later screen. Taking the content down ends it.
    private val started = mutableListOf<Activity>()

    @After
    fun stopServer() {
        started.forEach { it.findViewById<ViewGroup>(android.R.id.content).removeAllViews() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        server.shutdown()
    }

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

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun onAPhoneOf360By740EachControlOnTheWayFromTheStartIsReachedByTouch() {
        val standIn = StandInServer().start(0)
        try {
            // The app on the stand-in for its servers, started from the launcher: the consent banner.
            val app = RuntimeEnvironment.getApplication() as LVApplication
            (app.generatedComponent() as DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl)
                .sharedPreferencesProvider.get().edit().putString("api_base_url", standIn.baseUrl).commit()
            val consent = StartApp.launch().also { started += it }
            val main = nextActivity(consent) { touch(consent, app.getString(R.string.consent_accept_all_cta)) } as MainActivity

            // Each tab of the bar, by touch; the tab touched becomes the selected one.
            val root = main.window.decorView as ViewGroup
            awaitUntil { tabNodes(root).size >= 4 }
            val selected = { tabNodes(root).filter { it.second.config[SemanticsProperties.Selected] }.map { it.first } }
            for (label in tabNodes(root).map { it.first }) {
                touch(main, label) { tabNodes(root).first { it.first == label }.second }
                awaitUntil { selected() == listOf(label) }
                assertEquals(listOf(label), selected())
            }

            // The guest's sign-in, from My account: its fields and its button.
            val signIn = nextActivity(main) { touch(main, app.getString(R.string.onboarding_connexion_login_cta)) }
            assertEquals(AuthenticationActivity::class.java, signIn.javaClass)
            type(signIn, app.getString(R.string.profile_login_emailaddress), "ann.lee@example.com")
            type(signIn, app.getString(R.string.mylv_authent_native_password_placeholder), "Lanteren-2024!")
            awaitUntil { node(signIn, app.getString(R.string.onboarding_connexion_login_cta)).config.getOrNull(SemanticsProperties.Disabled) == null }
            touch(signIn, app.getString(R.string.onboarding_connexion_login_cta))
            awaitUntil { signIn.isFinishing }
            assertTrue("the sign-in did not end", signIn.isFinishing)

            // Back on My account, signed in: its orders' row is on the screen.
            shadowOf(main).receiveResult(signIn.intent, shadowOf(signIn).resultCode, shadowOf(signIn).resultIntent)
            reached(main, laidOut(main) { node(main, app.getString(R.string.mylv_dashboard_myorders)) })
        } finally {
            standIn.stop()
        }
    }

    /** Runs [action], then starts the activity it starts, as the device does. */
    private fun nextActivity(from: Activity, action: () -> Unit): Activity {
        action()
        awaitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("${from.javaClass.simpleName} started nothing")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get().also { started += it }
    }

    /** The Compose node of [activity]'s window whose text or description is [text] (the clickable one first). */
    private fun node(activity: Activity, text: String): SemanticsNode = composeNodes(activity.window.decorView)
        .filter { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        .sortedBy { it.config.getOrNull(SemanticsActions.OnClick) == null }.firstOrNull() ?: throw AssertionError("'$text' is not on the screen")

    /** Fails unless [node] has a size and lies inside the 360 x 740 dp window. */
    private fun reached(activity: Activity, node: SemanticsNode) {
        val window = activity.window.decorView
        val dp = activity.resources.displayMetrics.density
        assertEquals("the window", 360 to 740, (window.width / dp).roundToInt() to (window.height / dp).roundToInt())
        val b = node.boundsInWindow
        assertTrue("$b: 0 px or off the ${window.width}x${window.height} window", b.width > 0 && b.height > 0 &&
            b.left >= 0 && b.top >= 0 && b.right <= window.width && b.bottom <= window.height)
    }

    /** A finger's touch on the centre of the node with [text], once it is seen to be on the screen. */
    private fun touch(activity: Activity, text: String, find: () -> SemanticsNode = { node(activity, text) }) {
        val target = laidOut(activity, find).also { reached(activity, it) }.boundsInWindow.center
        val t = SystemClock.uptimeMillis()
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to t, MotionEvent.ACTION_UP to t + 50)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, at, action, target.x, target.y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** Types [value] into the field labelled [label], once it is seen to be on the screen. */
    private fun type(activity: Activity, label: String, value: String) {
        val field = laidOut(activity) {
            composeNodes(activity.window.decorView).first { n ->
                n.config.getOrNull(SemanticsActions.SetText) != null && n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.startsWith(label) }
            }
        }
        reached(activity, field)
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    /** The node [find] gives, once the window, drawn as a phone draws it each frame, shows it (or as it is after ten seconds). */
    private fun laidOut(activity: Activity, find: () -> SemanticsNode): SemanticsNode {
        val window = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(window.width.coerceAtLeast(1), window.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
        awaitUntil { window.draw(canvas); runCatching { find().size.width > 0 }.getOrDefault(false) }
        return find()
    }

    private fun composeNodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
        else -> emptyList()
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
    private fun tabNodes(view: View): List<Pair<String, SemanticsNode>> = composeNodes(view)
        .filter { it.config.contains(SemanticsProperties.Selected) && it.config.contains(SemanticsActions.OnClick) }
        .sortedBy { it.positionInRoot.x }
        .map { it.config[SemanticsProperties.ContentDescription].first() to it }

    private fun startShell(intent: Intent? = null): MainActivity {
        // What the splash leaves: the user's dispatch, the synced configuration, the start marked done.
        StartApp.started(server.url("/").toString())

        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { started += it }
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
