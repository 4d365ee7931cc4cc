/*
 * Checks UrlParser's two link forms. A ten-character hash serves as the pin or invitation itself.
 * Any other hash leaves the pin and invitation to the query parameters, and each field stays null
 * when nothing provides it.
 */
package com.lanmezo.universal.model

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A visit link: its hash, and the pin or invitation it carries in the new or the older form. */
@RunWith(RobolectricTestRunner::class)
class UrlParserTest {

    /**
     * Builds a parser straight from the link string; each assertion reads its hash, pin and
     * invitation fields.
     */
    private fun parse(link: String) = UrlParser(Uri.parse(link))

    @Test
    fun aTenCharacterHashNamesAPinOrAnInvitation() {
        // A ten-character path segment is taken whole as the hash and also as the pin, so no
        // invitation is set.
        val pin = parse("https://visit.test/v/P123456789")
        assertEquals("P123456789", pin.hash)
        assertEquals("P123456789", pin.pin)
        assertNull(pin.invitation)

        // The lanmezo query parameter, not the path segment x, supplies the hash. Here it is read
        // as an invitation, so the pin stays null.
        val invitation = parse("https://visit.test/v/x?lanmezo=i123456789")
        assertEquals("i123456789", invitation.hash)
        assertEquals("i123456789", invitation.invitation)
        assertNull(invitation.pin)
    }

    @Test
    fun anyOtherHashReadsThePinAndInvitationFromTheQuery() {
        // The hash abc is not ten characters long, so the pin and invitation are read from their
        // own query parameters.
        val older = parse("https://visit.test/v/abc?pin=4242&invitation=inv-1")
        assertEquals("abc", older.hash)
        assertEquals("4242", older.pin)
        assertEquals("inv-1", older.invitation)

        // A link with no path segment and no query gives a null hash and a null pin.
        val none = parse("https://visit.test/")
        assertNull(none.hash)
        assertNull(none.pin)
    }
}
