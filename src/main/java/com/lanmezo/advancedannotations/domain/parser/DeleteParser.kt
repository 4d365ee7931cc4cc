/*
 * Marks the annotation as deleted; the instruction carries no payload, so only the 'D' is
 * consumed.
 */
package com.lanmezo.advancedannotations.domain.parser

class DeleteParser : InstructionParser<Boolean>(DeleteInstruction) {

    override fun parseComponent(string: String): Int {
        value = true
        return 1
    }

    companion object {
        const val DeleteInstruction = 'D'
    }
}
