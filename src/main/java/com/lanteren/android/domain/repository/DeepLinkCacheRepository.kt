/*
 * Caches a deep link string, reads it back as a nullable Result and clears it.
 */
package com.lanteren.android.domain.repository

interface DeepLinkCacheRepository {
    suspend fun cacheDeepLink(deepLink: String)
    suspend fun clearDeepLinkCache()
    suspend fun getCachedDeepLink(): Result<String?>
}
