/*
 * Streams the stored in-app banner but emits null unless the current time falls inside the
 * banner's creation-to-end window.
 */
package com.lanteren.android.domain.usecase.inappbanner

import com.lanteren.android.domain.repository.InAppBannerRepository
import com.lanteren.foundation.model.domain.model.inappbanner.InAppBanner
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class ObserveActiveInAppBannerUseCase @Inject constructor(
    private val inAppBannerRepository: InAppBannerRepository,
) {

    fun observe(): Flow<InAppBanner?> {
        // The clock is read only when the repository emits, so a banner that passes its end date
        // stays visible until the next emission. mapLatest drops an unfinished check when a newer
        // value arrives.
        return inAppBannerRepository.getBanner().mapLatest { banner ->
            return@mapLatest banner?.let {
                val currentDate = Instant.now()
                val creationDate = it.creationDate
                val endDate = it.endDate

                // Both bounds are inclusive. For example, with creation at 10:00 and end at 12:00,
                // a check at 12:00 returns the banner, while one at 12:01 gives null.
                if ((creationDate <= currentDate) && (currentDate <= endDate)) {
                    it
                } else null
            }
        }
    }
}
