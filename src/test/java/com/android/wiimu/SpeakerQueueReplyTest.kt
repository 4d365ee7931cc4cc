/*
 * Feeds ActionQueueParser a queue reply and checks two things: the total count it reads, and which
 * of the numbered PlayListInfo lists turn into items. A list with source iHeartRadio becomes a
 * PlayQueueItem and a list with source SPOTIFY becomes a VolumeQueueItem. A list with any other
 * source gives no item, and a reply with no numbered list gives an empty item list.
 */
package com.android.wiimu

import com.android.wiimu.model.cling_callback.playqueue.actionqueue.ActionQueueParser
import com.android.wiimu.model.cling_callback.playqueue.actionqueue.PlayQueueItem
import com.android.wiimu.model.cling_callback.playqueue.actionqueue.VolumeQueueItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SpeakerQueueReplyTest {

    @Test
    fun onlyIHeartRadioAndSpotifyListsBecomeItemsAndAReplyWithoutListsGivesNone() {
        val reply = """<TotalQueue>3</TotalQueue>
<CurrentPlayList>
<Name>Now</Name>
</CurrentPlayList>
<PlayListInfo><List1><Name>Rock</Name><Source>iHeartRadio</Source><StationID>42</StationID><Volume>7</Volume></List1>
<List2><Name>Mix</Name><Source>SPOTIFY</Source><Volume>5</Volume></List2>
<List3><Name>Usb</Name><Source>USBDiskQueue</Source></List3>
</PlayListInfo>"""
        val info = ActionQueueParser.parse(reply)
        assertEquals("3", info.totalQueue)
        // Three lists go in but only two items come out, because List3 has the source USBDiskQueue
        // and yields nothing.
        assertEquals(2, info.items.size)
        val radio = info.items[0] as PlayQueueItem
        assertEquals("Rock", radio.Name)
        assertEquals("42", radio.stationId)
        assertEquals("7", radio.volume)
        // The second list becomes a VolumeQueueItem rather than a PlayQueueItem, and its Source
        // keeps the reply's upper case.
        val spotify = info.items[1] as VolumeQueueItem
        assertEquals("Mix", spotify.Name)
        assertEquals("SPOTIFY", spotify.Source)

        // A Name placed directly under PlayListInfo, and not inside a ListN element, produces no
        // item.
        assertTrue(ActionQueueParser.parse("<PlayListInfo><Name>x</Name></PlayListInfo>").items.isEmpty())
    }
}
