/*
 * Resolves an app link URI through the remote API into a domain result, attaching an in-app
 * dispatch looked up in the memory cache, and manages a locally stored item to launch plus cached
 * link exclusions. The item to launch is read and then deleted, so a successful read consumes it.
 * Exclusions are fetched remotely and upserted into local storage, and reads of the cached list go
 * straight to the local data source. Both remote calls are wrapped in runCatching and rethrow
 * CancellationException instead of returning it as a failure.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.api.bff.publication.AppLinkApi
import com.lanteren.android.data.applink.AppLinkRequestDto
import com.lanteren.android.data.applink.mapper.toValmeFenFromAppLink
import com.lanteren.android.data.datasource.config.AppLinkLocalDataSource
import com.lanteren.android.data.datasource.dispatch.DispatchMemCacheDataSource
import com.lanteren.android.domain.repository.AppLinkRepository
import com.lanteren.foundation.model.domain.model.applink.ValmeFenFromAppLink
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.findInAppDispatchOrNull
import java.util.concurrent.CancellationException
import javax.inject.Inject

class AppLinkRepositoryImpl @Inject constructor(
    private val api: AppLinkApi,
    private val localDataSource: AppLinkLocalDataSource,
    private val memCacheDataSource: DispatchMemCacheDataSource,
) : AppLinkRepository {

    override suspend fun getValmeFenFromAppLink(
        appLinkUri: String?,
    ): Result<ValmeFenFromAppLink> =
        runCatching {
            // A null appLinkUri is sent as an empty url in the request body.
            val response = api.getValmeFenFromAppLink(
                appLinkRequestDto = AppLinkRequestDto(url = appLinkUri.orEmpty()),
            )
            // The dispatch stays null when the response has no swapDispatch or the cache holds no
            // area list; otherwise it is looked up by the response's localeKey, which may also
            // find nothing.
            val dispatch = response.swapDispatch?.let { dispatchDto ->
                memCacheDataSource.dispatchAreaListOrNull?.let { dispatchAreas ->
                    dispatchAreas.findInAppDispatchOrNull(InAppDispatch.Id(dispatchDto.localeKey).value)
                }
            }
            // The mapper receives the possibly null dispatch alongside the response.
            response.toValmeFenFromAppLink(dispatch)
        }.onFailure { error ->
            // Cancellation must propagate instead of being reported as a failure
            if (error is CancellationException) throw error
        }

    override suspend fun getValmeFenToLaunch(): Result<ValmeFen?> {
        // A failed read deletes nothing and the failure is returned as is.
        val result = localDataSource.getValmeFenToLaunch()
        // The delete's own Result is discarded, so a failed delete does not change what this
        // method returns.
        result.onSuccess {
            localDataSource.deleteValmeFenToLaunch()
        }
        return result
    }

    override suspend fun saveValmeFenToLaunch(link: ValmeFen): Result<Unit> =
        localDataSource.saveValmeFenToLaunch(valmeFen = link)

    override suspend fun clearValmeFenToLaunchUseCase(): Result<Unit> =
        localDataSource.deleteValmeFenToLaunch()

    override suspend fun getCachedAppLinkExclusions(): Result<List<String>> =
        localDataSource.getExcludedLinks()

    override suspend fun fetchAppLinkExclusions(): Result<Boolean> =
        runCatching {
            // A failed API call leaves the cached exclusions untouched and returns false. Only a
            // local upsert failure makes this call fail.
            val excludes = runCatching {
                api.getAppLinkExclusions().excludedLinks
            }.getOrElse { error ->
                if (error is CancellationException) throw error
                // This label exits the outer runCatching block from inside getOrElse, so the
                // upsert is skipped and the outer Result is a success holding false.
                return@runCatching false
            }
            // getOrThrow turns an upsert failure into an exception that the outer runCatching
            // catches, making the whole call fail.
            localDataSource.upsertAppLinkExclusions(excludes).getOrThrow()
            true
        }.onFailure { error ->
            // Cancellation must propagate instead of being reported as a failure
            if (error is CancellationException) throw error
        }
}
