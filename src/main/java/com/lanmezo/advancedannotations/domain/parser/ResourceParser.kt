/*
 * Reads the digits after 'N' as a ResourceId. For example, "N42P1_2" stores ResourceId(42) and
 * consumes 3 characters; with no digits, toInt throws and the message is dropped.
 */
package com.lanmezo.advancedannotations.domain.parser

import com.lanmezo.advancedannotations.domain.drawer.ResourceId

class ResourceParser : InstructionParser<ResourceId>(ResourceInstruction) {

    override fun parseComponent(string: String): Int {
        val subString = string.substring(1)
        val resourceId = (subString.getNextDigits())
        value = ResourceId(resourceId.toInt())
        return 1 + resourceId.length
    }

    companion object {
        const val ResourceInstruction = 'N'
    }
}
