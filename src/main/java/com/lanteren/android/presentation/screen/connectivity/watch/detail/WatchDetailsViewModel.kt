/*
 * Contract for the watch details screen: callers issue requests through its functions and read the
 * outcomes by observing the LiveData fields, none of which return a value directly.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.detail

import androidx.lifecycle.LiveData
import com.lanteren.android.presentation.screen.connectivity.watch.WatchUiModel
import com.lanteren.android.presentation.screen.connectivity.watch.models.WatchTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchFacePresentationUiModel
import com.lanteren.foundation.model.domain.model.connectivity.travel.Travel
import com.lanteren.foundation.model.domain.model.profile.Profile

internal interface WatchDetailsViewModel {
    val profileResult: LiveData<Profile>
    val watchResult: LiveData<WatchUiModel>
    val watchFacesResult: LiveData<List<WatchFacePresentationUiModel>?>
    val travelsResult: LiveData<List<Travel>?>

    fun selectWatch(serialNumber: String)
    fun getProfile()
    fun getTravels()
    fun trackWatch(watch: WatchTrackingUiModel)
    /**
     * Takes a nullable version, unlike the non-null WatchUiModel.version.
     */
    fun selectWatchFace(version: Int?)
}
