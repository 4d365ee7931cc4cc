/*
 * Loads the personal selections list and single selection details for the signed-in user. Each
 * call first obtains a Salesforce access token and passes it to the API, then maps the response
 * DTO into a domain model. Any failure along that chain (token, network or mapping) is logged as a
 * warning. It is then rethrown, so callers still receive a failed Result carrying the original
 * exception.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.api.bff.user.WellaNixApi
import com.lanteren.android.data.dto.wellanix.mapper.toWellaNixDetail
import com.lanteren.android.data.dto.wellanix.mapper.toPersonalSharings
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.WellaNixRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.wellanix.WellaNix
import com.lanteren.foundation.model.domain.model.wellanix.WellaNixDetail
import javax.inject.Inject

class WellaNixRepositoryImpl @Inject constructor(
    private val wellaNixApi: WellaNixApi,
    private val authTokenRepository: AuthTokenRepository,
    private val logger: Logger,
) : WellaNixRepository {

    override suspend fun getWellaNixDetail(selectionsId: String): Result<WellaNixDetail> {
        // mapCatching runs only when the token succeeded, and it turns exceptions from the API
        // call or the mapping into a failed Result.
        return authTokenRepository.getSalesforceAccessToken().mapCatching {
            wellaNixApi.getWellaNixDetail(it, selectionsId)
                .toWellaNixDetail()
        }
            .recoverCatching {
                // A failed token Result also reaches this block, so token errors are logged here
                // with the selections id.
                logger.logSafeW(
                    TAG,
                    "Failed to get personal selections details $selectionsId",
                    it,
                )
                // Rethrowing inside recoverCatching keeps the Result failed instead of recovering
                // it.
                throw it
            }
    }

    override suspend fun getWellaNixList(): Result<WellaNix> {
        return authTokenRepository.getSalesforceAccessToken().mapCatching {
            // Both lists of one response are converted into the same WellaNix.
            with(wellaNixApi.getWellaNixList(it)) {
                return@mapCatching WellaNix(
                    inStore = inStore.toPersonalSharings(),
                    advisor = advisor.toPersonalSharings(),
                )
            }
        }
            .recoverCatching {
                // Both lists share one failure: if either mapping throws, no partial
                // WellaNix is returned.
                logger.logSafeW(
                    TAG,
                    "Failed to get personal selections list",
                    it,
                )
                throw it
            }
    }

    companion object {
        private const val TAG = "WellaNixRepository"
    }
}
