/*
 * Holds at most one in-app banner in memory as a read-only state flow for observers, and clears it
 * once the current time falls outside the banner's creation-to-end window.
 */
package com.lanteren.android.data.datasource.inappbanner

import com.lanteren.foundation.model.domain.model.inappbanner.InAppBanner
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class InAppBannerMemCacheDataSource @Inject constructor() {
    internal val lock = Any()
    internal val bannerStateFlow = MutableStateFlow<InAppBanner?>(null)

    private val bannerState: StateFlow<InAppBanner?> = bannerStateFlow.asStateFlow()

    fun getInAppBannerState(): StateFlow<InAppBanner?> = bannerState

    fun clearExpiredBanner() {
        // The lock makes the read, check and clear one step, so a value set by a writer holding
        // the same lock is not lost in between.
        synchronized(lock) {
            bannerStateFlow.value?.let { inAppBanner ->
                val now = Instant.now()
                // The range includes both ends, and if the end date is before the creation date
                // the range is empty, so the banner is always cleared.
                if (!(now in inAppBanner.creationDate..inAppBanner.endDate)) {
                    bannerStateFlow.value = null
                }
            }
        }
    }
}
