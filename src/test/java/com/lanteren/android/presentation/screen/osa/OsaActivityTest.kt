/*
 * Starts the whole app against a local mock server, opens the appointments list and taps Modify on
 * the one ongoing appointment. It then checks that the reasons form picks up that appointment's
 * reason and reports it as confirmed during a modification. The server serves a configuration with
 * the modify feature turned on and its backend pointed back at itself, plus one appointment. The
 * reasons form view model's tracker is replaced by reflection so analytics hits land in a list.
 * The Compose tree is searched through the activity's view hierarchy, and the main looper is idled
 * by hand until the button shows.
 */
package com.lanteren.android.presentation.screen.osa

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.osa.reasons.OsaReasonsFormViewModelImpl
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import com.lanteren.android.presentation.screen.main.MainActivityStartTest
import com.lanteren.android.testing.fake
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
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
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class OsaActivityTest {

    // The app's server on this machine: the configuration (OSA modify on, the BFF here) and the user's appointments.
    private val server = MockWebServer().apply {
        // Requests are matched on their path without the query string, and anything unmatched gets
        // a 404.
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                // The shared configuration is rewritten by plain string replacement. Its backend
                // base URL becomes this server's, and the modify flag is inserted as the first
                // entry of the features object. This relies on that exact text appearing in the
                // configuration.
                request.path?.substringBefore('?') == "/api/publication/lv-app-configuration/1" -> MockResponse().setBody(
                    MainActivityStartTest.CONFIG.replace("https://bff.example", url("/").toString().trimEnd('/'))
                        .replace("\"features\":{", "\"features\":{\"osa_modify_android\":true,")
                )
                // Any path ending in /appointments, whatever its prefix, gets the single ongoing
                // appointment below.
                request.path.orEmpty().substringBefore('?').endsWith("/appointments") -> MockResponse().setBody(APPOINTMENTS)
                else -> MockResponse().setResponseCode(404)
            }
        }
        // Started during construction so that url can be used both in the dispatcher and by the
        // test. stopServer shuts it down after each test.
        start()
    }

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun modifyingAnAppointmentCarriesItsReasonIntoTheBookingForm() {
        val app = RuntimeEnvironment.getApplication() as LVApplication
        // The app is started against this server before the activity is built, so the activity
        // loads the rewritten configuration.
        StartApp.started(server.url("/").toString())
        // The booking form's loaders animate endlessly: with the choreographer paused they don't keep the looper busy.
        ShadowChoreographer.setPaused(true)

        val activity = Robolectric.buildActivity(OsaActivity::class.java, OsaActivity.newIntent(app, OsaRoutesName.LIST)).setup().get()
        // Keeps a collector on the reasons form's view state, so the value read at the end
        // reflects what the Modify tap changed.
        CoroutineScope(Dispatchers.Unconfined).launch { activity.osaReasonsFormViewModel.viewState.collect { } }
        val sent = mutableListOf<Hit>()
        // The hit is the second argument of trackHitWrapper. Every call to the fake returns null.
        val analytics = fake<AnalyticsWrapperRepository> { name, args -> if (name == "trackHitWrapper") sent += args!![1] as Hit; null }
        // The private tracker field is overwritten after the activity is set up, so only hits sent
        // after this point are captured.
        OsaReasonsFormViewModelImpl::class.java.getDeclaredField("tracker").apply { isAccessible = true }.set(
            activity.osaReasonsFormViewModel,
            AnalyticsTracker(SetUserPropertyUseCase { analytics }, SendHitUseCase(RequireUserInAppDispatchUseCase(FakeDispatches()), { analytics })),
        )
        val modify = { clickable(activity.window.decorView.rootView, activity.getString(CoreR.string.osa_cta_modify)) }
        // Modify appears only once the appointments have loaded, so the main looper is idled until
        // the node exists or ten seconds pass.
        awaitUntil { modify() != null }
        // The click action is invoked straight from the semantics node, with no touch event.
        modify()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Gives the tap's follow-up work 200 ms of main-looper time before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        // R1 is the reason of the appointment the server returned, so the form was filled from the
        // appointment being modified.
        assertEquals("R1", activity.osaReasonsFormViewModel.viewState.value.selectedReason?.id)
        // and the reason is reported as confirmed while modifying the appointment, not booking a new one
        val confirmed = sent.filterIsInstance<Hit.EventHit.DefaultEventHit>().single { it.eventAction == "confirm_reason" }
        assertTrue(AdditionalProperty.ContentType("modify_appointment") in confirmed.additionalProperties)
    }

    /**
     * Returns silently on timeout, and the caller's next step then fails on the missing node.
     */
    private fun awaitUntil(done: () -> Boolean) {
        // Polls for up to ten seconds. Each round runs 100 ms of main-looper time, then sleeps 20
        // ms so results from other threads, such as the server's responses, can arrive.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The clickable node whose merged text is [text], if the screen shows one. */
    private fun clickable(view: View, text: String): SemanticsNode? = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull {
            // Merged semantics let text set on a child count as the clickable node's own, and a
            // node must hold both a click action and exactly that text. The root-for-test branch
            // is tried before the view-group branch. A compose root is therefore searched through
            // its semantics, while other groups are searched through their children, depth first.
            it.config.contains(SemanticsActions.OnClick) &&
                it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { t -> t.text == text }
        }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it), text) }
        else -> null
    }

    companion object {
        /**
         * One ongoing appointment, A1, whose reason R1 is what the test expects the form to
         * select. The history list is empty.
         */
        private const val APPOINTMENTS = """{"onGoing":[{"id":"A1","appointmentType":"inStore",
            "startTime":"2030-05-02T08:00:00Z","endTime":"2030-05-02T09:00:00Z","timeZone":"Europe/Paris",
            "store":{"id":"S1","name":"Paris"},"reason":{"id":"R1","description":"Repair"}}],"history":[]}"""

        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
