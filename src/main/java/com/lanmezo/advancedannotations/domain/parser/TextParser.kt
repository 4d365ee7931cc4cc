/*
 * Reads a text instruction into TextParameters holding a position and a message.
 */
package com.lanmezo.advancedannotations.domain.parser

import com.lanmezo.advancedannotations.domain.drawer.AnnotationPosition
import com.lanmezo.advancedannotations.domain.drawer.TextParameters

/** "T250_400_Hello": the text "Hello" at (0.25, 0.4); the text runs to the next '|' or the end. */
class TextParser : InstructionParser<TextParameters>(TextInstruction) {

    /**
     * The offsets count the 'T' and the separator after each number: "T250_400_Hello" reads x from
     * index 1, y from index 5 and the text from index 9, then returns 3+3+3+5 = 14.
     */
    override fun parseComponent(string: String): Int {
        val x = string.substring(1).getNextDigits()
        val y = string.substring(x.length + 2).getNextDigits()
        val message = string.substring(x.length + y.length + 3).getTextMessage()
        value = TextParameters(AnnotationPosition.from(x, y), message)
        return 3 + x.length + y.length + message.length
    }

    companion object {
        const val TextInstruction = 'T'
    }
}
