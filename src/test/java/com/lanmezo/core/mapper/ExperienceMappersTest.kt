/*
 * Checks toExperience on parsed URIs. A first path segment of a or b, or the host rtcc, chooses
 * the Experience. Links on the login host and debug links follow their own rules. An unmatched
 * path throws LanmeZoUnknownUrlException.
 */
package com.lanmezo.core.mapper

import android.net.Uri
import com.lanmezo.core.experiences.Experience
import com.lanmezo.core.experiences.LanmeZoUnknownUrlException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which SDK experience a link starts. */
@RunWith(RobolectricTestRunner::class)
class ExperienceMappersTest {

    @Test
    fun theFirstPathSegmentOrTheHostChoosesTheExperience() {
        fun kind(link: String) = Uri.parse(link).toExperience()::class

        assertEquals(Experience.DigitalFlow::class, kind("https://visit.example/a/123"))
        assertEquals(Experience.VisualAssistance::class, kind("https://visit.example/b/abc"))
        assertEquals(Experience.VisualAssistance::class, kind("myapp://rtcc/call"))
        // On the login host, a first segment of sso gives VisualAssistance, while the other
        // segment below gives Login.
        assertEquals(Experience.VisualAssistance::class, kind("https://login.example/sso/tok"))
        assertEquals(Experience.Login::class, kind("https://login.example/other"))
        // "a" wins over a debug scheme
        assertEquals(Experience.DigitalFlow::class, kind("debug://lanmezo/a"))
        // A debug link with no path gives DeveloperMod.
        assertEquals(Experience.DeveloperMod::class, kind("debug://lanmezo"))

        assertThrows(LanmeZoUnknownUrlException::class.java) { Uri.parse("https://visit.example/x").toExperience() }
        // toVisualAssistance refuses a first segment of a on the login host.
        assertThrows(LanmeZoUnknownUrlException::class.java) { Uri.parse("https://login.example/a/1").toVisualAssistance() }
    }
}
