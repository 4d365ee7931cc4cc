/*
 * Lists portal tracking events as a sealed interface, so an exhaustive when must cover every case.
 * Only OnPortalSwipeEvent carries data, the PortalSwipeType of the swipe; the others are singleton
 * data objects.
 */
package com.lanteren.android.presentation.screen.portal.models

import com.lanteren.android.presentation.screen.portal.PortalSwipeType

sealed interface PortalTrackingUiModel {
    data object Screen : PortalTrackingUiModel
    data class OnPortalSwipeEvent(val action: PortalSwipeType) : PortalTrackingUiModel
    data object OnHitCtaPortalEvent : PortalTrackingUiModel
    data object OnHitClosePortalEvent : PortalTrackingUiModel
    data object OnNotifyMeClickEvent : PortalTrackingUiModel
    data object OnNotifyMeSuccessEvent : PortalTrackingUiModel
    data object OnNotifyMeAlreadyNotifiedEvent : PortalTrackingUiModel
}
