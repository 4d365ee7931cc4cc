/*
 * Closed set of tracking events for the engraving screen: the screen view, the OK click and the
 * share click.
 */
package com.lanteren.android.presentation.screen.sylalix.model

sealed interface EngravingTrackingUiModel {
    data object EngravingScreen : EngravingTrackingUiModel
    data object EngravingOkButtonClickEvent : EngravingTrackingUiModel
    data object EngravingShareClickEvent : EngravingTrackingUiModel
}
