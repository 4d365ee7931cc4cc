package com.lanteren.android.domain.provider.consent

import com.lanteren.foundation.model.domain.model.account.consent.KisaConsents

/**
 * Parses a consents payload given as one string into the user's KISA consents.
 */
interface KisaConsentsParser {
    suspend fun parseConsents(rawText: String): Result<KisaConsents>
}
