/*
 * Defines a closed set of tracking events that the screen's UI can emit, covering scroll depth,
 * taps, swipes, carousel page changes, calendar actions, notify-me flows and calendar permission
 * answers. Each event that carries data is a data class, so two events with the same fields
 * compare equal; events without fields are data objects.
 */
package com.lanteren.android.presentation.screen.sydavia.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Being sealed, every subtype lives in this file, so a `when` over it can be exhaustive, and
 * adding a subtype makes each such `when` handle it.
 */
sealed interface SydaViaTrackingUiModel {
    /**
     * No range is enforced here, so any Int is accepted as the percentage.
     */
    data class ScrollPercentageReachedEvent(
        val percentage: Int
    ) : SydaViaTrackingUiModel

    data object OnHitInboxBellEvent : SydaViaTrackingUiModel

    /**
     * Key, type and position are stored as given, with no validation of blank strings or negative
     * positions.
     */
    data class CardClickEvent(
        val key: String,
        val type: String,
        val position: Int
    ) : SydaViaTrackingUiModel

    data class OnHitRecommendedForYouItemEvent(
        val key: String,
        val position: Int,
        val sku: SkuIdUiModel
    ) : SydaViaTrackingUiModel

    data class RecommendedForYouSwipeEvent(
        val key: String,
        val position: Int,
    ) : SydaViaTrackingUiModel

    data class OnHitBannerItemEvent(
        val key: String,
        val position: Int
    ) : SydaViaTrackingUiModel

    data class OnHitArchiveItemEvent(
        val key: String,
        val position: Int
    ) : SydaViaTrackingUiModel

    data class OnHitLastViewedItemEvent(
        val key: String,
        val position: Int,
        val sku: SkuIdUiModel
    ) : SydaViaTrackingUiModel

    data class LastViewedSwipeEvent(
        val key: String,
        val position: Int,
    ) : SydaViaTrackingUiModel

    data class OnHitCurationItemEvent(
        val key: String,
        val position: Int
    ) : SydaViaTrackingUiModel

    data class OnHitSlideShowItemEvent(
        val key: String,
        val position: Int
    ) : SydaViaTrackingUiModel

    /**
     * Nothing here ties page to totalPageNumber, so a page beyond the total is still a valid
     * instance.
     */
    data class OnBannerPageChangeEvent(
        val key: String,
        val position: Int,
        val page: Int,
        val totalPageNumber: Int,
    ) : SydaViaTrackingUiModel

    data class OnArchivePageChangeEvent(
        val key: String,
        val position: Int,
        val page: Int,
        val totalPageNumber: Int,
    ) : SydaViaTrackingUiModel

    data class OnSlideShowPageChangeEvent(
        val key: String,
        val position: Int,
        val page: Int,
        val totalPageNumber: Int,
    ) : SydaViaTrackingUiModel

    /**
     * The key is nullable, so this event can be built even when no calendar event key exists.
     */
    data class OnHitAddToCalendarEvent(
        val calendarEventKey: String?
    ) : SydaViaTrackingUiModel

    data class OnHitRemoveFromCalendarEvent(
        val calendarEventKey: String?
    ): SydaViaTrackingUiModel

    data class OnHitCancelEvent(
        val calendarEventKey: String?
    ) : SydaViaTrackingUiModel

    data class CurationSwipeEvent(
        val key: String,
        val position: Int
    ) : SydaViaTrackingUiModel

    /**
     * As a data object it has one instance, and its toString is its plain name.
     */
    data object FeedScreen: SydaViaTrackingUiModel

    data class NotifyMeBottomSheetEvent(
        val calendarEventKey: String?
    ) : SydaViaTrackingUiModel

    /**
     * Unlike the calendar events, this event requires a non-null cardId.
     */
    data class OnNotifyMeClickEvent(
        val cardId: String
    ) : SydaViaTrackingUiModel

    data object OnNotifyMeSuccessEvent : SydaViaTrackingUiModel

    data class OnNotifyMeAlreadyNotifiedEvent(
        val cardId: String
    ) : SydaViaTrackingUiModel

    data class OnAuthorizeCalendarPermissionEvent(
        val eventKey: String
    ) : SydaViaTrackingUiModel

    data class OnRefuseCalendarPermissionEvent(
        val eventKey: String
    ) : SydaViaTrackingUiModel
}
