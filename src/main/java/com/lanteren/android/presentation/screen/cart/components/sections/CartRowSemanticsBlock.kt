/*
 * Builds the accessibility description for one cart price row. Invoked with a semantics receiver,
 * it reads one amount from the cart's price info: kind 0 reads the total, 1 the shipping, 2 the
 * tax, and any other kind the tax-included total. SemanticUtils then turns that price into the
 * spoken text.
 */
package com.lanteren.android.presentation.screen.cart.components.sections

import android.content.Context

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.android.presentation.utils.SemanticUtils

class CartRowSemanticsBlock(
    private val context: Context,
    private val state: NativeCartViewState,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val receiver = p1 as SemanticsPropertyReceiver
        // kind selects which price of the cart is described
        val price = when (kind) {
            0 -> state.cart?.priceInfo?.totalAmount?.price
            1 -> state.cart?.priceInfo?.shippingAmount?.price
            2 -> state.cart!!.priceInfo?.taxAmount?.price
            else -> state.cart?.priceInfo?.totalTaxIncludedAmount?.price
        }
        receiver.contentDescription =
            SemanticUtils.getCartPriceDescription(context, price ?: "")
        return Unit
    }
}
