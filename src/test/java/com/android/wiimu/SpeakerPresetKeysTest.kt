/*
 * Checks the preset-key XML round trip: KeyMappingQueue.buildXml writes entries with their text
 * escaped, parseXml reads them back, and buildActionXml writes an ActionFlag of 1 for an entry
 * with withUrl set. The second test builds a KeyList by hand and checks that LPPresetUtil.parse
 * keeps each key's tracks apart.
 */
package com.android.wiimu

import com.android.wiimu.model.cling_callback.playqueue.keymappingqueue.KeyMappingEntry
import com.android.wiimu.model.cling_callback.playqueue.keymappingqueue.KeyMappingQueue
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.utils.LPPresetUtil
import com.zentalia.lpmdpkit.utils.LPXmlUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpeakerPresetKeysTest {

    @Test
    fun presetKeysGoToTheSpeakerAsXmlAndComeBackWhole() {
        val radio = KeyMappingEntry().apply {
            // The name holds &, < and > so escaping shows in the XML, and the url holds & to show
            // it comes back unchanged.
            name = "Rock & Roll <live>"; url = "http://radio.local/stream?a=1&b=2"; source = "TuneIn"; withUrl = true
        }
        // withUrl is left unset, so this url is not written at all: the XML holds no nas.local.
        val album = KeyMappingEntry().apply { name = "Album"; url = "http://nas.local/album" }
        // A blank name makes this an empty slot: it is written as an empty Key3 element (slots
        // count from 1) and parsed back with no name.
        val unnamed = KeyMappingEntry().apply { name = " " }

        val xml = KeyMappingQueue.buildXml(listOf(radio, album, unnamed))
        assertTrue(xml.contains("<Name>Rock &amp; Roll &lt;live&gt;</Name>"))
        assertTrue(xml.contains("<Key3></Key3>"))
        assertFalse(xml.contains("nas.local"))
        assertTrue(KeyMappingQueue.buildActionXml(listOf(radio)).contains("<ActionFlag>1</ActionFlag>"))

        val keys = KeyMappingQueue.parseXml(xml)
        assertEquals(3, keys.size)
        assertEquals("Rock & Roll <live>", keys[0].name)
        assertEquals("http://radio.local/stream?a=1&b=2", keys[0].url)
        assertTrue(keys[0].withUrl)
        // a key stored without its url is played by name only; an unnamed key is an empty slot
        assertEquals("Album", keys[1].name)
        assertFalse(keys[1].withUrl)
        assertFalse(keys[2].hasName())
    }

    @Test
    fun eachPresetKeyReadsBackOnlyItsOwnTrack() {
        // Each key's metadata is built by getMetadata and then encoded, as it sits inside the XML;
        // the name and url differ per key, so tracks swapped between keys would fail the checks.
        fun key(name: String) = "<Key><Name>$name</Name><Metadata>" + LPXmlUtil.Encode(LPXmlUtil.getMetadata("",
            LPPlayItem().apply { trackName = name; trackUrl = "http://nas.local/$name" })) + "</Metadata></Key>"
        val keys = LPPresetUtil.parse("<KeyList>" + key("A") + key("B") + "</KeyList>")
        assertEquals(listOf("A"), keys[0].list.map { it.trackName })
        assertEquals(listOf("http://nas.local/B"), keys[1].list.map { it.trackUrl })
    }
}
