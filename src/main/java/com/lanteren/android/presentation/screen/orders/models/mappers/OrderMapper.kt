/*
 * Converts domain order data into the UI models used by the orders screen. Starting from
 * toOrderPageUiModel, each OrderList becomes a PurchaseUiModel, each purchased order gets a
 * localized purchase date, and each of its transactions maps items through
 * toTransactionItemUiModel, whose timelines go through toTimelineUiModel. Exchange categories are
 * converted on their own, recursively, through toProductExchangeCategoryUiModel. The private enum
 * converters are shared by these functions. Apart from the InAppDispatch passed in for date
 * formatting, the functions read no shared state and only build new objects from their receivers.
 */
package com.lanteren.android.presentation.screen.orders.models.mappers

import android.annotation.SuppressLint
import com.lanteren.android.data.dto.account.orders.CategoryTypeDto
import com.lanteren.android.data.dto.account.orders.ProductExchangeCategoryDto
import com.lanteren.android.data.dto.account.orders.mapper.toProductExchangeCategory
import com.lanteren.android.presentation.model.stringhandling.toUiModel
import com.lanteren.android.presentation.screen.orders.models.CategoryOptionUiModel
import com.lanteren.android.presentation.screen.orders.models.CategoryTypeUiModel
import com.lanteren.android.presentation.screen.orders.models.ChannelUiModel
import com.lanteren.android.presentation.screen.orders.models.DeliveryStateTitle
import com.lanteren.android.presentation.screen.orders.models.DeliveryStateUiModel
import com.lanteren.android.presentation.screen.orders.models.DeliveryUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderPageUiModel
import com.lanteren.android.presentation.screen.orders.models.PriceItemUiModel
import com.lanteren.android.presentation.screen.orders.models.ProductExchangeCategoryUiModel
import com.lanteren.android.presentation.screen.orders.models.PurchaseUiModel
import com.lanteren.android.presentation.screen.orders.models.PurchasedOrderUiModel
import com.lanteren.android.presentation.screen.orders.models.ShippingTypeUiModel
import com.lanteren.android.presentation.screen.orders.models.StateUiModel
import com.lanteren.android.presentation.screen.orders.models.TimelineUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionItemCustomization
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.android.presentation.screen.orders.models.ValidationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.model.domain.model.account.orders.CategoryOption
import com.lanteren.foundation.model.domain.model.account.orders.CategoryType
import com.lanteren.foundation.model.domain.model.account.orders.Channel
import com.lanteren.foundation.model.domain.model.account.orders.OrderList
import com.lanteren.foundation.model.domain.model.account.orders.Orders
import com.lanteren.foundation.model.domain.model.account.orders.ProductExchangeCategory
import com.lanteren.foundation.model.domain.model.account.orders.ShippingType
import com.lanteren.foundation.model.domain.model.account.orders.State
import com.lanteren.foundation.model.domain.model.account.orders.Timeline
import com.lanteren.foundation.model.domain.model.account.orders.TransactionItem
import com.lanteren.foundation.model.domain.model.account.orders.Validation
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

import java.time.format.FormatStyle

/**
 * Recurses through each option's nested category, so a category tree of any depth is converted in
 * full; a null nested category stays null.
 */
fun ProductExchangeCategory.toProductExchangeCategoryUiModel(): ProductExchangeCategoryUiModel {
    return ProductExchangeCategoryUiModel(
        id = id,
        title = title,
        type = when (type) {
            // The when must cover every CategoryType value, so a new domain value stops
            // compilation until it is mapped here.
            CategoryType.TEXT -> CategoryTypeUiModel.TEXT
            CategoryType.IMAGE -> CategoryTypeUiModel.IMAGE
        },
        isAvailable = isAvailable,
        sizeGuideIdentifier = sizeGuideIdentifier,
        options = options.map { option ->
            CategoryOptionUiModel(
                option.name,
                option.sku,
                option.imageUrl,
                option.isAvailable,
                option.category?.toProductExchangeCategoryUiModel()
            )
        }
    )
}

/**
 * The same dispatch formats both lists, but only the ongoing list drops orders that have no
 * transactions.
 */
fun Orders.toOrderPageUiModel(inAppDispatch: InAppDispatch) = OrderPageUiModel(
    history = history.toPurchaseUiModel(inAppDispatch, false),
    ongoing = ongoing.toPurchaseUiModel(inAppDispatch, true)
)

/**
 * A null receiver, or one whose orders list is null, yields an empty purchases list, and a null
 * receiver also reports 0 items. totalNumberOfItems is copied from the source and is not recounted
 * after filtering, so it can be larger than the number of purchases returned.
 */
