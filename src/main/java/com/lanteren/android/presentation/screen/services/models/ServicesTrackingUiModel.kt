/*
 * Sealed set of tracking events for the services screen: one screen-view marker, parameterless
 * objects for each tap action, and one data class for expansion list toggles. Being sealed,
 * exhaustive when expressions must cover every case.
 */
package com.lanteren.android.presentation.screen.services.models

sealed interface ServicesTrackingUiModel {
    data object ServicesScreen : ServicesTrackingUiModel
    data object OpenContactUsEvent : ServicesTrackingUiModel
    data object OpenFaqEvent : ServicesTrackingUiModel
    data object RequestRepairEvent : ServicesTrackingUiModel
    data object OpenStoreLocatorEvent : ServicesTrackingUiModel
    data object OpenCareServiceEvent : ServicesTrackingUiModel
    data object BookAppointmentEvent : ServicesTrackingUiModel
    data object OpenPersonalizationEvent : ServicesTrackingUiModel
    data object OpenArtOfGiftingEvent : ServicesTrackingUiModel
    data object OpenWardrobingListEvent : ServicesTrackingUiModel
    /**
     * Carries the toggled item's index, its module key and its new expanded state.
     */
    data class ExpansionListToggleEvent(
        val index: Int,
        val moduleKey: String,
        val isExpanded: Boolean,
    ) : ServicesTrackingUiModel
}
