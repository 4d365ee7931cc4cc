/*
 * Handles the wishlist button on a watch accessory card, sending the tap to one of two subjects
 * chosen by a check on the item view's context.
 */
package com.lanteren.android.presentation.screen.home

import android.view.View

import com.lanteren.android.domain.model.WallCard
import com.lanteren.android.webservices.data.Product

import io.reactivex.subjects.PublishSubject

import unnamed.isConnected

/**
 * Called when, on [WallCardAdapter.CardViewHolder.WatchAccessoryViewHolder], the user click on button
 */
internal class WatchAccessoryWishlistClickListener(private val product: Product,
                                                   private val itemView: View,
                                                   private val accessory: WallCard.WatchAccessory,
                                                   private val productIntent: PublishSubject<Product>,
                                                   private val wishListIntent: PublishSubject<Product>,
                                                   private val loginIntent: PublishSubject<Unit>
) : View.OnClickListener {
    override fun onClick(view: View) {
        // When isConnected() returns true the product is emitted on wishListIntent; when it
        // returns false Unit is emitted on loginIntent, and neither branch calls EventsTracker.
        if (itemView.context.isConnected()) {
            this.wishListIntent.onNext(product)
        } else {
            this.loginIntent.onNext(Unit)
        }
    }
}
