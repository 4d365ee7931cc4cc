package com.lanteren.foundation.model.domain.model.dispatch.locale.component

import java.util.concurrent.CancellationException

/**
 * Represents a language tag formatted according to the Internet Engineering Task Force (IETF) BCP 47
 * standard (commonly referred to as "BCP 47" or "IETF tags").
 *
 * This tag uses a hyphen (`-`) as the subtag separator (e.g., `en-US`).
 */
@JvmInline
value class LanguageTagBcp47 private constructor(
    val value: String,
) {
    companion object {
        /**
         * Only underscores are replaced with hyphens; no other content is checked, so any string,
         * including an empty one, is accepted. For example, "en_US" gives "en-US".
         */
        operator fun invoke(languageTag: String): LanguageTagBcp47? = runCatching { LanguageTagBcp47(normalize(languageTag)) }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()

        /**
         * Throws IllegalArgumentException when invoke returns null.
         */
        fun parseOrThrow(languageTag: String): LanguageTagBcp47 = requireNotNull(invoke(languageTag))

        private fun normalize(value: String): String {
            return value.replace("_", "-")
        }
    }
}
