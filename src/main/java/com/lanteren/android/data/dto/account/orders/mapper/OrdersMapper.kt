/*
 * Converts account order DTOs into domain models. toOrderList is the main path: it drops duplicate
 * and undatable orders, builds each order's transactions, items, timelines and delivery addresses,
 * and returns the orders newest first. For timeline data it calls toValidation and
 * toDeliveryState. toProductExchangeCategory is separate and maps an exchange category tree by
 * recursing into each option's nested category. Every function is a pure extension with no shared
 * state, so call order does not matter.
 */
package com.lanteren.android.data.dto.account.orders.mapper

import com.lanteren.android.data.dto.account.orders.CategoryTypeDto
import com.lanteren.android.data.dto.account.orders.ChannelDto
import com.lanteren.android.data.dto.account.orders.DeliveryStateDto
import com.lanteren.android.data.dto.account.orders.OrderDto
import com.lanteren.android.data.dto.account.orders.ProductExchangeCategoryDto
import com.lanteren.android.data.dto.account.orders.ShippingTypeDto
import com.lanteren.android.data.dto.account.orders.StateDto
import com.lanteren.android.data.dto.account.orders.ValidationDto
import com.lanteren.foundation.model.domain.model.account.orders.CategoryOption
import com.lanteren.foundation.model.domain.model.account.orders.CategoryType
import com.lanteren.foundation.model.domain.model.account.orders.Channel
import com.lanteren.foundation.model.domain.model.account.orders.Customization
import com.lanteren.foundation.model.domain.model.account.orders.Delivery
import com.lanteren.foundation.model.domain.model.account.orders.DeliveryState
import com.lanteren.foundation.model.domain.model.account.orders.OrderList
import com.lanteren.foundation.model.domain.model.account.orders.Price
import com.lanteren.foundation.model.domain.model.account.orders.ProductExchangeCategory
import com.lanteren.foundation.model.domain.model.account.orders.PurchasedOrder
import com.lanteren.foundation.model.domain.model.account.orders.ShippingType
import com.lanteren.foundation.model.domain.model.account.orders.State
import com.lanteren.foundation.model.domain.model.account.orders.Timeline
import com.lanteren.foundation.model.domain.model.account.orders.Transaction
import com.lanteren.foundation.model.domain.model.account.orders.TransactionItem
import com.lanteren.foundation.model.domain.model.account.orders.Validation
import com.lanteren.foundation.model.domain.model.common.StringResource
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.util.parseLocalDateTimeLenient

/**
 * A null title becomes an empty string, while id and milestone pass through unchanged.
 */
internal fun DeliveryStateDto.toDeliveryState(): DeliveryState =
    DeliveryState(
        id = this.id,
        title = this.title.orEmpty(),
        milestone = this.milestone,
        state = when (this.state) {
            // The when has no else branch, so a new StateDto value will not compile until it is
            // mapped here.
            StateDto.PAST -> State.PAST
            StateDto.CURRENT -> State.CURRENT
            StateDto.FUTURE -> State.FUTURE
        },
    )

/**
 * This is a one-to-one enum mapping, and like the state mapping above, a new ValidationDto value
 * must be added to this when.
 */
internal fun ValidationDto.toValidation(): Validation = when (this) {
    ValidationDto.VALIDATED -> Validation.VALIDATED
    ValidationDto.PENDING -> Validation.PENDING
    ValidationDto.CANCELLED -> Validation.CANCELLED
}

/**
 * A null list is treated as empty. isOngoingOrder is copied unchanged onto every resulting order,
 * and the result is an OrderList of the PurchasedOrder values built below.
 */