fun OrderList?.toPurchaseUiModel(inAppDispatch: InAppDispatch, applyOngoingFilter: Boolean) =
    PurchaseUiModel(
        purchases = this?.orders?.let {
            // Orders without any transaction are left out when filtering is requested
            val filteredOrders = if (applyOngoingFilter) {
                // For example, three ongoing orders of which one has an empty transactions list
                // give two PurchasedOrderUiModel entries.
                it.filter { purchasedOrder -> purchasedOrder.transactions.isNotEmpty() }
            } else {
                it
            }
            // At transaction level, isOrderReturnEnabled is true only when the parent order is
            // ongoing and at least one item in that transaction is eligibleForReturn. At order
            // level, the flag is copied unchanged from the domain model, so the two flags can
            // differ.
            filteredOrders.map { purchasedOrder ->
                PurchasedOrderUiModel(
                    purchaseFormattedDate = with(DateTimeUtils) {
                        // formatLocalizedDate comes from DateTimeUtils and is reachable only
                        // inside this with block. The long style gives a spelled-out date, and the
                        // unformatted UTC date is kept alongside it in purchaseDate.
                        purchasedOrder.purchaseUtcDate.formatLocalizedDate(
                            inAppDispatch,
                            FormatStyle.LONG
                        )
                    },
                    purchaseDate = purchasedOrder.purchaseUtcDate,
                    amountWithVat = purchasedOrder.amountWithVat,
                    transactions = purchasedOrder.transactions.map { transaction ->
                        TransactionUiModel(
                            identifier = transaction.identifier,
                            shippingGroupId = transaction.shippingGroupId,
                            shippingType = transaction.shippingType.toUiModel(),
                            invoiceLink = transaction.invoiceLink,
                            items = transaction.items.map { item ->
                                item.toTransactionItemUiModel()
                            },
                            transactionAmount = transaction.transactionAmount,
                            delivery = transaction.delivery?.let { delivery ->
                                DeliveryUiModel(
                                    name = delivery.name,
                                    date = delivery.date,
                                    storeName = delivery.storeName,
                                    trackingLink = delivery.trackingLink,
                                    additionalInformation = delivery.additionalInformation,
                                    address = delivery.address
                                )
                            },
                            returnDisclaimer = transaction.returnDisclaimer,
                            isOrderReturnEnabled = purchasedOrder.isOngoing && transaction.items.any { item -> item.eligibleForReturn }
                        )
                    },
                    identifier = purchasedOrder.identifier,
                    channel = purchasedOrder.channel?.toUiModel(),
                    isOngoing = purchasedOrder.isOngoing,
                    isOrderReturnEnabled = purchasedOrder.isOrderReturnEnabled,
                    locationId = purchasedOrder.locationId
                )
            }
        } ?: emptyList(),
        totalNumberOfItems = this?.totalNumberOfItems ?: 0
    )

/**
 * Builds a fresh PriceItemUiModel for both the VAT-free and the full price by copying amount,
 * display and currency. The SKU goes through SkuIdUiModel's toUiModel extension, and the timeline
 * and disclaimer are converted only when present.
 */
@SuppressLint("NewApi")
fun TransactionItem.toTransactionItemUiModel() = TransactionItemUiModel(
    identifier = identifier,
    name = name,
    priceWithoutVAT = priceWithoutVAT.let { priceItem ->
        PriceItemUiModel(
            amount = priceItem.amount,
            display = priceItem.display,
            currency = priceItem.currency
        )
    },
    sku = with(SkuIdUiModel) { skuId.toUiModel() },
    images = images,
    price = price.let { priceItem ->
        PriceItemUiModel(amount = priceItem.amount, display = priceItem.display, currency = priceItem.currency)
    },
    quantity = quantity,
    color = color,
    size = size,
    timeline = timeline?.toTimelineUiModel(),
    isReturned = isReturned,
    isExchanged = isExchanged,
    eligibleForReturn = eligibleForReturn,
    disclaimer = disclaimer?.toUiModel(),
    customizations = customizations?.mapNotNull { customization ->
        when {
            // Color takes precedence: a customization that has both a color and a label becomes a
            // Color entry, and its label is ignored.
            customization.color != null -> TransactionItemCustomization.Color(
                title = customization.title,
                hexCode = customization.color ?: ""
            )

            // A label is used only when color is null. Customizations with neither value return
            // null and are removed by mapNotNull, so the resulting list can be shorter than the
            // source.
            customization.label != null -> TransactionItemCustomization.Text(
                title = customization.title,
                label = customization.label ?: ""
            )

            else -> null
        }
    }
)

/**
 * A one-to-one mapping kept exhaustive by the compiler, and used only for each transaction's
 * shippingType.
 */
private fun ShippingType.toUiModel(): ShippingTypeUiModel {
    return when (this) {
        ShippingType.STANDARD -> ShippingTypeUiModel.STANDARD
        ShippingType.CLICK_COLLECT -> ShippingTypeUiModel.CLICK_COLLECT
    }
}

/**
 * Each step's absolutePositionOnLine is its index in the steps list. For example, the third step
 * gets 2, so the source order of steps decides where each one is placed. The step title is wrapped
 * in a DeliveryStateTitle as is.
 */
@SuppressLint("NewApi")
fun Timeline.toTimelineUiModel() = TimelineUiModel(
    validation = when (validation) {
        Validation.VALIDATED -> ValidationUiModel.VALIDATED
        Validation.PENDING -> ValidationUiModel.PENDING
        Validation.CANCELLED -> ValidationUiModel.CANCELLED
    },
    steps = steps.mapIndexed { index, step ->
        DeliveryStateUiModel(
            id = step.id,
            absolutePositionOnLine = index,
            deliveryStateTitle = DeliveryStateTitle(titleString = step.title),
            milestone = step.milestone,
            state = when (step.state) {
                // PAST, CURRENT and FUTURE map one-to-one. Having several CURRENT steps is not
                // prevented here.
                State.PAST -> StateUiModel.PAST
                State.CURRENT -> StateUiModel.CURRENT
                State.FUTURE -> StateUiModel.FUTURE
            }
        )
    }
)

/**
 * Only RETAIL, WEB and CONTACT_CENTER have UI equivalents. Any other Channel value maps to null,
 * so the order's channel ends up null just as when the domain channel is absent.
 */
private fun Channel.toUiModel() = when (this) {
    Channel.RETAIL -> ChannelUiModel.RETAIL
    Channel.WEB -> ChannelUiModel.WEB
    Channel.CONTACT_CENTER -> ChannelUiModel.CONTACT_CENTER
    else -> null
}
