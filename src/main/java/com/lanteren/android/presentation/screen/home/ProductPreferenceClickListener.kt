/*
 * Opens a product from a preference card: a tap emits the product on productIntent and then passes
 * the card to EventsTracker.onWallCardDisplayItem, in that order.
 */
package com.lanteren.android.presentation.screen.home

import android.view.View

import com.lanteren.android.domain.model.WallCard
import com.lanteren.android.webservices.data.Product

import io.reactivex.subjects.PublishSubject

import unnamed.EventsTracker

/**
 * Called when, on [WallCardAdapter.CardViewHolder.ProductPreferenceViewHolder], the user clicks on item
 */
internal class ProductPreferenceClickListener(private val product: Product,
                                              private val itemView: View,
                                              private val holder: WallCardAdapter.CardViewHolder.ProductPreferenceViewHolder,
                                              private val card: WallCard.ProductPreference,
                                              private val productIntent: PublishSubject<Product>,
                                              private val wishListIntent: PublishSubject<Product>,
                                              private val loginIntent: PublishSubject<Unit>) : View.OnClickListener {
    /**
     * product comes from card.product, which ProductPreferenceViewHolder unwraps before building
     * this listener, so cards whose product is null never get a click handler from it.
     */
    override fun onClick(view: View) {
        this.productIntent.onNext(product)
        EventsTracker.onWallCardDisplayItem(card)
    }
}
