/*
 * Builds the domain checkout confirmation from its DTO in a single constructor expression.
 * Shipping method, items, price totals and timeline are assembled inline. Addresses, prices,
 * customizations, validation, delivery steps and perfume samples go through mapper extensions from
 * the orders, address, cart and pdp DTO packages. Every list is mapped with `map`, so items,
 * taxes, steps and samples keep their payload order and length. Optional parts stay null rather
 * than being replaced with empty values.
 */
package com.lanteren.android.data.dto.account.checkoutconfirmationdetail.mapper

import com.lanteren.android.data.dto.account.checkoutconfirmationdetail.CheckoutConfirmationDetailDto
import com.lanteren.android.data.dto.account.orders.mapper.toDeliveryState
import com.lanteren.android.data.dto.account.orders.mapper.toValidation
import com.lanteren.android.data.dto.address.twist.mapper.toAddress
import com.lanteren.android.data.dto.cart.bff.mapper.toCartPrice
import com.lanteren.android.data.dto.cart.bff.mapper.toPerfumeSample
import com.lanteren.android.data.dto.pdp.mapper.toCustomizationConfiguration
import com.lanteren.foundation.model.domain.model.account.orders.Timeline
import com.lanteren.foundation.model.domain.model.cart.CartPriceInfo
import com.lanteren.foundation.model.domain.model.cart.CheckoutConfirmationDetail
import com.lanteren.foundation.model.domain.model.cart.CheckoutItem
import com.lanteren.foundation.model.domain.model.cart.ShippingMethod
import com.lanteren.foundation.model.domain.model.cart.ShippingMethodAdditionalInformation
import com.lanteren.foundation.model.domain.model.cart.TaxInfo
import com.lanteren.foundation.model.domain.model.product.ProductImage

/**
 * Maps the order confirmation of the checkout; a missing email becomes an empty string.
 */
fun CheckoutConfirmationDetailDto.toCheckoutConfirmationDetail() = CheckoutConfirmationDetail(
    orderId = orderId,
    cartId = cartId,
    email = email.orEmpty(),
    shippingMethod = ShippingMethod(
        title = shippingMethod.title,
        description = shippingMethod.description,
        priceRaw = shippingMethod.priceRaw,
        disclaimer = shippingMethod.disclaimer,
        additionalInformation = shippingMethod.additionalInformation?.let {
            // Title and description are passed by position, so their order must match the
            // constructor. When the DTO has no additional information, the domain field is null.
            ShippingMethodAdditionalInformation(it.title, it.description)
        },
    ),
    deliveryAddress = deliveryAddress.toAddress(),
    billingAddress = billingAddress.toAddress(),
    items = items.map {
        // Builds one CheckoutItem per DTO item, in order. The image is always wrapped from its
        // url. The customization configuration is null when the item has no customization, or when
        // its customization has no configuration.
        CheckoutItem(
            identifier = it.identifier,
            name = it.name,
            quantity = it.quantity,
            image = ProductImage(it.image.url),
            priceInfo = it.priceInfo.toCartPrice(),
            color = it.color,
            size = it.size,
            material = it.material,
            customizationConfiguration = it.customization?.configuration?.toCustomizationConfiguration(),
        )
    },
    cartPriceInfo = CartPriceInfo(
        shippingAmount = cartPriceInfo.shippingAmount.toCartPrice(),
        totalAmount = cartPriceInfo.totalAmount.toCartPrice(),
        totalTaxIncludedAmount = cartPriceInfo.totalTaxIncludedAmount.toCartPrice(),
        allTaxes = cartPriceInfo.allTaxes.map { TaxInfo(it.identifier, it.title, it.priceInfo.toCartPrice()) },
    ),
    shoppingBag = shoppingBag,
    giftMessage = giftMessage,
    paymentMethod = paymentMethod,
    timeline = Timeline(
        validation = timeline.validation.toValidation(),
        steps = timeline.steps.map { it.toDeliveryState() },
    ),
    perfumeSamples = samples.map { it.toPerfumeSample() },
    isClickAndCollect = isClickAndCollect,
)
