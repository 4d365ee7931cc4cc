/*
 * Suspending contract to save, read and clear a single cached deep link string.
 */
package com.lanteren.android.data.datasource.deeplink

interface DeepLinkCacheDataSource {
    suspend fun saveDeepLink(deepLink: String): Result<Unit>
    suspend fun getDeepLink(): String?
    suspend fun clearDeepLink(): Result<Unit>
}
