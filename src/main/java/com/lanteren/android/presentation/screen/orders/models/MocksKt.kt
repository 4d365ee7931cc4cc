/*
 * Builds sample order, return, exchange and cart UI models filled with fixed placeholder text,
 * prices and SKUs. Each top-level value is exposed to callers as is. The getter-backed values and
 * the factory functions build new objects on every access, so callers can change them without
 * affecting other callers.
 */
package com.lanteren.android.presentation.screen.orders.models

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.cart.models.CartPriceUiModel
import com.lanteren.android.presentation.screen.cart.models.PerfumeSampleState
import com.lanteren.android.presentation.screen.cart.models.PerfumeSampleUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.thankyou.models.ShippingMethodUiModel
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouAddressUiModel
import java.util.UUID

public val mockOrders: OrderViewState by lazy { TODO() }

public val mockOrderReturnOrExchange: OrderReturnOrExchangeViewState by lazy { TODO() }

public val mockThankYouAddressUiModel: ThankYouAddressUiModel by lazy { TODO() }

public val mockCartPriceUiModel: CartPriceUiModel by lazy { TODO() }

public val mockShippingMethodUiModel: ShippingMethodUiModel by lazy { TODO() }

/**
 * Stored eagerly when this file's class is initialised, so its random UUID is made once and stays
 * the same for the whole process.
 */
public val mockPerfumeSampleUiModel: PerfumeSampleUiModel =
    PerfumeSampleUiModel("sampleId", UUID.randomUUID().toString(), "Sample Name", "Sample Description", "",
    PerfumeSampleState.NORMAL)

public val mockTimelineUiModel: TimelineUiModel by lazy { TODO() }

public val mockOrderReturnItemUiModel: OrderReturnItemUiModel by lazy { TODO() }

public val mockTransactionUiModel: TransactionUiModel by lazy { TODO() }

public val mockProductExchange: ProductExchangeCategoryUiModel by lazy { TODO() }

/**
 * This is a getter, not a stored value, so each read builds a new transaction item through
 * createTransactionItemMock and gets a new random id. The item is wrapped via withCustomizations
 * with an empty list.
 */
public val orderReturnOrExchangeItemUiModel: OrderReturnOrExchangeItemUiModel
  get() =
    OrderReturnOrExchangeItemUiModel(TransactionItemUiModel.withCustomizations(createTransactionItemMock(), emptyList()),
    "locationId", "shippingGroupId")

/**
 * Matches the getter above, but also passes true and a return reason with code "code", so the item
 * carries a reason already filled in.
 */
public val orderReturnOrExchangeSelectedItemUiModel: OrderReturnOrExchangeItemUiModel
  get() {
    val item =
        TransactionItemUiModel.withCustomizations(createTransactionItemMock(), emptyList())
    val returnReason = OrderReturnReasonUiModel("code", "description")
    return OrderReturnOrExchangeItemUiModel(item, "locationId",
        "shippingGroupId", true, returnReason)
  }

/**
 * Returns a new exchange setup on each call, with a fixed product, a fixed address and a Standard
 * shipping method that carries its delivery label.
 */
public fun createExchangeSetupMock(): ExchangeSetupUiModel {
  return ExchangeSetupUiModel(ExchangeSetupProductUiModel(SkuIdUiModel("M46516"), "https://images.shop.example/M46516_PM2_Front%20view.jpg", "Cabas OnTheGo MM", listOf("Brown", "MM", "Leather", "18K")), "1 Example Street, 00000, Sampletown, Exampleland", ExchangeSetupShippingMethodUiModel.Standard("Saturday Delivery - Estimated on 5/25"))
}

/**
 * Each call puts a new random UUID in the first argument, so items from separate calls differ on
 * that field. All other values are fixed, including two customizations (text and color) and a
 * one-element ordered set holding FieldIdentifier.Reason.
 */
public fun createTransactionItemMock(): TransactionItemUiModel {
  return TransactionItemUiModel(UUID.randomUUID().toString(), mockTimelineUiModel, PriceItemUiModel(9000.0, "900€", "€"),
      false, "Sac Keepall", SkuIdUiModel("M41414"), listOf("natoque"), "natoque", PriceItemUiModel(1000.0, "1000€",
      "€"), 1, "possit", "tristique", false, false, StringResourceUiModel.Text("disclaimer"), listOf(TransactionItemCustomization.Text("Type",
      "Hot stamping"), TransactionItemCustomization.Color("Color", "#123456")), false, null, linkedSetOf(FieldIdentifier.Reason))
}