internal fun List<OrderDto>?.toOrderList(isOngoingOrder: Boolean): OrderList {
    // distinctBy keeps only the first order for each identifier, so every order with a null
    // identifier after the first one is also dropped.
    val orders = this.orEmpty()
        .distinctBy { it.identifier }
        .mapNotNull { dto ->
            val purchaseDate = runCatching {
                // A missing date, or one whose parsing throws, yields null, and the whole order is
                // then skipped rather than kept without a date.
                dto.purchaseUtcDate?.let(::parseLocalDateTimeLenient)
            }.getOrNull() ?: return@mapNotNull null

            // A null shippingGroups list becomes an empty transaction list through the elvis at
            // the end of this block.
            val shippingGroups = dto.shippingGroups?.map { groupDto ->
                val shippingType = if (groupDto.shippingType == ShippingTypeDto.CLICK_AND_COLLECT) {
                    // Only CLICK_AND_COLLECT maps to CLICK_COLLECT, and every other shipping type
                    // falls back to STANDARD.
                    ShippingType.CLICK_COLLECT
                } else {
                    ShippingType.STANDARD
                }

                // transactionAmount takes the group's display price string, while the item prices
                // below keep both the raw amount and the display text.
                Transaction(
                    identifier = groupDto.identifier,
                    shippingGroupId = groupDto.shippingGroupId,
                    shippingType = shippingType,
                    invoiceLink = groupDto.invoiceLink,
                    items = groupDto.items.map { itemDto ->
                        TransactionItem(
                            identifier = itemDto.identifier,
                            timeline = itemDto.timeline?.let {
                                // An item without a timeline keeps a null timeline instead of
                                // getting an empty one.
                                Timeline(
                                    validation = it.validation.toValidation(),
                                    steps = it.steps.map { step -> step.toDeliveryState() },
                                )
                            },
                            isReturned = itemDto.isReturned,
                            name = itemDto.name,
                            skuId = SkuId.orEmpty(itemDto.sku),
                            images = itemDto.images.toList(),
                            price = Price(
                                amount = itemDto.orderPriceDto.priceRaw,
                                display = itemDto.orderPriceDto.price,
                                currency = itemDto.orderPriceDto.currency,
                            ),
                            quantity = itemDto.quantity,
                            color = itemDto.color.orEmpty(),
                            size = itemDto.size.orEmpty(),
                            priceWithoutVAT = Price(
                                amount = itemDto.priceWithoutVAT.priceRaw,
                                display = itemDto.priceWithoutVAT.price,
                                currency = itemDto.priceWithoutVAT.currency,
                            ),
                            eligibleForReturn = itemDto.eligibleForReturn,
                            customizations = itemDto.customizations.orEmpty().mapNotNull {
                                // Customizations that lack a title are dropped, and label and
                                // color are passed on as they are.
                                if (it.title == null) {
                                    null
                                } else {
                                    Customization(
                                        title = it.title,
                                        label = it.label,
                                        color = it.color,
                                    )
                                }
                            },
                            disclaimer = itemDto.disclaimer?.let { StringResource.Text(it) },
                            isExchanged = itemDto.isExchanged,
                        )
                    },
                    transactionAmount = groupDto.orderPriceDto.price,
                    delivery = groupDto.delivery?.let { delivery ->
                        Delivery(
                            name = delivery.name,
                            date = delivery.date,
                            storeName = delivery.storeName,
                            trackingLink = delivery.trackingLink,
                            additionalInformation = delivery.additionalInformation,
                            address = delivery.address?.let {
                                // Joins the non-null, non-blank parts in this fixed order. For
                                // address1 "1 Main St", address2 "", city "Lyon" and country "FR",
                                // the result is "1 Main St, Lyon, FR". A null address gives an
                                // empty string, and a null delivery gives a null Delivery.
                                listOfNotNull(
                                    it.address1, it.address2, it.address3, it.address4,
                                    it.city, it.postalCode, it.province, it.country,
                                ).filter { part -> part.isNotBlank() }.joinToString(", ")
                            } ?: "",
                        )
                    },
                    returnDisclaimer = groupDto.returnDisclaimer,
                )
            } ?: emptyList()

            // An order with no shipping groups is kept with an empty list, and isOrderReturnEnabled
            // is then false.
            PurchasedOrder(
                purchaseUtcDate = purchaseDate,
                amountWithVat = dto.orderPriceDto?.price.orEmpty(),
                transactions = shippingGroups,
                identifier = dto.identifier.orEmpty(),
                channel = when (dto.channel) {
                    // Values other than these three fall to the else branch and give a null
                    // channel.
                    ChannelDto.OFFLINE -> Channel.RETAIL
                    ChannelDto.ONLINE -> Channel.WEB
                    ChannelDto.PHONE -> Channel.CONTACT_CENTER
                    else -> null
                },
                isOngoing = isOngoingOrder,
                locationId = dto.locationId,
                // Returnable when at least one item of any shipping group is eligible.
                isOrderReturnEnabled =
                    shippingGroups.any { group ->
                        group.items.any { it.eligibleForReturn }
                    },
            )
        }

    // Newest purchases come first, and because sortedByDescending is stable, orders with equal
    // dates keep their input order.
    val sortedOrders = orders.sortedByDescending { it.purchaseUtcDate }
    // totalNumberOfItems counts the raw input list before duplicates and undated orders are
    // removed, so it can exceed orders.size. For example, 5 DTOs with one duplicate identifier and
    // one unparsable date give 3 orders but a total of 5.
    return OrderList(
        orders = sortedOrders,
        totalNumberOfItems = this?.size ?: 0,
    )
}

/**
 * Maps the exchange category and recurses through option.category. The when is exhaustive with no
 * else branch, so adding a CategoryTypeDto value breaks compilation until it is mapped here.
 */
fun ProductExchangeCategoryDto.toProductExchangeCategory(): ProductExchangeCategory {
    // The arguments are positional, so they must stay in the order of the ProductExchangeCategory
    // constructor parameters.
    return ProductExchangeCategory(
        id,
        title,
        when (type) {
            CategoryTypeDto.TEXT -> CategoryType.TEXT
            CategoryTypeDto.IMAGE -> CategoryType.IMAGE
        },
        isAvailable,
        sizeGuideIdentifier,
        options.map { option ->
            CategoryOption(
                option.name,
                option.sku,
                option.imageUrl,
                option.isAvailable,
                option.category?.toProductExchangeCategory()
            )
        }
    )
}
