/*
 * Fetches the legal consent for a context from the publication API and maps it to the domain
 * model, returning failures inside a Result. Coroutine cancellation is rethrown rather than
 * wrapped. Saving a consent repeats the same fetch and keeps only whether it succeeded.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.api.bff.publication.LegalConsentApi
import com.lanteren.android.data.dto.legal.mapper.toLegalConsent
import com.lanteren.android.domain.repository.LegalConsentRepository
import com.lanteren.foundation.model.domain.model.legal.LegalConsent
import com.lanteren.foundation.model.domain.model.legal.LegalConsentContext
import java.util.concurrent.CancellationException
import javax.inject.Inject

internal class LegalConsentRepositoryImpl @Inject constructor(
    private val legalConsentApi: LegalConsentApi
) : LegalConsentRepository {

    override suspend fun getLegalConsent(context: LegalConsentContext): Result<LegalConsent> {
        // runCatching catches every Throwable, so errors from both the API call and toLegalConsent
        // become a failed Result.
        val result = runCatching {
            legalConsentApi.getLegalConsent(context.value).toLegalConsent()
        }
        // Cancellation is propagated instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * map { } turns a successful consent into Unit and passes any failure through unchanged.
     */
    override suspend fun saveLegalConsent(consentContext: LegalConsentContext): Result<Unit> =
        getLegalConsent(consentContext).map { }
}
