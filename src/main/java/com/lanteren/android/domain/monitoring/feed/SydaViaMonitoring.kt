/*
 * Names two monitored steps of the SydaVia feed: loading the feed and loading recommended
 * products. Each step is a singleton Action with a fixed label and is paired with an Error whose
 * name is a constant, independent of the wrapped Throwable. Because the Error constructors are
 * internal, only this module can create these errors.
 */
package com.lanteren.android.domain.monitoring.feed

import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName

interface SydaViaMonitoring {

  sealed interface Action : MonitorActionName {
    override val label: String

    data object LoadFeed : Action {
      override val label: String
        get() = "Load Feed"
    }

    data object RecommendedProducts : Action {
      override val label: String
        get() = "Recommended Products"
    }
  }

  sealed interface Error : MonitorActionError {
    override val name: String
    override val error: Throwable

    @ConsistentCopyVisibility
    data class LoadFeedError internal constructor(override val error: Throwable) : Error {
      override val name: String
        get() = "load_feed_error"
    }

    @ConsistentCopyVisibility
    data class RecommendedProductsError internal constructor(override val error: Throwable) :
      Error {
      override val name: String
        get() = "recommended_products_error"
    }
  }
}
