/*
 * Defines the closed set of inbox tracking events as parameterless singletons, so a when over them
 * can be exhaustive without an else branch.
 */
package com.lanteren.android.presentation.screen.account.inbox.models

import androidx.compose.runtime.internal.StabilityInferred

sealed interface InboxTrackingUIModel {

    /**
     * Each event is a data object, so its toString is just its name and every reference to it is
     * equal.
     */
    @StabilityInferred(parameters = 1)
    data object Screen : InboxTrackingUIModel

    @StabilityInferred(parameters = 1)
    data object TooltipOpened : InboxTrackingUIModel

    @StabilityInferred(parameters = 1)
    data object TooltipClosed : InboxTrackingUIModel

    @StabilityInferred(parameters = 1)
    data object NotificationSwiped : InboxTrackingUIModel

    @StabilityInferred(parameters = 1)
    data object TryAgainClicked : InboxTrackingUIModel

    @StabilityInferred(parameters = 1)
    data object NotificationDeleted : InboxTrackingUIModel

    @StabilityInferred(parameters = 1)
    data object NotificationClicked : InboxTrackingUIModel

    @StabilityInferred(parameters = 1)
    data object NotificationLongClicked : InboxTrackingUIModel

    @StabilityInferred(parameters = 1)
    data object NotificationDialogClosed: InboxTrackingUIModel
}
