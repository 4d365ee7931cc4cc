/*
 * Base class for the instruction parsers: parse lets a subclass store its value, then drops the
 * characters that parseComponent reports as consumed.
 */
package com.lanmezo.advancedannotations.domain.parser

abstract class InstructionParser<T>(val delimiter: Char) {

    abstract fun parseComponent(string: String): Int

    var value: T? = null

    val parsedValue: T?
        get() = value

    fun parse(string: String): String {
        return string.substring(parseComponent(string))
    }
}
