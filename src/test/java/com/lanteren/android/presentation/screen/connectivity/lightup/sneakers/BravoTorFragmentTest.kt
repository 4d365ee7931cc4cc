/*
 * Launches LightUpActivity for the X408PAIR device type under Robolectric and checks the
 * BravoTorFragment scan screen right after a scan starts. The application is marked initialised
 * before the activity is built, and the key store is installed once before the class's tests run.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.sneakers

import android.view.View
import com.lanteren.android.R
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActivity
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.telberia.device.enums.LightupDeviceType
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class BravoTorFragmentTest {

    @Test
    fun theStartButtonStaysDisabledAndThePairingVisualPulsesWhileTheScanRuns() {
        val app = RuntimeEnvironment.getApplication() as LVApplication
        app.markAppInitialized()
        val intent = LightUpActivity.createIntent(app, LightupDeviceType.X408PAIR, null)
        val screen = Robolectric.buildActivity(LightUpActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        // `single()` fails the test if the activity holds no BravoTorFragment or more than one.
        val scan = screen.supportFragmentManager.fragments.filterIsInstance<BravoTorFragment>().single()
        val button = scan.requireView().findViewById<View>(R.id.button_start_pairing)
        // The clock moves forward by a second before the click, as in the other connectivity
        // screen tests.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        button.performClick()
        // the scan's end (a device or none) is posted: until then a second scan cannot start
        assertFalse(button.isEnabled)
        // A non-null animation on the pairing visual is taken as the pulse running.
        assertNotNull(scan.requireView().findViewById<View>(R.id.image_pairing_visual).animation)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
