/*
 * Checks that the single-letter instruction parsers take their own part of an annotation message,
 * keep the value they parsed, and return the remaining text.
 */
package com.lanmezo.advancedannotations.domain.parser

import com.lanmezo.advancedannotations.domain.drawer.AnnotationColor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class AnnotationInstructionParsingTest {

    @Test
    fun instructionsConsumeTheirPartAndLeaveTheRest() {
        val color = ColorParser()
        val delete = DeleteParser()

        // C and its six hex characters are consumed, which leaves the D for the next parser.
        assertEquals("D", color.parse("CFF8800D"))
        assertEquals(AnnotationColor("FF8800"), color.parsedValue)
        // Once the delete letter is consumed, nothing is left over.
        assertEquals("", delete.parse("D"))
        assertTrue(delete.parsedValue!!)
        // a colour needs six characters after its letter
        assertThrows(StringIndexOutOfBoundsException::class.java) { ColorParser().parse("CFF") }
    }
}
