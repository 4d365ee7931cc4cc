/*
 * Holds a language tag with every hyphen turned into an underscore; no other check is made on the
 * text.
 */
package com.lanteren.foundation.model.domain.model.dispatch.locale.component

import java.util.concurrent.CancellationException

/**
 * Represents a language tag formatted with an underscore (`_`) as the main subtag separator (e.g., `en_US`).
 */
@JvmInline
value class LanguageTagWithUnderscore private constructor(
    val value: String,
) {
    companion object {
        operator fun invoke(languageTag: String): LanguageTagWithUnderscore? = runCatching { LanguageTagWithUnderscore(toUnderscore(languageTag)) }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()

        fun parseOrThrow(languageTag: String): LanguageTagWithUnderscore = requireNotNull(invoke(languageTag))

        private fun toUnderscore(value: String): String {
            // Only hyphens change: "en-US" becomes "en_US", and letter case and all other
            // characters stay as given.
            return value.replace("-", "_")
        }
    }
}
