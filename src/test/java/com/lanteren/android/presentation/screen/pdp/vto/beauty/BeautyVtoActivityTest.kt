/*
 * Checks that the beauty try-on screen, opened with the intent the product page builds for a
 * lipstick product, stays on its loading screen when PerfectLib has not reached its initialized
 * state. A MockWebServer answers only the configuration path. The test gives StartApp the server's
 * URL, pauses the choreographer, builds the activity through setup and lets 200 ms of main-looper
 * time pass. It then checks that neither the makeup camera nor the applier was made and that the
 * "starting" text is shown. The server is shut down after each test, and the key store replacement
 * is installed once for the class.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import android.os.Looper
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.screen.main.MainActivityStartTest
import com.lanteren.android.presentation.screen.pdp.PdpDestinations
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.toIntent
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyProductTypeUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.VirtualTryOnUiModel
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import com.lanteren.foundation.resources.phrase.CoreR
import com.renvivel.perfectlib.PerfectLib
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class BeautyVtoActivityTest {

    // The app's server on this machine: the configuration.
    private val server = MockWebServer().apply {
        // The query string is cut off before matching, so the configuration path matches with or
        // without parameters; every other path gets a 404.
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path?.substringBefore('?')) {
                "/api/publication/lv-app-configuration/1" -> MockResponse().setBody(MainActivityStartTest.CONFIG)
                else -> MockResponse().setResponseCode(404)
            }
        }
        // Started as soon as the test instance is built, so its URL is ready before the test reads
        // it; each instance has its own server, closed in stopServer.
        start()
    }

    @After
    fun stopServer() = server.shutdown()

    /**
     * The product page's try-on, as the page opens it: PerfectLib's licence was refused, so no camera is
     * made and the try-on stays on its loading screen.
     */
    @Test
    fun theTryOnWaitsOnItsLoadingScreenWithoutTheSdk() {
        val app = RuntimeEnvironment.getApplication() as LVApplication
        // Given the mock server's root URL before the activity is built; the configuration path
        // the dispatcher answers lies under this root.
        StartApp.started(server.url("/").toString())
        // The choreographer is paused, so the loading screen's endless animation doesn't keep the looper busy.
        ShadowChoreographer.setPaused(true)
        // Only the try-on type is set to a real value, lipstick; the other lists are empty and the
        // flag is off.
        val product = ProductUiModel(
            sku = SkuIdUiModel("M2"), virtualTryOn = VirtualTryOnUiModel(BeautyProductTypeUiModel.LIPSTICK),
            isSelraTiaEnabled = false, editorialContents = emptyList(), modelSizeVariationList = emptyList(),
        )
        val activity = Robolectric.buildActivity(BeautyVtoActivity::class.java, PdpDestinations.ToBeautyVtoPage(product).toIntent(app))
            .setup().get()
        // Advances the looper by a fixed 200 ms instead of idling until nothing is left, so tasks
        // due in that window run and the test then moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        // Any state other than INITIALIZED passes, so the check does not depend on which state a
        // refused licence leaves PerfectLib in.
        assertNotEquals(PerfectLib.State.INITIALIZED, PerfectLib.getState())
        assertNull(activity.makeupCam)
        assertNull(activity.vtoApplier)
        // Compares against the string resolved from resources, so the check holds whatever the
        // locale's text for it is.
        assertTrue(app.getString(CoreR.string.starting) in StartApp.screenTexts(activity.window.decorView))
    }

    companion object {
        /**
         * JUnit 4 needs a static BeforeClass method, which JvmStatic gives this companion
         * function.
         */
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
