/*
 * Fetches a publication by key from TelneTixApi and maps the response into a page, with the result
 * wrapped by runCatchingCancellable.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.api.bff.publication.TelneTixApi
import com.lanteren.android.data.dto.telnetix.mapper.toTelneTixPage
import com.lanteren.android.domain.repository.TelneTixRepository
import com.lanteren.android.data.datasource.config.runCatchingCancellable

import javax.inject.Inject

class TelneTixRepositoryImpl @Inject constructor(
    val telneTixApi: TelneTixApi
) : TelneTixRepository {

    /**
     * Both the API call and the mapping run inside the wrapper, so a mapping error is handled the
     * same way as a request error.
     */
    override suspend fun fetchArticle(id: String) =
        runCatchingCancellable { toTelneTixPage(telneTixApi.getTelneTixDetailByKey(id)) }
}
