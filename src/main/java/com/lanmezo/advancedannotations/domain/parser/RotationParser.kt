/*
 * Reads a rotation instruction into an AnnotationRotation.
 */
package com.lanmezo.advancedannotations.domain.parser

import com.lanmezo.advancedannotations.domain.drawer.AnnotationRotation

/** "R270": the annotation turned by 270 degrees. */
class RotationParser : InstructionParser<AnnotationRotation>(RotationInstruction) {

    /**
     * Skips the 'R', reads the digits that follow and returns how many characters it used: "R270"
     * gives 270 and 4.
     */
    override fun parseComponent(string: String): Int {
        val digits = string.substring(1).getNextDigits()
        value = AnnotationRotation(digits.toInt())
        return 1 + digits.length
    }

    companion object {
        const val RotationInstruction = 'R'
    }
}
