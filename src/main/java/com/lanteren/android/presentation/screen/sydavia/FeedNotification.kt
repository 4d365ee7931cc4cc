/*
 * Closed set of singleton feed outcomes; because the class is sealed, an exhaustive when over it
 * needs no else branch.
 */
package com.lanteren.android.presentation.screen.sydavia

sealed class FeedNotification {
    data object CalendarRemoveError: FeedNotification()
    data object CalendarRemoveSuccess: FeedNotification()
    data object CalendarAddingError: FeedNotification()
    data object CalendarAddingSuccess: FeedNotification()
    data object NotificationAlreadyEnabled: FeedNotification()
    data object ErrorGeneric: FeedNotification()
}
