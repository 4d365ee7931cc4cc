/*
 * Checks that LVTrunkDeviceManager reports speaker-list changes on the app's event stream. It
 * creates a real LVEventSender with a logger that ignores every call and starts collecting the
 * first two events before anything is triggered. It then calls the manager's online and
 * UPnP-failure callbacks and expects one refresh event from each.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.manager

import android.app.Application
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.foundation.logger.Logger
import com.zentalia.core.device.LPDevice
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LVTrunkDeviceManagerTest {

    /**
     * A logger proxy that returns null for every method, which is enough for log calls that return
     * nothing.
     */
    private val logger = Proxy.newProxyInstance(Logger::class.java.classLoader, arrayOf(Logger::class.java)) { _, _, _ -> null } as Logger

    @Test
    fun speakerChangesAndUpnpInitRefreshTheSpeakerList() = runBlocking {
        val sender = LVEventSender(logger)
        val manager = LVTrunkDeviceManager(sender, RuntimeEnvironment.getApplication() as Application)
        // An UNDISPATCHED start runs the collector at once, up to its first suspension, so it is
        // subscribed before either event is sent. take(2) ends the collection, and withTimeout
        // fails the test after 5 s if fewer than two events arrive.
        val events = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5000) { sender.events.take(2).toList() } }

        // A speaker coming online, then a failed UPnP start: both leave the list loading state.
        manager.LPDeviceOnline(LPDevice())
        // The 200 ms gap separates the two triggers in time, and the assertion expects one refresh
        // event from each.
        Thread.sleep(200)
        manager.initFailed()

        assertEquals(listOf(AppEvent.RefreshMeltaLinItemEvent, AppEvent.RefreshMeltaLinItemEvent), events.await())
    }
}
