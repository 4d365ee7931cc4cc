package com.lanteren.android.presentation.screen.connectivity.meltalin.models

import com.lanteren.foundation.model.domain.model.analytics.Hit

/**
 * The trunk speaker's general screen is reported under the connected-objects screens.
 */
fun MeltaLinTrackingUiModel.toHit(): Hit {
    return when (this) {
        MeltaLinTrackingUiModel.MeltaLinGeneralScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                screenName = "LVPass/IoT/SpeakerTrunk",
                pageName = null,
                pageType = "IoT"
            )
    }
}
