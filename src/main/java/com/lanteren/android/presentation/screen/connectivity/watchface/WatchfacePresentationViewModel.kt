/*
 * Contract the pager fragment relies on: either load call should publish to
 * watchfacePresentationListResult, which the fragment observes, while trackEvent records screen
 * and selection events.
 */
package com.lanteren.android.presentation.screen.connectivity.watchface

import androidx.lifecycle.LiveData
import com.lanteren.android.presentation.screen.connectivity.watch.models.WatchTrackingUiModel

interface WatchfacePresentationViewModel {
    fun getWatchfaceListForUser()
    val watchfacePresentationListResult: LiveData<Result<List<WatchFacePresentationUiModel>>>
    fun trackEvent(watchTrackingUiModel: WatchTrackingUiModel)
    fun loadWatchfacesForVersion(watchVersion: Int)
}
