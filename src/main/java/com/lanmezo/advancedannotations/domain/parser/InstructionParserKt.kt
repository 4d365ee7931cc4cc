/*
 * Holds the helpers shared by the parsers and serializer. A position is written as coordinates
 * scaled by 1000 and rounded, so (0.5, 0.25) becomes "500_250".
 */
@file:JvmName("InstructionParserKt")

package com.lanmezo.advancedannotations.domain.parser

import com.lanmezo.advancedannotations.domain.drawer.AnnotationPosition
import kotlin.math.roundToInt

/**
 * Takes the leading run of digits and '-' characters, so negative coordinates survive; for
 * example, "-20_5" yields "-20".
 */
internal fun String.getNextDigits(): String {
    forEachIndexed { index, c ->
        if (!c.isDigit() && c != '-') {
            return substring(0, index)
        }
    }
    return this
}

/**
 * Returns the text up to the first '|', or the whole string if none is present.
 */
internal fun String.getTextMessage(): String {
    forEachIndexed { index, c ->
        if (c == '|') {
            return substring(0, index)
        }
    }
    return this
}

fun AnnotationPosition.serialize() = "${(x * 1000f).roundToInt()}_${(y * 1000f).roundToInt()}"
