/*
 * Names three monitored feed loads (the discover feed, the for-you feed and the ongoing orders
 * panel). Each is a singleton Action with a fixed label and has a matching Error class that wraps
 * the failing Throwable under a fixed snake_case name. Both hierarchies are sealed, so a when over
 * either can be exhaustive. Error constructors are internal, and @ConsistentCopyVisibility keeps
 * copy at that same visibility.
 */
package com.lanteren.android.domain.monitoring.feed

import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName

interface FeedMonitoring {

  sealed interface Action : MonitorActionName {
    override val label: String

    data object LoadDiscoverFeed : Action {
      override val label: String
        get() = "Discover Feed"
    }

    data object LoadForYouFeed : Action {
      override val label: String
        get() = "For You Feed"
    }

    data object LoadOngoingOrders : Action {
      override val label: String
        get() = "Ongoing Order Panel"
    }
  }

  sealed interface Error : MonitorActionError {
    override val name: String
    override val error: Throwable

    @ConsistentCopyVisibility
    data class LoadDiscoverFeedError internal constructor(override val error: Throwable) : Error {
      override val name: String
        get() = "discover_feed_error"
    }

    @ConsistentCopyVisibility
    data class LoadForYouFeedError internal constructor(override val error: Throwable) : Error {
      override val name: String
        get() = "for_you_feed_error"
    }

    @ConsistentCopyVisibility
    data class LoadOngoingOrdersError internal constructor(override val error: Throwable) : Error {
      override val name: String
        get() = "ongoing_order_panel_error"
    }
  }
}
