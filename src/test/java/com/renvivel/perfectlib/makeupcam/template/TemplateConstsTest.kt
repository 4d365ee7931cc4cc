/*
 * Checks the template parsing helpers. Numeric text falls back to a default when it cannot be
 * used, beauty modes map to and from their template names, and pattern positions combine into a
 * bit mask.
 */
package com.renvivel.perfectlib.makeupcam.template

import com.renvivel.perfectlib.ymk.model.BeautyMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TemplateConstsTest {
    @Test
    fun numbersInTemplatesFallBackToTheDefault() {
        // Decimal text is trimmed and cut toward zero, so 2.9 gives 2 and -2.9 gives -2; empty,
        // non-numeric or null text gives the default.
        assertEquals(2, TemplateConsts.parseIntOrDefault(-1, " 2.9 "))
        assertEquals(-2, TemplateConsts.parseIntOrDefault(-1, "-2.9"))
        assertEquals(-1, TemplateConsts.parseIntOrDefault(-1, ""))
        assertEquals(-1, TemplateConsts.parseIntOrDefault(-1, "abc"))
        assertEquals(-1, TemplateConsts.parseIntOrDefault(-1, null))
        assertEquals(0.5f, TemplateConsts.parseFloatOrDefault("0.5", 1f), 0f)
        assertEquals(1f, TemplateConsts.parseFloatOrDefault("x", 1f), 0f)
    }

    @Test
    fun modeNamesAndPatternPositions() {
        assertEquals("lipstick", TemplateConsts.getModeName(BeautyMode.LIP_STICK))
        assertEquals(BeautyMode.LIP_STICK, TemplateConsts.getModeFromName("lipstick"))
        assertEquals(BeautyMode.EYE_LASHES, TemplateConsts.getModeFromName(TemplateConsts.getModeName(BeautyMode.EYE_LASHES)))
        // Lookup by name accepts background_filter for BACKGROUND, but getModeName gives
        // BACKGROUND an empty name, so this mode does not map back to the same name.
        assertEquals(BeautyMode.BACKGROUND, TemplateConsts.getModeFromName("background_filter"))
        assertEquals("", TemplateConsts.getModeName(BeautyMode.BACKGROUND))

        val mask = TemplateConsts.PatternPosition.getPosition(
            TemplateConsts.PatternPosition.of("left"), TemplateConsts.PatternPosition.of("upper"))
        // Left and upper together make the mask 5, which LEFT meets and RIGHT does not.
        assertEquals(5, mask)
        assertTrue(TemplateConsts.PatternPosition.LEFT.meet(mask))
        assertFalse(TemplateConsts.PatternPosition.RIGHT.meet(mask))
        // The position for an empty name meets no bit of this mask.
        assertFalse(TemplateConsts.PatternPosition.of("").meet(mask))
        // Lookup is case-sensitive, so Left throws instead of matching left.
        assertTrue(runCatching { TemplateConsts.PatternPosition.of("Left") }.isFailure)
    }
}
