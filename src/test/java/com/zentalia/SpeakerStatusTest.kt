package com.zentalia

import com.android.wiimu.upnp.sucription.SubscriptionEventHandler
import com.zentalia.core.status.LPPendingMask
import com.zentalia.core.status.LPPlayChannel
import com.zentalia.core.status.LPPlayMode
import com.zentalia.core.status.LPPlayStatus
import com.zentalia.mediainfo.LPMediaInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.teleal.cling.model.gena.GENASubscription

class SpeakerStatusTest {

    @Test
    fun anAVTransportEventGivesTheSpeakersStatusAndTrack() {
        val subscription = GENASubscription(null)
        subscription.currentValues["LastChange"] =
            """<Event xmlns="urn:schemas-upnp-org:metadata-1-0/AVT/"><InstanceID val="0">""" +
                """<TransportState val="PLAYING"/><LoopMode val="3"/><Channel val="2"/><SlaveMask val="1"/>""" +
                """<CurrentTrackMetaData val="&lt;DIDL-Lite&gt;&lt;item&gt;&lt;dc:title&gt;Tom &amp;amp; Jerry&lt;/dc:title&gt;""" +
                """&lt;upnp:artist&gt;Band&lt;/upnp:artist&gt;&lt;song:skiplimit&gt;6&lt;/song:skiplimit&gt;&lt;/item&gt;&lt;/DIDL-Lite&gt;"/>""" +
                """</InstanceID></Event>"""
        val values = SubscriptionEventHandler.getInstance().getAVTransportEvent(subscription)!!

        assertEquals(LPPlayStatus.LP_PLAY_STATUS_PLAYING, LPPlayStatus.byOrdinal(values["TransportState"]))
        assertEquals(3, LPPlayMode.byOrdinal(values["LoopMode"]!!.toInt()).status)
        assertEquals(LPPlayChannel.LP_CHANNEL_RIGHT, LPPlayChannel.byOrdinal(values["Channel"]!!.toInt()))
        assertEquals(LPPendingMask.LP_PENDING_MASK, LPPendingMask.byOrdinal(values["SlaveMask"]))

        val mediaInfo = LPMediaInfo()
        mediaInfo.setTrackMetaData(values["CurrentTrackMetaData"])
        assertEquals("Tom & Jerry", mediaInfo.title)
        assertEquals("Band", mediaInfo.artist)
        assertEquals(6, mediaInfo.skiplimit)

        // unknown or missing states read as no media; a channel out of range as stereo; no values, no event
        assertEquals(LPPlayStatus.LP_PLAY_STATUS_NO_MEDIA_PRESENT, LPPlayStatus.byOrdinal(""))
        assertEquals(LPPlayChannel.LP_CHANNEL_STEREO, LPPlayChannel.byOrdinal(7))
        assertNull(SubscriptionEventHandler.getInstance().getAVTransportEvent(GENASubscription(null)))
    }
}
