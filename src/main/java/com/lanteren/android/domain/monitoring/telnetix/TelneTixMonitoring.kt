/*
 * Names the monitored steps of immersive articles: opening one, opening it in full form, and
 * loading its 3D models and its products. Each Action is a singleton with a fixed label and has
 * one Error counterpart that wraps the failing Throwable. The Error constructors are internal, and
 * copy keeps that visibility.
 */
package com.lanteren.android.domain.monitoring.telnetix

import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName

interface TelneTixMonitoring {

  sealed interface Action : MonitorActionName {
    override val label: String

    data object OpenTelneTix : Action {
      override val label: String
        get() = "Open Immersive Article"
    }

    data object OpenTelneTixFull : Action {
      override val label: String
        get() = "Open Immersive Article Full"
    }

    /** Loads 3D models in immersive articles */
    data object LoadImmersive3DModels : Action {
      override val label: String
        get() = "Load Immersive 3DModels"
    }

    /** Loads products in immersive articles */
    data object LoadImmersiveProducts : Action {
      override val label: String
        get() = "Load Immersive Products"
    }
  }

  /**
   * Two classes here omit the Error suffix, so OpenTelneTixFull also exists as an Action;
   * qualify it as Error.OpenTelneTixFull or Action.OpenTelneTixFull.
   */
  sealed interface Error : MonitorActionError {
    /**
     * Each name below is a constant ending in _error, so an error class reports the same name
     * whatever Throwable it carries.
     */
    override val name: String
    override val error: Throwable

    @ConsistentCopyVisibility
    data class OpenTelneTixError internal constructor(override val error: Throwable) :
      Error {
      override val name: String
        get() = "open_immersive_article_error"
    }

    @ConsistentCopyVisibility
    data class OpenTelneTixFull internal constructor(override val error: Throwable) : Error {
      override val name: String
        get() = "open_immersive_article_full_error"
    }

    @ConsistentCopyVisibility
    data class LoadImmersive3DModelsError internal constructor(override val error: Throwable) :
      Error {
      override val name: String
        get() = "load_immersive_3dsmodels_error"
    }

    @ConsistentCopyVisibility
    data class LoadImmersiveProducts internal constructor(override val error: Throwable) : Error {
      override val name: String
        get() = "load_immersive_products_error"
    }
  }
}
