/*
 * Checks that the JSON string lists used for templates drop empty entries both when read and when
 * written, and that empty, null or missing input gives an empty result.
 */
package com.renvivel.perfectlib.makeupcam.template

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TemplatePathsTest {
    @Test
    fun stringListsDropEmptyEntriesBothWays() {
        assertEquals(listOf("a.png", "b.png"), TemplatePaths.parseStringList("[\"a.png\",\"\",\"b.png\"]"))
        assertTrue(TemplatePaths.parseStringList("").isEmpty())
        assertTrue(TemplatePaths.parseStringList("null").isEmpty())
        assertEquals("[\"x\"]", TemplatePaths.toJsonString(listOf("", "x")))
        assertEquals(0, TemplatePaths.toJsonArray("").length())
        // A null array gives an empty string rather than null.
        assertEquals("", TemplatePaths.firstString(null))
    }
}
