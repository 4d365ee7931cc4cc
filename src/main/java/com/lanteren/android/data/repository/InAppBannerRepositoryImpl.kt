/*
 * Exposes an in-app banner kept in InAppBannerMemCacheDataSource. Reads return its StateFlow,
 * writes set its bannerStateFlow while holding the data source's lock, and clearing is delegated
 * to it.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.datasource.inappbanner.InAppBannerMemCacheDataSource
import com.lanteren.android.domain.repository.InAppBannerRepository
import com.lanteren.foundation.model.domain.model.inappbanner.InAppBanner

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

class InAppBannerRepositoryImpl @Inject constructor(
    val inAppBannerMemCacheDataSource: InAppBannerMemCacheDataSource
) : InAppBannerRepository {

    override fun getBanner(): StateFlow<InAppBanner?> {
        return inAppBannerMemCacheDataSource.getInAppBannerState()
    }

    override fun setBanner(inAppBanner: InAppBanner) {
        val dataSource = inAppBannerMemCacheDataSource
        // Writing under the data source's own lock orders this update against any other code that
        // synchronizes on that lock.
        synchronized(dataSource.lock) {
            dataSource.bannerStateFlow.value = inAppBanner
        }
    }

    override fun clear() {
        inAppBannerMemCacheDataSource.clearExpiredBanner()
    }
}
