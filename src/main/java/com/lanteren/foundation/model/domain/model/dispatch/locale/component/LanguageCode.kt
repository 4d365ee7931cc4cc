/*
 * Wraps a two-letter ISO 639-1 language code. A value can only come from parse, which lower-cases
 * the input and keeps it only if it is exactly two ASCII letters, or from the predefined
 * constants.
 */
package com.lanteren.foundation.model.domain.model.dispatch.locale.component

import java.util.concurrent.CancellationException

@JvmInline
value class LanguageCode private constructor(
    val iso6391Code: String,
) {
    companion object {
        // ========== Factory Method ==========

        fun parse(code: String): LanguageCode? {
            return runCatching {
                val normalized = code.lowercase()
                // The check runs after lower-casing, so "EN" becomes "en" and passes, while "eng",
                // "e" or " en" fail; runCatching turns that failure into a null result instead of
                // an exception.
                require(normalized.matches(Regex("^[a-z]{2}$"))) {
                    "Invalid ISO 639-1 format: $normalized"
                }
                LanguageCode(iso6391Code = normalized)
            }
                // Cancellation is rethrown instead of being treated as a parse failure
                .onFailure { if (it is CancellationException) throw it }
                .getOrNull()
        }

        // ========== Common Language Constants ==========

        val ENGLISH = LanguageCode(iso6391Code = "en")
        /**
         * The constants call the private constructor directly and skip the format check in parse.
         */
        val FRENCH = LanguageCode(iso6391Code = "fr")
        val SPANISH = LanguageCode(iso6391Code = "es")
        val GERMAN = LanguageCode(iso6391Code = "de")
        val ITALIAN = LanguageCode(iso6391Code = "it")
        val PORTUGUESE = LanguageCode(iso6391Code = "pt")
        val CHINESE = LanguageCode(iso6391Code = "zh")
        val JAPANESE = LanguageCode(iso6391Code = "ja")
        val KOREAN = LanguageCode(iso6391Code = "ko")
        val RUSSIAN = LanguageCode(iso6391Code = "ru")
        val ARABIC = LanguageCode(iso6391Code = "ar")
        val THAI = LanguageCode(iso6391Code = "th")
    }
}
