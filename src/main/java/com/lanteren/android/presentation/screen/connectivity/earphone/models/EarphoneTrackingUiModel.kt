/*
 * Lists the earphone screens and clicks that can be tracked; each case holds only the text it adds
 * to its analytics label, and toHit turns it into a Hit. The companion gives the TrackingFrom
 * values for earphone video playback.
 */
package com.lanteren.android.presentation.screen.connectivity.earphone.models

import androidx.compose.runtime.internal.StabilityInferred
import com.lanteren.android.presentation.utils.TrackingFrom

/**
 * The interface is sealed, so every when over it must cover each case; a new case needs a matching
 * branch in toHit.
 */
sealed interface EarphoneTrackingUiModel {

    @StabilityInferred(parameters = 1)
    data object EarphoneGeneralScreen : EarphoneTrackingUiModel

    @StabilityInferred(parameters = 1)
    data object FaqCategoriesScreen : EarphoneTrackingUiModel

    @StabilityInferred(parameters = 1)
    data object TutorialScreen : EarphoneTrackingUiModel

    @StabilityInferred(parameters = 1)
    data class TutorialClickScreen(val tutorialTitle: String) : EarphoneTrackingUiModel

    @StabilityInferred(parameters = 1)
    data class ClickOnDiscoverEvent(val linkId: String) : EarphoneTrackingUiModel

    /**
     * categoryId may be null; the string template in toHit then turns it into the label FAQ_null.
     */
    @StabilityInferred(parameters = 1)
    data class FaqCategoryClickEvent(val categoryId: String?) : EarphoneTrackingUiModel
    data class DocumentationClickEvent(val categoryId: String) : EarphoneTrackingUiModel

    companion object {

        /**
         * This getter builds a new TrackingFrom on each access, and its screen path is the same
         * one used for the general earphone screen hit.
         */
        val earphoneVideoTrackingFrom get() = TrackingFrom(
            eventScreen = "LVPass/IoT/Earphones",
            eventCategory = "IoT"
        )

        /**
         * This is the tutorial video path without a title, unlike TutorialClickScreen, which adds
         * the title to the path.
         */
        val earphoneTutorialVideoTrackingFrom get() = TrackingFrom(
            eventScreen = "LVPass/IoT/Earphones/Tutorial/Video",
            eventCategory = "IoT"
        )
    }
}
