package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.inappbanner.InAppBanner
import kotlinx.coroutines.flow.StateFlow

/**
 * A Data Source contract for providing [InAppBanner] information.
 */
interface InAppBannerRepository {
    /**
     * Provide the active [InAppBanner].
     * @return The [StateFlow] of [InAppBanner] information.
     */
    fun getBanner(): StateFlow<InAppBanner?>

    /**
     * Sets the active [banner].
     * @param banner the [InAppBanner] to be set.
     */
    fun setBanner(inAppBanner: InAppBanner)

    /**
     * Clears the data in this [InAppBannerRepository]
     */
    fun clear()
}
