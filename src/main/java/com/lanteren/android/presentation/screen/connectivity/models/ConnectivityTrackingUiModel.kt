/*
 * Lists the connectivity area's analytics screens and events as one closed set. Objects stand for
 * cases that carry no data, and data classes for those that carry a link, section or serial
 * number. toHit turns each case into a Hit.
 */
package com.lanteren.android.presentation.screen.connectivity.models

import com.lanteren.android.presentation.utils.TrackingFrom

sealed interface ConnectivityTrackingUiModel {

    data object ConnectivityScreen : ConnectivityTrackingUiModel
    data object WatchVideoScreen : ConnectivityTrackingUiModel
    data object ClickSpeakerHorizonVideoScreen : ConnectivityTrackingUiModel
    data object EarphoneSectionClickEvent : ConnectivityTrackingUiModel
    data object PairNewObjectEvent : ConnectivityTrackingUiModel
    data class ClickOnDiscoverEvent(val linkId: String, val sectionName: String) : ConnectivityTrackingUiModel
    data class PairWatchV1SuccessEvent(val serialNumber: String) : ConnectivityTrackingUiModel
    data class PairWatchV2SuccessEvent(val serialNumber: String) : ConnectivityTrackingUiModel

    companion object {
        private const val CONNECTIVITY_SCREEN = "LVPass/IoT"
        /**
         * A new TrackingFrom is built on each read, from the connectivity screen path and the
         * "IoT" page type.
         */
        val videoTrackingFrom: TrackingFrom
            get() = TrackingFrom(CONNECTIVITY_SCREEN, "IoT")
    }
}
