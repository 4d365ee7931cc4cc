/*
 * Maps inbox tracking models to analytics hits through one exhaustive when. The interaction cases
 * share inboxEvent, which fixes screen, category and label, so only the action differs. JvmName
 * keeps the generated class named InboxTrackingUIModelKt. Without it, this file name would produce
 * InboxTrackingUIModelKtKt for Java callers.
 */
@file:JvmName("InboxTrackingUIModelKt")

package com.lanteren.android.presentation.screen.account.inbox.models

import com.lanteren.foundation.model.domain.model.analytics.Hit

/**
 * Maps an inbox tracking event to its analytics hit; the screen event is a screen hit, the others
 * are interactions on the inbox screen.
 */
fun InboxTrackingUIModel.mapToTaggingHit(): Hit = when (this) {
    // The when is used as an expression and has no else branch, so adding a case to
    // InboxTrackingUIModel fails compilation until that case is mapped here.
    InboxTrackingUIModel.Screen -> Hit.ScreenHit.DefaultScreenHit(
        screenName = "inbox",
        pageName = "MemberHub/Inbox",
        pageType = "inbox"
    )

    InboxTrackingUIModel.TooltipOpened -> inboxEvent("tooltip_open")
    InboxTrackingUIModel.TooltipClosed -> inboxEvent("tooltip_close")
    InboxTrackingUIModel.NotificationSwiped -> inboxEvent("swipe_notification")
    InboxTrackingUIModel.TryAgainClicked -> inboxEvent("try_again")
    InboxTrackingUIModel.NotificationDeleted -> inboxEvent("delete_notification")
    InboxTrackingUIModel.NotificationClicked -> inboxEvent("open_notification")
    InboxTrackingUIModel.NotificationLongClicked -> inboxEvent("long_press_notification")
    InboxTrackingUIModel.NotificationDialogClosed -> inboxEvent("close_notification")
}

/**
 * Every inbox interaction shares this screen, category and label, so analytics tells them apart
 * only by the action string.
 */
private fun inboxEvent(action: String): Hit.EventHit.DefaultEventHit = Hit.EventHit.DefaultEventHit(
    eventScreen = "inbox",
    eventCategory = "MemberHub/Inbox",
    eventAction = action,
    eventLabel = "inbox"
)
