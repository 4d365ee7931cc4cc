package org.teleal.cling

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.android.wiimu.upnp.impl.ServiceLocator
import com.zentalia.core.clingx.LPDlnaPlayerData
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.teleal.cling.android.AndroidUpnpService
import org.teleal.cling.android.AndroidUpnpServiceImpl
import org.teleal.cling.model.action.ActionInvocation
import org.teleal.cling.model.message.UpnpResponse
import org.teleal.cling.model.meta.Device
import org.teleal.cling.model.meta.RemoteDevice
import org.teleal.cling.model.types.UpnpDeviceType
import org.teleal.cling.registry.DefaultRegistryListener
import org.teleal.cling.registry.Registry
import org.teleal.cling.support.avtransport.callback.Next
import org.teleal.cling.support.avtransport.callback.SeekBackward
import org.teleal.cling.support.renderingcontrol.callback.GetChannel

/** The speaker SDK's UPnP side against a stand-in speaker on loopback. */
@RunWith(RobolectricTestRunner::class)
class SpeakerUpnpTest {
    private lateinit var speaker: StandInSpeaker
    private lateinit var upnp: AndroidUpnpService

    @Before
    fun setUp() {
        speaker = StandInSpeaker()
        System.setProperty("cling.ssdp.host", "127.0.0.1")
        System.setProperty("cling.ssdp.port", speaker.ssdp.localPort.toString())
        val service = Robolectric.setupService(AndroidUpnpServiceImpl::class.java)
        upnp = service.onBind(Intent()) as AndroidUpnpService
    }

    @After
    fun tearDown() {
        upnp.upnpService.shutdown()
        speaker.close()
        System.clearProperty("cling.ssdp.host")
        System.clearProperty("cling.ssdp.port")
    }

    private fun discover(): RemoteDevice {
        val found = CountDownLatch(1)
        var device: RemoteDevice? = null
        upnp.registry.u(object : DefaultRegistryListener() {
            override fun remoteDeviceAdded(registry: Registry, d: RemoteDevice) {
                device = d
                found.countDown()
            }
        })
        upnp.controlPoint.a(listOf(UpnpDeviceType.MediaRenderer.headerString))
        assertTrue("speaker answers the search", found.await(10, TimeUnit.SECONDS))
        return device!!
    }

    @Test
    fun searchFindsTheSpeakerWhichTheRendererListKeepsByUuid() {
        val device = discover()
        assertEquals("Stand-in speaker", device.friendlyName)

        val players = LPDlnaPlayerData.me()
        players.resetDlnaPlayerData(ApplicationProvider.getApplicationContext<Application>())
        players.addMediaRenderer(device)
        players.addMediaRenderer(device)
        assertEquals(1, players.mediaRenderers.count)
        assertSame(device, players.getMediaRenderByuuid(speaker.udn))
        assertNull(players.getMediaRenderByuuid("uuid:other"))

        // services are located by type; the vendor PlayQueue service is absent on this speaker
        assertNotNull(ServiceLocator.getAVTransportService(device))
        assertNotNull(ServiceLocator.getRenderingControlService(device))
        assertNull(ServiceLocator.getPlayQueueService(device))
    }

    @Test
    fun actionsReachTheSpeakerAndAnUnknownOneFails() {
        val device: Device<*, *, *> = discover()
        val avt = ServiceLocator.getAVTransportService(device)
        val rc = ServiceLocator.getRenderingControlService(device)

        val done = CountDownLatch(3)
        var channel = -1
        var failure: ActionInvocation<*>? = null
        upnp.controlPoint.execute(object : Next(avt) {
            override fun success(invocation: ActionInvocation<*>) = done.countDown()
        })
        upnp.controlPoint.execute(object : GetChannel(rc) {
            override fun received(invocation: ActionInvocation<*>, currentChannel: Int) {
                channel = currentChannel
                done.countDown()
            }
            override fun failure(invocation: ActionInvocation<*>, operation: UpnpResponse?, defaultMsg: String) {}
        })
        upnp.controlPoint.execute(object : SeekBackward(avt) {
            override fun failure(invocation: ActionInvocation<*>, operation: UpnpResponse?, s: String) {
                failure = invocation
                done.countDown()
            }
        })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertTrue(speaker.actions.contains("Next"))
        assertEquals(2, channel)
        assertEquals(401, failure!!.failure.errorCode)
    }
}
