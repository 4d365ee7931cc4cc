package com.lanteren.android.data.datasource.inappbanner

import com.lanteren.foundation.model.domain.model.inappbanner.InAppBanner

/** Shows [banner] in place of the current one (the chat's unread-message notice). */
fun InAppBannerMemCacheDataSource.setBanner(banner: InAppBanner) {
    synchronized(lock) {
        bannerStateFlow.value = banner
    }
}
