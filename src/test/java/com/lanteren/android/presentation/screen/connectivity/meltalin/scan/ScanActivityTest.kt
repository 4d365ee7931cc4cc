/*
 * Runs the speaker pairing flow in ScanActivity under Robolectric. Location and Bluetooth
 * permissions are granted, and an enabled LE-capable adapter is simulated. The first test taps
 * through the bottom sheet's steps for a PM speaker on Wi-Fi until the BLE device list scans, then
 * feeds one advertisement to the adapter's single scan callback. It checks that the speaker gets
 * one row and that tapping the row opens one GATT connection. The second test checks that the
 * speaker-type step can be rebuilt by class name, as a fragment manager does on restore.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan

import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentFactory
import androidx.recyclerview.widget.RecyclerView
import com.lanteren.android.R
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanMainBottomSheet
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.SpeakerTypeFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.bledevicelist.LVBLEDeviceListFragment
import com.lanteren.android.presentation.utils.PermissionUtils
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lp.ble.manager.LPBLEManager
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class ScanActivityTest {

    @Test
    fun aPmSpeakerOnWifiSkipsThePowerOnStepAndEndsOnTheBleScanWhichListsAFoundSpeaker() {
        val app = RuntimeEnvironment.getApplication() as LVApplication
        // Marks the app as initialized and initializes the BLE manager with the app before the
        // activity is built.
        app.markAppInitialized()
        // as the main screen does with the speaker flag on; the user allows the scan and Bluetooth
        LPBLEManager.getInstance().init(app)
        // Grants every location and Bluetooth permission listed in PermissionUtils, so no
        // permission prompt interrupts the flow.
        shadowOf(app).grantPermissions(*PermissionUtils.LOCATION_PERMISSIONS, *PermissionUtils.BLUETOOTH_PERMISSIONS)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val screen = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        fun tap(view: View) {
            // Moves the clock on by one second before each click, so each click happens at a later
            // time than the one before.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            view.performClick()
            ShadowLooper.idleMainLooper()
        }
        tap(screen.findViewById(R.id.start_pairing_button))
        // The sheet is found by its tag right after the pairing button is tapped; the cast fails
        // if it wasn't added.
        val sheet = screen.supportFragmentManager.findFragmentByTag(ScanMainBottomSheet.TAG) as ScanMainBottomSheet
        val step = { id: Int -> sheet.requireView().findViewById<View>(id) }

        // Chooses the PM speaker card and then the Wi-Fi connection card; the subtitle then shown
        // is the turn-on subtitle string.
        tap(step(R.id.card_speaker_pm))
        tap(step(R.id.card_wifi_connection))
        assertEquals(app.getString(R.string.speaker_Trunk_Turn_On_Speaker_Turn_On_Subtitle), (step(R.id.text_subtitle) as TextView).text)
        tap(step(R.id.button_next))
        tap(step(R.id.button_next))
        // After two Next taps, the step shows the pairing-mode activation title, and one more Next
        // opens the BLE device list.
        assertEquals(app.getString(R.string.speaker_Trunk_Pairing_Mode_Activation_Title), (step(R.id.text_title) as TextView).text)
        tap(step(R.id.button_next))
        // no speaker answers: the list stays empty while it scans
        assertNotNull(sheet.childFragmentManager.findFragmentByTag(LVBLEDeviceListFragment.TAG))
        // While no speaker has answered, the progress layout stays visible.
        assertEquals(View.VISIBLE, step(R.id.layout_progress_bar).visibility)
        // the speaker's advertisement gets its row, and a tap on it connects to that speaker
        val speaker = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        shadowOf(speaker).setName("LV Trunk")
        // Delivers one advertisement to the adapter's only registered LE scan callback, with an
        // RSSI of -40 and an empty scan record.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).singleLeScanCallback.onLeScan(speaker, -40, byteArrayOf())
        // the sheet's own frames, as the clock moves on, lay its row out in the room the sheet leaves the list
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val list = step(R.id.recycler_view_device_list) as RecyclerView
        assertEquals(1, list.adapter!!.itemCount)
        // Checks both the adapter count and the laid-out children, so the row is actually drawn
        // and not only counted.
        assertEquals(1, list.childCount)
        val row = list.getChildAt(0) as TextView
        assertEquals("LV Trunk", row.text)
        tap(row)
        // Exactly one GATT connection is opened on the tapped speaker.
        assertEquals(1, shadowOf(speaker).bluetoothGatts.size)
    }

    @Test
    fun theSpeakerTypeStepIsRebuiltWhenTheSheetIsRestoredAfterARotation() {
        // as the sheet's fragment manager rebuilds its steps from their class names
        val step = FragmentFactory().instantiate(SpeakerTypeFragment::class.java.classLoader!!, SpeakerTypeFragment::class.java.name)
        assertTrue(step is SpeakerTypeFragment)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
