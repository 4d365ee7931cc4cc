/*
 * Lists three monitored wishlist operations: opening the wishlist, adding to it and removing from
 * it. Each is a labelled action object, and each has a data-class error that holds the throwable
 * under a fixed snake_case name. The actions are stateless singletons, while the errors carry data
 * for each failure.
 */
package com.lanteren.android.domain.monitoring.wishlist

import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName

interface WishlistMonitoring {

    sealed interface Action : MonitorActionName {

        data object OpenWishlist : Action {

            override val label: String
                get() = "Open MyWishlist"
        }

        data object AddToWishlist : Action {

            override val label: String
                get() = "Add to Wishlist"
        }

        data object RemoveFromWishlist : Action {

            override val label: String
                get() = "Delete from Wishlist"
        }
    }

    sealed interface Error : MonitorActionError {

        data class OpenWishlistError(override val error: Throwable) : Error {

            override val name: String
                get() = "open_my_wishlist_error"
        }

        data class AddToWishlistError(override val error: Throwable) : Error {

            override val name: String
                get() = "add_to_wishlist_error"
        }

        /**
         * The name says delete rather than remove, which matches the Delete from Wishlist label of
         * RemoveFromWishlist.
         */
        data class RemoveFromWishlistError(override val error: Throwable) : Error {

            override val name: String
                get() = "delete_from_wishlist_error"
        }
    }
}
