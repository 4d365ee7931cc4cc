/*
 * Shows an offer card in the carousel. Binding sets a click handler that passes the card model to
 * the selected listener, then fills the background image. Credit card offers use a bundled
 * card-art drawable. Other offers load the product image with Picasso, with a callback that
 * receives the model and this holder.
 */
package com.paypal.pyplcheckout.ui.feature.home.adapters

import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.paypal.pyplcheckout.R
import com.paypal.pyplcheckout.data.api.interfaces.SelectedListener
import com.paypal.pyplcheckout.di.SdkComponent
import com.paypal.pyplcheckout.instrumentation.di.PLogDI
import com.paypal.pyplcheckout.ui.feature.home.customviews.CardUiModel
import com.squareup.picasso.Picasso

class OfferViewHolder(
    itemView: View,
    selectedListener: SelectedListener,
    val itemRemoveListener: OnRemovePPCOfferListener,
    val pLog: PLogDI = SdkComponent.instance.pLog,
) : CarouselAdapterViewHolder(itemView, selectedListener, null) {

    private val backGroundImage: ImageView =
        itemView.findViewById(R.id.payment_source_background)

    fun bind(offerCardUiModel: CardUiModel.OfferCardUiModel) {
        // Rebinding replaces the earlier click listener, so a recycled holder reports the model it
        // was last bound to.
        itemView.setOnClickListener {
            selectedListener.onTaskCompleted(offerCardUiModel)
        }
        if (offerCardUiModel.creditCardOffer) {
            backGroundImage.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.paypal_checkout_ic_ppc_cardart
                )
            )
        } else {
            Picasso.get()
                .load(offerCardUiModel.productImage)
                .into(
                    backGroundImage,
                    OfferImageLoadCallback(offerCardUiModel, this)
                )
        }
    }
}
