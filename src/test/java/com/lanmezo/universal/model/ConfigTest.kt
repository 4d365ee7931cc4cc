/*
 * Checks how Config reads and holds call settings. A visit link fills its hash, pin and
 * invitation, and a later setter changes only the field it names. PermissionsStep picks the first
 * step from a config. A config built with no ACD settings reads 0 for both values.
 */
package com.lanmezo.universal.model

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.lanmezo.universal.scenario.steps.PermissionsStep
import net.midanex.sdk.Rtcc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A call configuration read from a visit link, and the first step it starts with. */
@RunWith(RobolectricTestRunner::class)
class ConfigTest {

    @Test
    fun aVisitLinkSetsHashAndPinAndLaterSettersWin() {
        // The last path segment, abc, becomes the hash, and pin and invitation come from the query
        // parameters of the same names.
        val config = Config().uri(Uri.parse("https://visit.test/v/abc?pin=4242&invitation=inv-1"))
        assertEquals("abc", config.hash())
        assertEquals("4242", config.pin())
        assertEquals("inv-1", config.invitation())

        // Setting the pin after uri overrides only the pin, and the hash parsed from the link is
        // kept.
        config.pin("9999")
        assertEquals("9999", config.pin())
        assertEquals("abc", config.hash())
    }

    @Test
    fun withoutTheCallPermissionsTheCallStartsByAskingForThem() {
        // Rtcc is initialised before nextStep runs. The test app has been granted no permissions,
        // so the step chosen for a complete hash-and-pin config is the permissions request.
        Rtcc.init(ApplicationProvider.getApplicationContext<Application>())
        val step = PermissionsStep.nextStep(Config().hash("abc").pin("4242"))
        assertTrue(step is PermissionsStep)
    }

    @Test
    fun aConfigWithoutAcdSettingsReadsZeroMaskAndValue() {
        val config = Config()
        assertEquals(0L, config.acdMask())
        assertEquals(0L, config.acdValue())
    }
}
