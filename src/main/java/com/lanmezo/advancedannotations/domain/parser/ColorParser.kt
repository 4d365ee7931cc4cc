/*
 * Takes exactly the six characters after 'C' as the colour and consumes 7. A shorter remainder
 * throws, which fails the whole message.
 */
package com.lanmezo.advancedannotations.domain.parser

import com.lanmezo.advancedannotations.domain.drawer.AnnotationColor

class ColorParser : InstructionParser<AnnotationColor>(ColorInstruction) {

    override fun parseComponent(string: String): Int {
        val sub = string.substring(1, 7)
        value = AnnotationColor(sub)
        return sub.length + 1
    }

    companion object {
        const val ColorInstruction = 'C'
    }
}
