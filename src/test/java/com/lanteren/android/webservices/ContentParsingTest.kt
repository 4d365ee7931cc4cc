/*
 * Checks how ContentDeserializer, registered on a Jackson 1 ObjectMapper for Content, turns the
 * lists of a web_page item into links, while a video keeps its lists and gets no links.
 */
package com.lanteren.android.webservices

import com.lanteren.android.webservices.data.Content
import com.lanteren.android.webservices.utils.ContentDeserializer
import org.codehaus.jackson.Version
import org.codehaus.jackson.map.ObjectMapper
import org.codehaus.jackson.map.module.SimpleModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ContentParsingTest {

    private val mapper = ObjectMapper().apply {
        registerModule(SimpleModule("module", Version.unknownVersion())
            .addDeserializer(Content::class.java, ContentDeserializer()))
    }

    @Test
    fun webPageContentTurnsItsListsIntoLinksOthersKeepNone() {
        val page = mapper.readValue(
            """{"type":"web_page","lists":[{"url":"https://a.test/1","url_opens_inside":true},{"url":"https://a.test/2"}]}""",
            Content::class.java)
        val links = page.webPageList
        assertEquals(listOf("https://a.test/1", "https://a.test/2"), links.map { it.url })
        // A missing url_opens_inside reads as false, and each entry's index is its position in
        // lists, here 0 and 1.
        assertEquals(listOf(true, false), links.map { it.isOpenInside })
        assertEquals(listOf(0, 1), page.lists.map { it.index })

        val video = mapper.readValue("""{"type":"video","lists":[{"url":"https://a.test/3"}]}""", Content::class.java)
        // Other types leave webPageList null but still fill lists.
        assertNull(video.webPageList)
        assertEquals("https://a.test/3", video.lists[0].url)
    }
}
