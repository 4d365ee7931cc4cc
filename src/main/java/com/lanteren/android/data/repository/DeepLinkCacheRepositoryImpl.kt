/*
 * Stores a single deep link string through the injected data source, reads it back and clears it.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.datasource.deeplink.DeepLinkCacheDataSource
import com.lanteren.android.domain.repository.DeepLinkCacheRepository
import javax.inject.Inject

class DeepLinkCacheRepositoryImpl @Inject constructor(
    private val dataSource: DeepLinkCacheDataSource,
) : DeepLinkCacheRepository {

    /**
     * Always wraps the value in success: an empty cache gives success(null), and an exception from
     * the data source propagates instead of becoming a failure.
     */
    override suspend fun getCachedDeepLink(): Result<String?> = Result.success(dataSource.getDeepLink())

    override suspend fun cacheDeepLink(deepLink: String) {
        dataSource.saveDeepLink(deepLink)
    }

    override suspend fun clearDeepLinkCache() {
        dataSource.clearDeepLink()
    }
}
