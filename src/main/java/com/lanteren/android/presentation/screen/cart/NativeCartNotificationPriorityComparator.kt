package com.lanteren.android.presentation.screen.cart

/**
 * Comparator used to sort notifications by priority.
 * Sorts elements with a lower priority value first.
 */
@Suppress("UnnecessaryObjectCompanion")
public
class NativeCartNotificationPriorityComparator<T : GenericNotification> : Comparator<T> {
    /**
     * Ascending priority: 1 sorts first; equal priorities compare as 0.
     */
    override fun compare(first: T, second: T): Int = compareValues(first.priority, second.priority)
}
