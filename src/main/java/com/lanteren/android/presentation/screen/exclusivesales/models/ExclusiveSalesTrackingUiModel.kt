/*
 * Closed set of tracking payloads for the exclusive-sales screen: a list-screen event carrying
 * eligibility, and a selection event.
 */
package com.lanteren.android.presentation.screen.exclusivesales.models

sealed interface ExclusiveSalesTrackingUiModel {
    data class ExclusiveSalesListScreen(
        val dimId: String,
        val isEligible: Boolean,
    ) : ExclusiveSalesTrackingUiModel

    data class ExclusiveSalesSelectionEvent(
        val dimId: String

    ) : ExclusiveSalesTrackingUiModel
}
