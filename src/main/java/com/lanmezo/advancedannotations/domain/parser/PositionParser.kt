/*
 * Parses a position in the same layout as LineParser but under 'P'. For example, "P-20_100" gives
 * x "-20" and y "100" and consumes 8 characters; the separator is skipped without being checked.
 */
package com.lanmezo.advancedannotations.domain.parser

import com.lanmezo.advancedannotations.domain.drawer.AnnotationPosition

class PositionParser : InstructionParser<AnnotationPosition>(PositionInstruction) {

    override fun parseComponent(string: String): Int {
        val subString = string.substring(1)
        val xPosition = (subString.getNextDigits())
        val subStringY = string.substring(xPosition.length + 2)
        val yPosition = (subStringY.getNextDigits())
        value = AnnotationPosition.from(xPosition, yPosition)
        return 2 + xPosition.length + yPosition.length
    }

    companion object {
        const val PositionInstruction = 'P'

    }
}
