/*
 * Turns feed screen tracking events into analytics hits, one hit per event. Two private builders
 * hold the shared fields: exploreEvent fixes the explore screen, category and page type and lets
 * each branch choose the action, label and extra properties, while calendarEvent builds notify-me
 * and calendar hits whose screen path ends with a key. The when in toTrackingHit picks a builder
 * by event subtype, and it has no else branch, so a new event type must be mapped here before the
 * code compiles.
 */
package com.lanteren.android.presentation.screen.sydavia.models

import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * Serves as the event screen of every explore hit and as the page name of the screen hit, so the
 * screen view and its events report the same page.
 */
private const val EXPLORE_PAGE = "ExampleApp/explore"
/**
 * Used as both event category and page type for every hit built here, including the calendar hits
 * and the screen hit.
 */
private const val EXPLORE_TYPE = "explore"

/**
 * Extra properties keep the order they are passed in, for example ContentId before Index, and the
 * list is empty when none are given. Callers build the label themselves: a scroll percentage of 50
 * gives the label 50%, and page 2 of 5 gives page_2_of_5.
 */
private fun exploreEvent(action: String, label: String?, vararg properties: AdditionalProperty) =
    Hit.EventHit.DefaultEventHit(
        eventScreen = EXPLORE_PAGE,
        eventLabel = label,
        eventCategory = EXPLORE_TYPE,
        eventAction = action,
        pageType = EXPLORE_TYPE,
        additionalProperties = properties.toList(),
    )

/**
 * The action is always notify_me, and the label tells which step happened. A null key gives a
 * screen path ending in the text null, because of string templating, while ContentId gets an empty
 * string through orEmpty.
 */
private fun calendarEvent(label: String, key: String?) = Hit.EventHit.DefaultEventHit(
    eventScreen = "ExampleApp/Fashion_show/Event/$key",
    eventLabel = label,
    eventCategory = EXPLORE_TYPE,
    eventAction = "notify_me",
    pageType = EXPLORE_TYPE,
    additionalProperties = listOf(AdditionalProperty.ContentId(key.orEmpty())),
)

/**
 * Maps each legacy feed tracking event to one analytics hit, on the explore page as the new feed
 * does; the section key goes into ContentId and the item position into Index.
 */
fun SydaViaTrackingUiModel.toTrackingHit(): Hit = when (this) {
    // The only screen hit: screenName is null and the page is identified by pageName alone.
    SydaViaTrackingUiModel.FeedScreen ->
        Hit.ScreenHit.DefaultScreenHit(screenName = null, pageName = EXPLORE_PAGE, pageType = EXPLORE_TYPE)
    is SydaViaTrackingUiModel.ScrollPercentageReachedEvent -> exploreEvent("scroll", "$percentage%")
    // Events matched without is carry no key or position, so this hit has no additional
    // properties.
    SydaViaTrackingUiModel.OnHitInboxBellEvent -> exploreEvent("inbox", "bell")
    is SydaViaTrackingUiModel.CardClickEvent -> exploreEvent(
        "navigation", "card_selection_$position", AdditionalProperty.ContentType(type), AdditionalProperty.ContentId(key),
    )
    is SydaViaTrackingUiModel.OnHitRecommendedForYouItemEvent -> exploreEvent(
        "recommended_for_you", "product_selection", AdditionalProperty.ContentId(key),
        AdditionalProperty.Index(position), AdditionalProperty.Sku(SkuId(sku.id)),
    )
    is SydaViaTrackingUiModel.OnHitLastViewedItemEvent -> exploreEvent(
        "last_viewed", "product_selection", AdditionalProperty.ContentId(key),
        AdditionalProperty.Index(position), AdditionalProperty.Sku(SkuId(sku.id)),
    )
    is SydaViaTrackingUiModel.RecommendedForYouSwipeEvent ->
        exploreEvent("recommended_for_you", "swipe", AdditionalProperty.ContentId(key), AdditionalProperty.Index(position))
    is SydaViaTrackingUiModel.LastViewedSwipeEvent ->
        exploreEvent("last_viewed", "swipe", AdditionalProperty.ContentId(key), AdditionalProperty.Index(position))
    is SydaViaTrackingUiModel.CurationSwipeEvent ->
        exploreEvent("curation", "swipe", AdditionalProperty.ContentId(key), AdditionalProperty.Index(position))
    is SydaViaTrackingUiModel.OnHitBannerItemEvent ->
        exploreEvent("banner", "item_selection", AdditionalProperty.ContentId(key), AdditionalProperty.Index(position))
    is SydaViaTrackingUiModel.OnHitArchiveItemEvent ->
        exploreEvent("archive", "item_selection", AdditionalProperty.ContentId(key), AdditionalProperty.Index(position))
    is SydaViaTrackingUiModel.OnHitCurationItemEvent ->
        exploreEvent("curation", "item_selection", AdditionalProperty.ContentId(key), AdditionalProperty.Index(position))
    is SydaViaTrackingUiModel.OnHitSlideShowItemEvent ->
        exploreEvent("slideshow", "item_selection", AdditionalProperty.ContentId(key), AdditionalProperty.Index(position))
    is SydaViaTrackingUiModel.OnBannerPageChangeEvent ->
        exploreEvent("banner", "page_${page}_of_$totalPageNumber", AdditionalProperty.ContentId(key), AdditionalProperty.Index(position))
    is SydaViaTrackingUiModel.OnArchivePageChangeEvent ->
        exploreEvent("archive", "page_${page}_of_$totalPageNumber", AdditionalProperty.ContentId(key), AdditionalProperty.Index(position))
    is SydaViaTrackingUiModel.OnSlideShowPageChangeEvent ->
        exploreEvent("slideshow", "page_${page}_of_$totalPageNumber", AdditionalProperty.ContentId(key), AdditionalProperty.Index(position))
    is SydaViaTrackingUiModel.OnHitAddToCalendarEvent -> calendarEvent("add_to_calendar", calendarEventKey)
    is SydaViaTrackingUiModel.OnHitRemoveFromCalendarEvent -> calendarEvent("remove_reminder", calendarEventKey)
    is SydaViaTrackingUiModel.OnHitCancelEvent -> calendarEvent("cancel", calendarEventKey)
    is SydaViaTrackingUiModel.NotifyMeBottomSheetEvent -> calendarEvent("bottom_sheet", calendarEventKey)
    is SydaViaTrackingUiModel.OnNotifyMeClickEvent -> calendarEvent("notify_me_click", cardId)
    // No key is passed, so the screen path ends in null and ContentId is empty.
    SydaViaTrackingUiModel.OnNotifyMeSuccessEvent -> calendarEvent("notify_me_success", null)
    is SydaViaTrackingUiModel.OnNotifyMeAlreadyNotifiedEvent -> calendarEvent("already_notified", cardId)
    is SydaViaTrackingUiModel.OnAuthorizeCalendarPermissionEvent -> calendarEvent("authorize_calendar", eventKey)
    is SydaViaTrackingUiModel.OnRefuseCalendarPermissionEvent -> calendarEvent("refuse_calendar", eventKey)
}
