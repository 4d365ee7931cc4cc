/*
 * Turns domain cart objects into UI models for the cart screen. Cart.toUiModel is the entry point:
 * it maps the cart items, the price block and the sample group through the mappers below and
 * copies the other fields as they are. A null section in the domain cart stays null in the UI
 * model.
 */
package com.lanteren.android.presentation.screen.cart.models

import com.lanteren.foundation.model.domain.model.cart.Cart
import com.lanteren.foundation.model.domain.model.cart.CartPrice
import com.lanteren.foundation.model.domain.model.cart.CartPriceInformation
import com.lanteren.foundation.model.domain.model.cart.PerfumeSample

fun Cart.toUiModel(matchPreOrderRules: Boolean, matchBackOrderRules: Boolean): CartUiModel {
    val cartItemsUiModel = cartItems.map {
        // Both flags go to every cart item by name, so their order here need not match the item
        // mapper's parameters.
        it.toCartItemUiModel(isBackOrderEnabled = matchBackOrderRules, isPreOrderEnabled = matchPreOrderRules)
    }
    val priceInformationUiModel = priceInfo?.toUiModel()
    val cartSampleUiModel = cartSample?.let { sample ->
        CartSampleUiModel(
            perfumeSamples = sample.perfumeSamples.map(PerfumeSample::toUiModel),
            maxSamples = sample.maxSamples,
            allowed = sample.allowed
        )
    }

    return CartUiModel(
        identifier = identifier,
        itemCount = itemCount,
        cartItems = cartItemsUiModel,
        priceInfo = priceInformationUiModel,
        giftOption = giftOption,
        displayTax = displayTax,
        shoppingBag = shoppingBag,
        containsPerfume = containsPerfume,
        cartSamples = cartSampleUiModel,
        isPaypalEnabled = isPaypalEnabled
    )
}

/**
 * Total and tax amounts are always mapped; the other amounts and the tax details stay null when
 * absent.
 */
fun CartPriceInformation.toUiModel() = CartPriceInformationUiModel(
    totalAmount = totalAmount.toUiModel(),
    taxAmount = taxAmount.toUiModel(),
    shippingAmount = shippingAmount?.toUiModel(),
    unitAmount = unitAmount?.toUiModel(),
    totalTaxIncludedAmount = totalTaxIncludedAmount?.toUiModel(),
    taxDetails = taxDetails?.let {
        // Tax breakdown fields are copied as given, with no formatting here.
        FormattedTaxDetailsUiModel(
            gst = it.gst,
            qst = it.qst,
            hst = it.hst,
            pst = it.pst
        )
    }
)

fun CartPrice.toUiModel() = CartPriceUiModel(
    priceRaw = priceRaw,
    price = price,
    currency = currency
)

/**
 * Every mapped sample starts in the NORMAL state.
 */
fun PerfumeSample.toUiModel() = PerfumeSampleUiModel(
    sampleId = sampleId,
    identifier = identifier,
    name = name,
    description = description,
    imageUrl = imageUrl,
    state = PerfumeSampleState.NORMAL
)
