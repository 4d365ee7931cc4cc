/*
 * Fetches a landing page by id and maps it to a TelneTixPage, reporting network or mapping errors
 * as a failed Result.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.api.bff.publication.LandingPageApi
import com.lanteren.android.data.dto.telnetix.mapper.toTelneTixPage
import com.lanteren.android.domain.repository.LandingPageRepository
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixPage
import java.util.concurrent.CancellationException
import javax.inject.Inject

class LandingPageRepositoryImpl @Inject constructor(
    private val landingPageApi: LandingPageApi,
) : LandingPageRepository {

    override suspend fun fetchLandingPage(id: String): Result<TelneTixPage> {
        return runCatching {
            toTelneTixPage(landingPageApi.getSeoLandingPage(id))
        }.onFailure { if (it is CancellationException) throw it }
    }
}
