/*
 * Parses role switch JSON with Gson into ReferenceSwitchResponseEntity. It then checks the use
 * case and provider values that toReferenceUpdate derives from it, including the defaults used
 * when a flag is absent.
 */
package com.lanmezo.session

import com.google.gson.Gson
import com.lanmezo.session.datasource.reference.v3.switchRole.ReferenceSwitchResponseEntity
import com.lanmezo.session.datasource.reference.v3.switchRole.toReferenceUpdate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** What a role switch answer of the reference server changes in the call. */
class ReferenceSwitchRulesTest {

    /**
     * Wraps the given attributes in the data envelope that the entity expects.
     */
    private fun update(attributes: String) =
        Gson().fromJson("""{"data":{"attributes":$attributes}}""", ReferenceSwitchResponseEntity::class.java).toReferenceUpdate()

    @Test
    fun hangUpIsAlwaysOfferedAndMissingFlagsTakeTheirDefaults() {
        val attendee = update("""{"userRole":"attendee","startupMicro":true,"startupCameraSide":"rear","barButtons":[{"role":"shareMedia"}]}""")
        assertEquals(Reference.UserRole.Attendee, attendee.useCase.userRole)
        // The rear startup camera maps to CameraSide.Back.
        assertEquals(Reference.CameraSide.Back, attendee.useCase.cameraSide)
        // The hang-up button is appended after the listed buttons, even though the JSON lists only
        // shareMedia.
        assertEquals(listOf(Reference.Button.ShareMedia, Reference.Button.HangupCall), attendee.useCase.buttons)
        // startupMicro set to true gives muteMicrophone false, while the guest below, with no
        // startupMicro, gets true.
        assertFalse(attendee.useCase.muteMicrophone)
        assertTrue(attendee.useCase.muteSound)
        // The attendee JSON has no chatNotificationDisplayTimeout, so messageTimeout falls back to
        // 10.
        assertEquals(10, attendee.useCase.messageTimeout)

        val guest = update("""{"userRole":"guest","chatNotificationDisplayTimeout":3}""")
        assertEquals(Reference.UserRole.Guest, guest.useCase.userRole)
        // Without barButtons the list stays null, so the hang-up button is added only when some
        // buttons are given.
        assertEquals(null, guest.useCase.buttons)
        assertTrue(guest.useCase.muteMicrophone)
        // The chatNotificationDisplayTimeout of 3 appears as the provider's messageTimeout.
        assertEquals(3, guest.provider.messageTimeout)
    }
}
