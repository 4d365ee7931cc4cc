/*
 * Reads a scale instruction into an AnnotationScale.
 */
package com.lanmezo.advancedannotations.domain.parser

import com.lanmezo.advancedannotations.domain.drawer.AnnotationScale

/** "S150": the annotation at 150 percent. */
class ScaleParser : InstructionParser<AnnotationScale>(ScaleInstruction) {

    /**
     * Works like the rotation parser: "S150" reads 150 and returns 4, the 'S' plus three digits.
     */
    override fun parseComponent(string: String): Int {
        val digits = string.substring(1).getNextDigits()
        value = AnnotationScale(digits.toInt())
        return 1 + digits.length
    }

    companion object {
        const val ScaleInstruction = 'S'
    }
}
