/*
 * Drives the Wi-Fi device list screen under Robolectric and opens its room detail. The speakers it
 * uses are registered in the speaker SDK's process-wide device manager, and each one is removed
 * from the room through its row's remove button and the confirmation sheet. The first test removes
 * a slave and then the master, checking the speakers' master UUIDs, the room rows and the list
 * left behind. The second test checks that the manager looks up a speaker by its exact IP address.
 * The @After hook empties the manager so that later tests start with no speakers, and the
 * @BeforeClass hook installs AndroidKeyStoreStandIn before any test runs.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanteren.android.R
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.devicelist.WifiDeviceListActivity
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.zentalia.core.app.LPDeviceManager
import com.zentalia.core.device.LPDevice
import com.zentalia.core.status.LPPendingSlave
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class RoomDetailFragmentTest {

    /** A trunk speaker on the network, already out of any group as far as its status goes. */
    private fun speaker(id: String, master: String) = LPDevice().apply {
        upnpUUID = "uuid-$id"
        deviceStatus.apply {
            setUUID(id)
            // The last byte of the MAC comes from the last two characters of the id, so "m1111111"
            // gets "00:11:22:33:44:11".
            setMAC("00:11:22:33:44:${id.takeLast(2)}")
            setSSID("Trunk speaker GM $id")
            friendlyName = "Speaker $id"
            setProject("U_Trunk_speaker_GM")
            setMaster_uuid(master)
            // An empty master marks the speaker as a pending master, and any other value marks it
            // as a pending slave of that master.
            setPendSlave(if (master.isEmpty()) LPPendingSlave.LP_PENDING_MASTER else LPPendingSlave.LP_PENDING_SLAVE)
        }
    }

    @Test
    fun aRemovedSpeakerLeavesTheRoomAndRemovingTheMasterOfTwoEndsIt() {
        (RuntimeEnvironment.getApplication() as LVApplication).markAppInitialized()
        // Sets up one master and two speakers whose master_uuid points to it, which makes a room
        // of three.
        val master = speaker("m1111111", "")
        val kept = speaker("a2222222", "m1111111")
        val removed = speaker("b3333333", "m1111111")
        listOf(master, kept, removed).forEach { LPDeviceManager.getInstance().addLPDevice(it) }
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are looked up.
        val screen = Robolectric.buildActivity(WifiDeviceListActivity::class.java).setup().get()
        fun tap(view: View) {
            view.performClick()
            // Advancing the main looper by one second also runs posted work that is delayed by up
            // to that long.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        // Returns null once the room fragment is no longer in the fragment manager, which is what
        // the final assertion relies on.
        fun room() = screen.supportFragmentManager.findFragmentByTag(RoomDetailFragment.TAG) as RoomDetailFragment?
        fun rows() = room()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }
        }
        fun remove(name: String) {
            // Finds the row whose subtitle matches the name and taps that row's own remove button;
            // first() throws if no row matches.
            tap(rows().first { it.findViewById<TextView>(R.id.room_device_subtitle).text == name }.findViewById(R.id.btn_room_remove_device))
            val sheet = screen.supportFragmentManager.findFragmentByTag(GenericBottomSheet.TAG) as GenericBottomSheet
            // Calls the sheet's positive listener directly, as a confirm tap would, instead of
            // looking up the sheet's button.
            sheet.positiveClickListener!!.onPositiveClick()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        // Lets the list load the registered speakers before the room layout is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tap(screen.findViewById(R.id.speaker_room_layout))

        remove("Speaker b3333333")
        assertEquals(listOf("Speaker m1111111", "Speaker a2222222"), rows().map { it.findViewById<TextView>(R.id.room_device_subtitle).text })
        // The removed speaker's master UUID is cleared to an empty string, so it no longer belongs
        // to the master's group.
        assertEquals("", removed.deviceStatus.master_uuid)

        // The master leaves a room of two: its last speaker is let go and the list shows both again,
        // beside the speaker removed first: three rows of their own height.
        remove("Speaker m1111111")
        assertEquals("", kept.deviceStatus.master_uuid)
        // With the room dissolved, the fragment tag no longer resolves, and the toolbar shows the
        // device list's title again.
        assertNull(room())
        assertEquals(screen.getString(R.string.trunk_speaker), screen.findViewById<TextView>(R.id.toolbar_title).text)
        assertEquals(3, screen.findViewById<RecyclerView>(R.id.recycler_view_device_list).childCount)
    }

    @Test
    fun aSpeakerIsFoundByItsOwnAddressNotByALongerOne() {
        // The other speaker's address begins with the wanted one, so a lookup that matched by
        // prefix could return it; the assertion requires the exact match.
        val other = speaker("c4444444", "").apply { deviceStatus.setIP("192.168.1.12") }
        val wanted = speaker("d5555555", "").apply { deviceStatus.setIP("192.168.1.1") }
        listOf(other, wanted).forEach { LPDeviceManager.getInstance().addLPDevice(it) }
        assertEquals(wanted, LPDeviceManager.getInstance().deviceForIP("192.168.1.1"))
    }

    /** The speaker SDK's device list outlives the test: the next tests start with no speaker. */
    @After
    fun forgetTheSpeakers() = LPDeviceManager.getInstance().run { devices.forEach { deleteLPDevice(it.upnpUUID) } }

    /**
     * Runs once before the class, so the key store is in place before the application object is
     * created for any test.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
