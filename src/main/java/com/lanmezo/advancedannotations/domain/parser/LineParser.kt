/*
 * Parses a line point: 'L', an x value, one separator character, then a y value. For example,
 * "L500_250R90" gives x "500" and y "250", consumes 8 characters and leaves "R90".
 */
package com.lanmezo.advancedannotations.domain.parser

import com.lanmezo.advancedannotations.domain.drawer.AnnotationPosition

class LineParser : InstructionParser<AnnotationPosition>(LineInstruction) {

    override fun parseComponent(string: String): Int {
        val subString = string.substring(1)
        val xPosition = (subString.getNextDigits())
        // Skips the letter, the x digits and the single separator that follows them, whatever that
        // separator is.
        val subStringY = string.substring(xPosition.length + 2)
        val yPosition = (subStringY.getNextDigits())
        value = AnnotationPosition.from(xPosition, yPosition)
        return 2 + xPosition.length + yPosition.length
    }

    companion object {
        const val LineInstruction = 'L'
    }
}
