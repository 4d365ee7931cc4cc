package com.lanteren.android.presentation

import android.annotation.SuppressLint
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

/**
 * Factory class for creating and managing media caching objects.
 * It initializes a SimpleCache instance and a CacheDataSource Factory for ExoPlayer caching.
 */
@SuppressLint("UnsafeOptInUsageError")
class CacheFactory(
    cacheDir: File,
    cacheEvictor: LeastRecentlyUsedCacheEvictor,
    exoplayerDatabaseProvider: StandaloneDatabaseProvider
) {

    // Lazy initialization of the SimpleCache instance, which is used for caching media content.
    private val simpleCache by lazy {
        // Built only on first access, so the cache directory is not locked until media is first
        // played. A second SimpleCache on the same directory throws, so each folder needs exactly
        // one CacheFactory.
        SimpleCache(cacheDir, cacheEvictor, exoplayerDatabaseProvider)
    }

    /**
     * Called from dataCache with this instance, so every factory it returns shares the one lazy
     * SimpleCache.
     */
    companion object {
        // Flag to control cache behavior
        private const val FLAG_IGNORE_CACHE_ON_ERROR = CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR

        /**
         * Creates a CacheDataSource Factory to manage media caching with ExoPlayer.
         * Configures cache flags and a default HTTP data source.
         */
        fun createCacheDataSourceFactory(cacheFactory: CacheFactory) =
            CacheDataSource.Factory().apply {
                // Set the cache instance for this data source.
                setCache(cacheFactory.simpleCache)
                // Set the HTTP data source with custom timeout settings.
                setUpstreamDataSourceFactory(
                    DefaultHttpDataSource.Factory().apply {
                        // Lets redirects switch between http and https, which the default HTTP
                        // source refuses.
                        setAllowCrossProtocolRedirects(true)
                        // Both timeouts are in milliseconds, so 10000 is 10 seconds for connecting
                        // and for each read.
                        setReadTimeoutMs(10000)
                        setConnectTimeoutMs(10000)
                    }
                )
                // Fall back to the upstream source when reading from the cache fails.
                setFlags(FLAG_IGNORE_CACHE_ON_ERROR)
            }
    }

    // Lazy initialization of the CacheDataSource.Factory for use in media caching.
    val dataCache by lazy { createCacheDataSourceFactory(this) }
}
