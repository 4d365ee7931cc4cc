/*
 * Reads the '@' header: the next character is 'L' for Local or a hex digit for Remote, followed by
 * '*' or an annotation id made of digits. For example, "@a3P500_250" stores Remote(10) and
 * Specific(3) and consumes 3 characters, while "@L*" gives Local and All. An empty digit run
 * throws on toInt.
 */
package com.lanmezo.advancedannotations.domain.parser

import com.lanmezo.advancedannotations.domain.drawer.AnnotationId
import com.lanmezo.advancedannotations.domain.drawer.AnnotationSenderId

class AnnotationParser : InstructionParser<Pair<AnnotationSenderId, AnnotationId>>(AnnotationInstruction) {

    override fun parseComponent(string: String): Int {
        val senderId = string.substring(1, 2).let {
            if (it == "L") {
                AnnotationSenderId.Local
            } else {
                AnnotationSenderId.Remote(it.toInt(16))
            }
        }
        val annotationId = when (string[2]) {
            '*' -> Pair(AnnotationId.All, 1)
            else -> {
                val subString = string.substring(2)
                val digits = (subString.getNextDigits())
                Pair(AnnotationId.Specific(digits.toInt()), digits.length)
            }
        }
        val (id, length) = annotationId
        value = Pair(senderId, id)
        return 2 + length
    }

    companion object {
        const val AnnotationInstruction = '@'
    }
}
