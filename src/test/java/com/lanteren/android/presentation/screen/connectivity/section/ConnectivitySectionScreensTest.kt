/*
 * Opens ConnectivitySectionDetailActivity for one section after signing in and storing the
 * connected-objects configuration decoded from StandInServer's JSON file. It then taps cards by
 * their visible text and waits for the expected effects: the started video or FAQ activity, the
 * watch-face pager, the tutorial titles, or the scanner's result. The helpers find views by
 * walking the whole view tree from the window's decor view. waitUntil and signIn come from
 * ConnectivityViewModelTest's companion.
 */
package com.lanteren.android.presentation.screen.connectivity.section

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.lanteren.android.R
import com.lanteren.android.data.datasource.config.ConnectedObjectsConfigLocalDataSource
import com.lanteren.android.data.dto.connectivity.sync.ConnectedObjectsConfigDto
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.screen.connectivity.faqcategory.FaqCategoriesActivity
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityViewModelTest.Companion.signIn
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityViewModelTest.Companion.waitUntil
import com.lanteren.android.presentation.screen.connectivity.tutorial.TutorialFragment
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchfacePresentationPagerFragment
import com.lanteren.android.presentation.screen.scan.qrcode.QrCodeScanFragment
import com.lanteren.android.presentation.screen.video.VideoActivity
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.foundation.model.domain.model.connectivity.QRCode
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategoryType
import com.lanteren.standin.StandInServer
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/** The connected-object sections on the configuration the stand-in server hands out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class ConnectivitySectionScreensTest {

    /**
     * A new server is started for each test instance; it serves the configuration file and
     * supplies the base URL that the expected video address is built on.
     */
    private val server = StandInServer().start(0)

    /**
     * The configuration is decoded and stored through ConnectedObjectsConfigLocalDataSource inside
     * the sign-in block, using the component's own dispatchers, preferences and JSON providers.
     * The server is then stopped before the screen launches, so what the screen shows has to come
     * from the stored configuration.
     */
    private fun open(section: SectionType): ActivityScenario<ConnectivitySectionDetailActivity> {
        signIn { component ->
            val config = StandInServer.json.decodeFromJsonElement(ConnectedObjectsConfigDto.serializer(), server.data("connected-objects-configuration.json"))
            runBlocking {
                ConnectedObjectsConfigLocalDataSource(component.coroutineDispatchersProvider.get(), component.connectedObjectsConfigPreferencesProvider.get(), component.jsonProvider.get())
                    .upsertConnectedObjectsConfig(config).getOrThrow()
            }
        }
        server.stop()
        return ActivityScenario.launch(ConnectivitySectionDetailActivity.createIntent(RuntimeEnvironment.getApplication(), section, false))
    }

    /** Taps the view under the screen whose text is [text]'s, or its card. */
    private fun tap(scenario: ActivityScenario<ConnectivitySectionDetailActivity>, text: Int) {
        // Moves the clock on by one second before each tap, so successive taps never share a time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        scenario.onActivity { screen ->
            var view: View? = views(screen.window.decorView).firstOrNull { it is TextView && it.text == screen.getString(text) }
            // Climbs from that text view to the nearest ancestor with a click listener; the !!
            // below throws if there is no match or no clickable ancestor.
            while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
            view!!.performClick()
        }
    }

    /**
     * Returns the view followed by all its descendants in pre-order, which gives the search order
     * used by tap.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Returns the texts of the rows currently laid out in the tutorial list, or an empty list
     * while the fragment or its list is absent. onActivity runs on the main thread before it
     * returns, so titles is already filled in.
     */
    private fun tutorials(scenario: ActivityScenario<ConnectivitySectionDetailActivity>): List<CharSequence> {
        var titles = listOf<CharSequence>()
        scenario.onActivity { screen ->
            val list = screen.supportFragmentManager.findFragmentByTag(TutorialFragment.TAG)?.view?.findViewById<RecyclerView>(R.id.recycler_tutorials)
            titles = (0 until (list?.childCount ?: 0)).map { (list!!.getChildAt(it) as TextView).text }
        }
        return titles
    }

    @Test
    fun theWatchSectionsCardsPlayItsVideoAndOpenTheFacesPager() {
        val scenario = open(SectionType.WATCH)
        tap(scenario, R.string.discover_our_video)
        var video: Intent? = null
        // nextStartedActivity removes the intent it returns, so the loop keeps the first one it
        // sees and stops polling.
        waitUntil { scenario.onActivity { video = shadowOf(it).nextStartedActivity }; video != null }
        assertEquals(VideoActivity::class.java.name, video!!.component?.className)
        // The video URL is the server's base URL followed by the path from the stored
        // configuration.
        assertEquals("${server.baseUrl}videos/watch.mp4", video!!.getStringExtra("extra_url"))
        tap(scenario, R.string.check_out_our_watchfaces)
        // the pager is shown with a tab for each face
        waitUntil {
            var pager: View? = null
            scenario.onActivity { pager = it.supportFragmentManager.findFragmentByTag(WatchfacePresentationPagerFragment.TAG)?.view }
            // Waits until the pager is shown and its list has at least one child.
            pager?.isShown == true && pager!!.findViewById<RecyclerView>(R.id.watchface_presentation_list).childCount > 0
        }
        scenario.close()
    }

    @Test
    fun theWatchSectionsScannerOpensWithTheCameraGrantedAndAnswersWithTheCodeItReads() {
        // The camera permission is granted before the screen opens, so the scanner opens without
        // asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val scenario = open(SectionType.WATCH)
        lateinit var screen: ConnectivitySectionDetailActivity
        scenario.onActivity { screen = it }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        screen.findViewById<View>(R.id.button_pairing).performClick()
        waitUntil { (screen.supportFragmentManager.findFragmentByTag(QrCodeScanFragment.TAG) as QrCodeScanFragment?)?.isResumed == true }
        // the camera's picture of the watch's code
        val bits = QRCodeWriter().encode("7F3A9C21TW2025C042", BarcodeFormat.QR_CODE, 200, 200)
        // Paints each set module black (0) and each clear module white (0xFFFFFF) in an RGB image.
        val picture = BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 200) for (y in 0 until 200) setRGB(x, y, if (bits[x, y]) 0 else 0xFFFFFF) }
        val file = File(screen.cacheDir, "code.png").also { ImageIO.write(picture, "png", it) }
        (screen.supportFragmentManager.findFragmentByTag(QrCodeScanFragment.TAG) as QrCodeScanFragment).getPictureResult(file)
        waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The activity finishes with RESULT_OK, and its result carries the decoded text as a
        // watch-type QRCodeUiModel under RESULT_QR_CODE.
        assertEquals(QRCodeUiModel(QRCode.Type.WATCH, "7F3A9C21TW2025C042"), shadowOf(screen).resultIntent.getParcelableExtra<QRCodeUiModel>("RESULT_QR_CODE"))
    }

    @Test
    fun theWatchV3SectionsFaqAndTutorialsAreItsOwn() {
        val scenario = open(SectionType.WATCH_V3)
        tap(scenario, R.string.rml_faq)
        scenario.onActivity { screen ->
            val faq = shadowOf(screen).nextStartedActivity
            assertEquals(FaqCategoriesActivity::class.java.name, faq.component?.className)
            // The FAQ activity is opened with the WATCH_V3 category type as an extra.
            assertEquals(FaqCategoryType.WATCH_V3, faq.getSerializableExtra("EXTRA_CATEGORY_TYPE"))
        }
        // the tutorials card comes with the section's video and products
        waitUntil { var cards = 0; scenario.onActivity { cards = it.findViewById<android.view.ViewGroup>(R.id.layout_section_card_container).childCount }; cards == 3 }
        tap(scenario, R.string.visit_tutorial)
        waitUntil { tutorials(scenario) == listOf("Pair your watch", "Change its face") }
        scenario.close()
    }

    @Test
    fun theTrunkSectionShowsItsVideoAndCatalogCardsAndItsTutorials() {
        val scenario = open(SectionType.TRUNK_SPEAKER)
        // The trunk-speaker section settles at two cards before its tutorials are opened.
        waitUntil { var cards = 0; scenario.onActivity { cards = it.findViewById<android.view.ViewGroup>(R.id.layout_section_card_container).childCount }; cards == 2 }
        tap(scenario, R.string.visit_tutorial)
        waitUntil { tutorials(scenario) == listOf("Set up your speaker", "Play from your phone") }
        scenario.close()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
