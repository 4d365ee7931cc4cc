/*
 * Defines the fixed set of beauty virtual try-on action names and error types that plug into the
 * shared monitoring contracts. Each Action is a singleton object that carries a display label.
 * Each Error wraps the Throwable that was raised and exposes a constant snake_case name. Both
 * interfaces are sealed, so exhaustive when expressions over them must cover exactly these cases.
 */
package com.lanteren.android.domain.monitoring.beauty

import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName

interface BeautyVTOMonitoring {
  /**
   * Because the interface is sealed, the compiler knows every implementation, so adding an object
   * here breaks any exhaustive when over Action until it handles the new case.
   */
  sealed interface Action : MonitorActionName {
    override val label: String

    data object FetchSDKModel : Action {
      override val label = "FetchSDKModel"
    }

    data object OpenBeautyVTO : Action {
      override val label = "Open Beauty VTO"
    }

    data object OpenLooksDetail : Action {
      override val label = "Open Looks Detail"
    }

    data object FetchVariationsVTO : Action {
      override val label = "Fetch Variations VTO"
    }

    /**
     * The label text does not echo the object name, so anything reading label gets the label
     * string rather than the identifier.
     */
    data object RecommendedSelraTia : Action {
      override val label = "Recommended Shade Finder"
    }

    data object AddToCart : Action {
      override val label = "Multiple ATC"
    }

    data object AddToWishlist : Action {
      override val label = "Add to Wishlist"
    }
  }

  sealed interface Error : MonitorActionError {
    override val error: Throwable
    override val name: String

    data class FetchSDKModelError(
      override val error: Throwable,
    ) : Error {
      override val name: String = "fetch_sdk_model_error"
    }

    data class OpenLooksDetailError(
      override val error: Throwable,
    ) : Error {
      override val name: String = "open_looks_detail_error"
    }

    data class FetchVariationsVTOError(
      override val error: Throwable,
    ) : Error {
      override val name: String = "fetch_variations_vto_error"
    }

    data class RecommendedSelraTiaError(
      override val error: Throwable,
    ) : Error {
      override val name: String = "recommended_shade_finder_error"
    }

    /**
     * isPartialError picks the name: true gives "multiple_atc_partial_error" and false gives
     * "multiple_atc_error".
     */
    data class AddToCartError(
      val isPartialError: Boolean,
      override val error: Throwable,
    ) : Error {
      /**
       * Evaluated once at construction rather than on each read. As a body property, it is left
       * out of the data class equals, hashCode and toString, which use only the constructor
       * values.
       */
      override val name: String =
        if (isPartialError) "multiple_atc_partial_error" else "multiple_atc_error"
    }

    data class AddToWishlistError(
      override val error: Throwable,
    ) : Error {
      override val name: String = "add_to_wishlist_error"
    }
  }
}
