/*
 * Turns each feed tracking model into one analytics Hit through a single extension function. A
 * when expression picks the branch and fills in fixed screen, page type, action and label strings,
 * plus content id, content type or SKU properties taken from the event's own fields. Most branches
 * build an event hit on the explore screen with an action of navigation, swipe or notify_me, while
 * the calendar branches build their screen path from an event key. Only the notify-me bottom sheet
 * yields a screen hit. The function holds no state, so calls need no order.
 */
package com.lanteren.android.presentation.screen.feed.models

import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedCardTypeUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit

/**
 * Builds a new Hit on each call and reads only the receiver's fields, so the same event always
 * maps to an equal-looking hit.
 */
fun FeedTrackingUiModel.toTrackingHit(): Hit {
    // This when has no else branch and is returned as a value, so the compiler requires every
    // subtype to be covered. A new FeedTrackingUiModel subtype will not compile until a branch is
    // added here.
    return when (this) {
        is FeedTrackingUiModel.CardClickEvent -> {
            // For a card with position 3, type Live and key "abc", this gives the label
            // card_selection_3, content type live and content id abc.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/explore",
                eventLabel = "card_selection_$position",
                pageType = "explore",
                eventCategory = null,
                eventAction = "navigation",
                additionalProperties = listOf(
                    AdditionalProperty.ContentType(
                        when (this.type) {
                            is FeedCardTypeUiModel.Simple -> "simple"
                            is FeedCardTypeUiModel.Live -> "live"
                            is FeedCardTypeUiModel.Event -> "event"
                        }
                    ),
                    AdditionalProperty.ContentId(key),
                )
            )
        }

        is FeedTrackingUiModel.ScrollPercentageReachedEvent -> {
            // Only the percentage goes into the label, and no additional properties are attached.
            // A percentage of 50 gives the label "50%".
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/explore",
                eventLabel = "${percentage}%",
                pageType = "explore",
                eventCategory = null,
                eventAction = "scroll",
            )
        }

        is FeedTrackingUiModel.OnHitAddToCalendarEvent -> {
            // The calendar event key sets the screen path, and orEmpty turns a null key into an
            // empty content id. The label add_to_calendar is what separates this hit from the
            // cancel and remove branches, which share the notify_me action.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/Fashion_show/Event/$calendarEventKey",
                eventLabel = "add_to_calendar",
                pageType = "explore",
                eventCategory = null,
                eventAction = "notify_me",
                additionalProperties = listOf(
                    AdditionalProperty.ContentId(calendarEventKey.orEmpty())
                )
            )
        }

        is FeedTrackingUiModel.OnHitCancelEvent -> {
            // This has the same shape as the add-to-calendar branch, and only the label cancel
            // differs.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/Fashion_show/Event/$calendarEventKey",
                eventLabel = "cancel",
                pageType = "explore",
                eventCategory = null,
                eventAction = "notify_me",
                additionalProperties = listOf(
                    AdditionalProperty.ContentId(calendarEventKey.orEmpty())
                )
            )
        }

        is FeedTrackingUiModel.OnHitRemoveFromCalendarEvent -> {
            // This matches the other calendar branches apart from the label remove_reminder.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/Fashion_show/Event/$calendarEventKey",
                eventLabel = "remove_reminder",
                pageType = "explore",
                eventCategory = null,
                eventAction = "notify_me",
                additionalProperties = listOf(
                    AdditionalProperty.ContentId(calendarEventKey.orEmpty())
                )
            )
        }

        is FeedTrackingUiModel.OnAuthorizeCalendarPermissionEvent -> {
            // eventKey goes to ContentId with no orEmpty, unlike the calendarEventKey branches
            // above. The screen path is built the same way.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/Fashion_show/Event/${eventKey}",
                eventLabel = "authorize",
                pageType = "explore",
                eventCategory = null,
                eventAction = "notify_me",
                additionalProperties = listOf(AdditionalProperty.ContentId(eventKey))
            )
        }

        is FeedTrackingUiModel.OnRefuseCalendarPermissionEvent -> {
            // This mirrors the authorize branch, and only the label no_authorize differs.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/Fashion_show/Event/${eventKey}",
                eventLabel = "no_authorize",
                pageType = "explore",
                eventCategory = null,
                eventAction = "notify_me",
                additionalProperties = listOf(AdditionalProperty.ContentId(eventKey))
            )
        }

        is FeedTrackingUiModel.OnHitCarouselMItemEvent -> {
            // This uses the content type curation with a click action of navigation. The swipe
            // branch below differs only in its action.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/explore",
                eventLabel = "card_selection_$position",
                pageType = "explore",
                eventCategory = null,
                eventAction = "navigation",
                additionalProperties = listOf(
                    AdditionalProperty.ContentType("curation"),
                    AdditionalProperty.ContentId(key)
                )
            )
        }

        is FeedTrackingUiModel.CarouselMSwipeEvent -> {
            // This has the same label and properties as the curation click, but its action is
            // swipe.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/explore",
                eventLabel = "card_selection_$position",
                pageType = "explore",
                eventCategory = null,
                eventAction = "swipe",
                additionalProperties = listOf(
                    AdditionalProperty.ContentType("curation"),
                    AdditionalProperty.ContentId(key)
                )
            )
        }

        is FeedTrackingUiModel.OnHitArchiveItemEvent -> {
            // For archive items the content type is the fixed string archive, not a value taken
            // from a type field as in the card branch.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/explore",
                eventLabel = "card_selection_$position",
                pageType = "explore",
                eventCategory = null,
                eventAction = "navigation",
                additionalProperties = listOf(
                    AdditionalProperty.ContentType("archive"),
                    AdditionalProperty.ContentId(key)
                )
            )
        }

        is FeedTrackingUiModel.OnArchivePageChangeEvent -> {
            // The action carries both page numbers. Page 2 of 5 gives swipe_2/5, while the label
            // still uses the card's position.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/explore",
                eventLabel = "card_selection_$position",
                pageType = "explore",
                eventCategory = null,
                eventAction = "swipe_$page/$totalPageNumber",
                additionalProperties = listOf(
                    AdditionalProperty.ContentType("archive"),
                    AdditionalProperty.ContentId(key)
                )
            )
        }

        is FeedTrackingUiModel.NotifyMeBottomSheetEvent -> {
            // This is the only branch that returns a screen hit. pageName and screenName get the
            // same path, and pageType is news_article, whereas every event hit here uses explore.
            Hit.ScreenHit.DefaultScreenHit(
                pageName = "ExampleApp/Fashion_show/Event/$calendarEventKey",
                screenName = "ExampleApp/Fashion_show/Event/$calendarEventKey",
                pageType = "news_article",
                additionalProperties = listOf(
                    AdditionalProperty.ContentId(calendarEventKey.orEmpty())
                )
            )
        }

        is FeedTrackingUiModel.OnHitSlideShowItemEvent -> {
            // This follows the archive pattern with the content type slide_show and a navigation
            // action.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/explore",
                eventLabel = "card_selection_$position",
                pageType = "explore",
                eventCategory = null,
                eventAction = "navigation",
                additionalProperties = listOf(
                    AdditionalProperty.ContentType("slide_show"),
                    AdditionalProperty.ContentId(key)
                )
            )
        }

        is FeedTrackingUiModel.OnSlideShowPageChangeEvent -> {
            // The action is built from page and totalPageNumber in the same way as the archive and
            // banner page-change branches.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/explore",
                eventLabel = "card_selection_$position",
                pageType = "explore",
                eventCategory = null,
                eventAction = "swipe_$page/$totalPageNumber",
                additionalProperties = listOf(
                    AdditionalProperty.ContentType("slide_show"),
                    AdditionalProperty.ContentId(key)
                )
            )
        }

        is FeedTrackingUiModel.OnHitLastViewedItemEvent -> {
            // Only this branch and the recommended-for-you click add a ProductSku. It passes sku
            // through SkuIdUiModel.toSkuId and wraps that single result in a list.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/explore",
                eventLabel = "card_selection_$position",
                pageType = "explore",
                eventCategory = null,
                eventAction = "navigation",
                additionalProperties = listOf(
                    AdditionalProperty.ContentType("last_view"),
                    AdditionalProperty.ContentId(key),
                    AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku)))
                )
            )
        }

        is FeedTrackingUiModel.LastViewedSwipeEvent -> {
            // Swipes on last-viewed items send the content type and id but no SKU, unlike the
            // click branch above.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/explore",
                eventLabel = "card_selection_$position",
                pageType = "explore",
                eventCategory = null,
                eventAction = "swipe",
                additionalProperties = listOf(
                    AdditionalProperty.ContentType("last_view"),
                    AdditionalProperty.ContentId(key)
                )
            )
        }

        is FeedTrackingUiModel.OnHitBannerItemEvent -> {
            // This is the banner click: content type banner with a navigation action.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/explore",
                eventLabel = "card_selection_$position",
                pageType = "explore",
                eventCategory = null,
                eventAction = "navigation",
                additionalProperties = listOf(
                    AdditionalProperty.ContentType("banner"),
                    AdditionalProperty.ContentId(key)
                )
            )
        }

        is FeedTrackingUiModel.OnBannerPageChangeEvent -> {
            // The banner page change reports swipe_page/total in the same way as the archive and
            // slide-show branches.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/explore",
                eventLabel = "card_selection_$position",
                pageType = "explore",
                eventCategory = null,
                eventAction = "swipe_$page/$totalPageNumber",
                additionalProperties = listOf(
                    AdditionalProperty.ContentType("banner"),
                    AdditionalProperty.ContentId(key)
                )
            )
        }

        is FeedTrackingUiModel.OnNotifyMeClickEvent -> {
            // The content id comes from cardId instead of key, and the content type EventWallCard
            // is listed after the id. The other branches put the type first.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/explore",
                eventLabel = "notify_me",
                pageType = "explore",
                eventCategory = null,
                eventAction = "notify_me",
                additionalProperties = listOf(
                    AdditionalProperty.ContentId(this.cardId),
                    AdditionalProperty.ContentType("EventWallCard")
                )
            )
        }

        is FeedTrackingUiModel.OnNotifyMeAlreadyNotifiedEvent -> {
            // This branch sends only the card id, with no content type, and uses the label
            // already_activate.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/explore",
                eventLabel = "already_activate",
                pageType = "explore",
                eventCategory = null,
                eventAction = "notify_me",
                additionalProperties = listOf(
                    AdditionalProperty.ContentId(this.cardId)
                )
            )
        }

        is FeedTrackingUiModel.RecommendedForYouSwipeEvent -> {
            // This has the same label and properties as the recommended-for-you click below, but
            // the action is swipe and no SKU is added.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/explore",
                eventLabel = "card_selection_$position",
                pageType = "explore",
                eventCategory = null,
                eventAction = "swipe",
                additionalProperties = listOf(
                    AdditionalProperty.ContentType("recommended_for_you"),
                    AdditionalProperty.ContentId(key)
                )
            )
        }

        is FeedTrackingUiModel.OnHitRecommendedForYouItemEvent -> {
            // This matches the last-viewed click in structure, with the content type
            // recommended_for_you and a single-item SKU list.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/explore",
                eventLabel = "card_selection_$position",
                pageType = "explore",
                eventCategory = null,
                eventAction = "navigation",
                additionalProperties = listOf(
                    AdditionalProperty.ContentType("recommended_for_you"),
                    AdditionalProperty.ContentId(key),
                    AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(sku)))
                )
            )
        }

        // This branch has no is, so it matches one value by equality rather than by type, and no
        // fields are read from it.
        FeedTrackingUiModel.OnHitInboxBellEvent -> {
            // This is the only event hit whose action is click. It carries no additional
            // properties, so its label click_bell alone identifies it.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "ExampleApp/explore",
                eventLabel = "click_bell",
                pageType = "explore",
                eventCategory = null,
                eventAction = "click"
            )
        }
    }
}
