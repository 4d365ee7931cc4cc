/*
 * Converts a confirmed checkout from the domain layer into the model the thank-you screen
 * displays, in one pure pass with no shared state. Nested values are rebuilt field by field: the
 * shipping method and its optional extra information, both addresses through
 * toThankYouAddressUiModel, every item, and the cart totals with their tax lines. Money values go
 * through toUiModel and the timeline through toTimelineUiModel. Identifiers, email, gift message,
 * payment method and the click-and-collect flag are copied unchanged.
 */
package com.lanteren.android.presentation.screen.thankyou.models.mappers

import com.lanteren.android.presentation.screen.cart.models.toUiModel
import com.lanteren.android.presentation.screen.orders.models.mappers.toTimelineUiModel
import com.lanteren.android.presentation.screen.pdp.mappers.toCustomizationConfigurationUiModel
import com.lanteren.android.presentation.screen.thankyou.models.CartPriceInfoUiModel
import com.lanteren.android.presentation.screen.thankyou.models.CheckoutConfirmationDetailUiModel
import com.lanteren.android.presentation.screen.thankyou.models.CheckoutItemUiModel
import com.lanteren.android.presentation.screen.thankyou.models.ShippingMethodAdditionalInformationUiModel
import com.lanteren.android.presentation.screen.thankyou.models.ShippingMethodUiModel
import com.lanteren.android.presentation.screen.thankyou.models.TaxInfoUiModel
import com.lanteren.foundation.model.domain.model.cart.CheckoutConfirmationDetail

/**
 * Maps the confirmed checkout into the thank-you screen model. itemsQuantity sums item quantities
 * rather than counting lines, so two lines with quantities 2 and 3 give 5. variations drops
 * null and blank colour, size and material values, so null, "M" and "" give ["M"].
 */
fun CheckoutConfirmationDetail.toCheckoutConfirmationDetailUiModel(): CheckoutConfirmationDetailUiModel {
    // Items and taxes keep the order of their domain lists, because map preserves order, so the
    // screen lists them as the checkout returned them.
    return CheckoutConfirmationDetailUiModel(
        orderId = orderId,
        cartId = cartId,
        email = email,
        shippingMethod = shippingMethod.run {
            // Inside run, title, description, priceRaw and disclaimer resolve to the shipping
            // method's own fields, so no receiver prefix is needed.
            ShippingMethodUiModel(
                title = title,
                description = description,
                priceRaw = priceRaw,
                disclaimer = disclaimer,
                additionalInformation = additionalInformation?.run {
                    // A null additionalInformation gives a null UI value. In this inner run, title
                    // and description refer to the additional information and shadow the shipping
                    // method's fields of the same name.
                    ShippingMethodAdditionalInformationUiModel(
                        title = title,
                        description = description
                    )
                }
            )
        },
        deliveryAddress = deliveryAddress.toThankYouAddressUiModel(),
        billingAddress = billingAddress.toThankYouAddressUiModel(),
        items = items.map { item ->
            CheckoutItemUiModel(
                identifier = item.identifier,
                name = item.name,
                quantity = item.quantity,
                imageUrl = item.image.url,
                priceInfo = item.priceInfo.toUiModel(),
                color = item.color,
                size = item.size,
                material = item.material,
                variations = listOfNotNull(
                    item.color,
                    item.size,
                    item.material
                ).filter { !it.isBlank() },
                customizationConfiguration = item.customizationConfiguration
                    ?.toCustomizationConfigurationUiModel(),
            )
        },
        itemsQuantity = items.sumOf { it.quantity },
        cartPriceInfo = CartPriceInfoUiModel(
            shippingAmount = cartPriceInfo.shippingAmount.toUiModel(),
            totalAmount = cartPriceInfo.totalAmount.toUiModel(),
            totalTaxIncludedAmount = cartPriceInfo.totalTaxIncludedAmount.toUiModel(),
            allTaxes = cartPriceInfo.allTaxes.map { taxInfo ->
                TaxInfoUiModel(
                    identifier = taxInfo.identifier,
                    title = taxInfo.title,
                    priceInfo = taxInfo.priceInfo.toUiModel()
                )
            }
        ),
        shoppingBag = shoppingBag,
        giftMessage = giftMessage,
        paymentMethod = paymentMethod,
        timeline = timeline.toTimelineUiModel(),
        perfumeSamples = perfumeSamples.map { it.toUiModel() },
        isClickAndCollect = isClickAndCollect,
    )
}
