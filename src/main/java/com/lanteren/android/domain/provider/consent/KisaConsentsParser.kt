package com.lanteren.android.domain.provider.consent

/**
 * Parses a consents payload given as one string; it returns nothing, so any parsed state is kept
 * by the implementation.
 */
interface KisaConsentsParser {
    suspend fun parseConsents(consents: String)
}
