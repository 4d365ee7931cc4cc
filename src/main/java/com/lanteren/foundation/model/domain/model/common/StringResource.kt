/*
 * Represents user-facing text as a closed set of cases: literal text, numeric, plural or named
 * resource references with format arguments, concatenations and nothing. Callers can therefore
 * resolve each case exhaustively.
 */
package com.lanteren.foundation.model.domain.model.common

sealed class StringResource {
    data class Text(val text: String) : StringResource()

    data class ResId(val resId: Int, val formatArgs: List<Any> = listOf()) :
        StringResource()

    data class PluralResId(
        val resId: Int,
        val quantity: Int,
        val formatArgs: List<Any> = listOf(),

        ) : StringResource()

    data class ResName(
        val resName: String,
        val formatArgs: List<Any> = listOf(),
        val fallback: StringResource = Empty
    ) : StringResource()

    data class ConcatStringResource(val concatStringResourceList: List<StringResource>) :
        StringResource()

    data object Empty : StringResource()
}
