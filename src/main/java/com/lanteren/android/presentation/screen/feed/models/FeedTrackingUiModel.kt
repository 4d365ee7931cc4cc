/*
 * Defines the closed set of feed tracking events as one sealed interface, with each variant a data
 * class or data object that holds only the values that event reports. Because the interface is
 * sealed, a `when` over FeedTrackingUiModel can cover every variant without an else branch, so
 * adding a variant forces such handlers to change. Data classes compare by value, so two events
 * with equal fields are equal.
 */
package com.lanteren.android.presentation.screen.feed.models

import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedCardTypeUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Sealed interface of all feed related tracking events.
 */
sealed interface FeedTrackingUiModel {

    /**
     * Item-tap events identify the item by key and position; the last-viewed and
     * recommended-for-you variants also carry a SkuIdUiModel.
     */
    data class OnHitBannerItemEvent(
        val key: String,
        val position: Int
    ) : FeedTrackingUiModel

    data class OnHitLastViewedItemEvent(
        val key: String,
        val position: Int,
        val sku: SkuIdUiModel
    ) : FeedTrackingUiModel

    data class OnHitCarouselMItemEvent(
        val key: String,
        val position: Int
    ) : FeedTrackingUiModel

    data class OnHitArchiveItemEvent(
        val key: String,
        val position: Int
    ) : FeedTrackingUiModel

    data class OnHitSlideShowItemEvent(
        val key: String,
        val position: Int
    ) : FeedTrackingUiModel

    /**
     * The only variant here that also reports a FeedCardTypeUiModel for the tapped card.
     */
    data class CardClickEvent(
        val key: String,
        val type: FeedCardTypeUiModel,
        val position: Int
    ) : FeedTrackingUiModel

    data class OnHitRecommendedForYouItemEvent(
        val key: String,
        val position: Int,
        val sku: SkuIdUiModel
    ) : FeedTrackingUiModel

    /**
     * A data object has one shared instance with no fields, and its toString is its name.
     */
    data object OnHitInboxBellEvent : FeedTrackingUiModel

    /**
     * Event sent when the feed's scroll in visited percentage has changed.
     *
     * @property percentage Amount of the feed visited (from 0 to 100%).
     */
    data class ScrollPercentageReachedEvent(val percentage: Int) : FeedTrackingUiModel

    /**
     * The calendar key is nullable in these calendar events, while the permission events below
     * require a non-null eventKey.
     */
    data class OnHitCancelEvent(
        val calendarEventKey: String?
    ) : FeedTrackingUiModel

    data class OnHitAddToCalendarEvent(
        val calendarEventKey: String?
    ) : FeedTrackingUiModel

    data class OnHitRemoveFromCalendarEvent(
        val calendarEventKey: String?
    ) : FeedTrackingUiModel

    data class OnAuthorizeCalendarPermissionEvent(
        val eventKey: String
    ) : FeedTrackingUiModel

    data class OnRefuseCalendarPermissionEvent(
        val eventKey: String
    ) : FeedTrackingUiModel

    data class NotifyMeBottomSheetEvent(
        val calendarEventKey: String?
    ) : FeedTrackingUiModel

    /**
     * Nothing in these page-change events constrains page to be less than totalPageNumber.
     */
    data class OnSlideShowPageChangeEvent(
        val key: String,
        val position: Int,
        val page: Int,
        val totalPageNumber: Int
    ) : FeedTrackingUiModel

    data class OnBannerPageChangeEvent(
        val key: String,
        val position: Int,
        val page: Int,
        val totalPageNumber: Int
    ) : FeedTrackingUiModel

    data class OnArchivePageChangeEvent(
        val key: String,
        val position: Int,
        val page: Int,
        val totalPageNumber: Int
    ) : FeedTrackingUiModel

    /**
     * Notify-me events are keyed by cardId instead of key and position.
     */
    data class OnNotifyMeAlreadyNotifiedEvent(val cardId: String) : FeedTrackingUiModel
    data class OnNotifyMeClickEvent(val cardId: String) : FeedTrackingUiModel

    /**
     * Swipe events carry no page or SKU, only the key and position.
     */
    data class LastViewedSwipeEvent(
        val key: String,
        val position: Int
    ) : FeedTrackingUiModel

    data class RecommendedForYouSwipeEvent(
        val key: String,
        val position: Int
    ) : FeedTrackingUiModel

    data class CarouselMSwipeEvent(
        val key: String,
        val position: Int
    ) : FeedTrackingUiModel
}
