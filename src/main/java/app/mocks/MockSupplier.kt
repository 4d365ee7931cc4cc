/*
 * Turns a single integer index into one ready-made sample UI object, so that anything expecting a
 * no-argument function returning Any? can obtain preview data by number. A caller builds the
 * supplier with an index and then invokes it. The call dispatches on that index and either returns
 * Unit, returns an existing member, or builds a nested model tree from literals and from shared
 * mock values defined alongside the models. The only state is the immutable index, so calls can
 * happen in any order and any number of times, and each call rebuilds the constructed models.
 * Callers get Any? back and must cast to the model type they expect for that index.
 */
package app.mocks

import com.lanteren.android.presentation.screen.cart.models.CartPriceUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.phone.ExtraPhoneField
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.orders.models.CategoryOptionUiModel
import com.lanteren.android.presentation.screen.orders.models.CategoryTypeUiModel
import com.lanteren.android.presentation.screen.orders.models.ChannelUiModel
import com.lanteren.android.presentation.screen.orders.models.DeliveryStateTitle
import com.lanteren.android.presentation.screen.orders.models.DeliveryStateUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderPageUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnItemUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeFeatureFlags
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState
import com.lanteren.android.presentation.screen.orders.models.OrderViewState
import com.lanteren.android.presentation.screen.orders.models.ProductExchangeCategoryUiModel
import com.lanteren.android.presentation.screen.orders.models.PurchaseUiModel
import com.lanteren.android.presentation.screen.orders.models.PurchasedOrderUiModel
import com.lanteren.android.presentation.screen.orders.models.ShippingTypeUiModel
import com.lanteren.android.presentation.screen.orders.models.StateUiModel
import com.lanteren.android.presentation.screen.orders.models.TimelineUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.android.presentation.screen.orders.models.ValidationUiModel
import com.lanteren.android.presentation.screen.orders.models.VariationsResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.createExchangeSetupMock
import com.lanteren.android.presentation.screen.orders.models.createTransactionItemMock
import com.lanteren.android.presentation.screen.orders.models.mockProductExchange
import com.lanteren.android.presentation.screen.orders.models.mockTransactionUiModel
import com.lanteren.android.presentation.screen.orders.models.orderReturnOrExchangeItemUiModel
import com.lanteren.android.presentation.screen.orders.models.orderReturnOrExchangeSelectedItemUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.thankyou.models.ShippingMethodAdditionalInformationUiModel
import com.lanteren.android.presentation.screen.thankyou.models.ShippingMethodUiModel
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouAddressUiModel
import com.lanteren.foundation.util.parseLocalDateTimeLenient
import java.time.LocalDateTime

// Returns preview data selected by index; indices without data yield Unit.
class MockSupplier(
    @JvmField val index: Int,
) : () -> Any? {

    /**
     * Evaluates the branch for the stored index on every call rather than caching a result.
     * Constructor calls therefore give a new tree each time. Referenced shared mocks, such as the
     * transaction and item mocks, are passed in as whatever those values hold. Because the
     * declared type is Any?, a caller that casts to the wrong model for an index fails at the
     * cast, not here.
     */
    override fun invoke(): Any? {
        // Only the literal indices 0 through 17 are matched; anything else, including negative
        // numbers and values above 17, falls to the final else and returns Unit. For example,
        // MockSupplier(9)() yields an OrderViewState, while MockSupplier(18)() and
        // MockSupplier(-1)() both yield Unit.
        return when (index) {
            // Indices 0 through 7 return Unit, exactly as the else branch does. A caller therefore
            // cannot tell these slots apart from an unmatched index by the result alone. Giving
            // one of them data only needs its Unit replaced with a model.
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> Unit
            // Hands back the NONE member of ExtraPhoneField as it is, with no construction in this
            // branch.
            8 -> ExtraPhoneField.NONE
            // Builds an order list state with a first and a last purchase group plus a separate
            // highest-priority order.
            9 -> {
                // Every order here shares the same orderId and shippingGroupId, so only
                // displayableId tells them apart (A1, A2, A3, D19). The order date is parsed from
                // the same ISO-8601 string three times. Because of the non-null assertion, a null
                // result from the lenient parser would throw a NullPointerException when this
                // index is invoked. The first group holds one order with one transaction at
                // position 1. The last group holds two orders at position 2, and only A2 is marked
                // as altered by cockpit. A2 also lists the same transaction mock twice. The
                // highest-priority order uses LocalDateTime.MAX, the latest value the type
                // supports, and has no transactions.
                OrderViewState(
                    orderPage = OrderPageUiModel(
                        first = PurchaseUiModel(
                            orders = listOf(
                                PurchasedOrderUiModel(
                                    orderId = "2025-02-12",
                                    orderDate = "2025-02-04T21:59:13.800Z".parseLocalDateTimeLenient()!!,
                                    shippingGroupId = "expetenda",
                                    transactions = listOf(mockTransactionUiModel),
                                    displayableId = "A1",
                                    channel = ChannelUiModel.WEB,
                                    alteredByCockpit = false,
                                    alteredByCustumerCare = false,
                                ),
                            ),
                            position = 1,
                        ),
                        last = PurchaseUiModel(
                            orders = listOf(
                                PurchasedOrderUiModel(
                                    orderId = "2025-02-12",
                                    orderDate = "2025-02-04T21:59:13.800Z".parseLocalDateTimeLenient()!!,
                                    shippingGroupId = "expetenda",
                                    transactions = listOf(
                                        mockTransactionUiModel,
                                        mockTransactionUiModel,
                                    ),
                                    displayableId = "A2",
                                    channel = ChannelUiModel.WEB,
                                    alteredByCockpit = true,
                                    alteredByCustumerCare = false,
                                ),
                                PurchasedOrderUiModel(
                                    orderId = "2025-02-12",
                                    orderDate = "2025-02-04T21:59:13.800Z".parseLocalDateTimeLenient()!!,
                                    shippingGroupId = "expetenda",
                                    transactions = listOf(mockTransactionUiModel),
                                    displayableId = "A3",
                                    channel = ChannelUiModel.WEB,
                                    alteredByCockpit = false,
                                    alteredByCustumerCare = false,
                                ),
                            ),
                            position = 2,
                        ),
                    ),
                    highestPriorityOrder =
                    PurchasedOrderUiModel(
                        orderId = "2025-02-12",
                        orderDate = LocalDateTime.MAX,
                        shippingGroupId = "expetenda",
                        transactions = listOf(),
                        displayableId = "D19",
                        channel = ChannelUiModel.WEB,
                        alteredByCockpit = false,
                        alteredByCustumerCare = false,
                    ),
                )
            }
            // Builds the full return-or-exchange screen state with every sub-response already in
            // its successful Result form.
            10 -> {
                // orderItems contains the same item mock twice and selectedOrderItems contains one
                // selected item, so the preview shows a list with a selection. That same item mock
                // also fills the order field. All four feature flags are true, which enables every
                // return and exchange path at once. Both the variations response and the exchange
                // setup response are the Result variant, not a loading or failure variant.
                // createExchangeSetupMock is called anew on each invocation.
                OrderReturnOrExchangeViewState(
                    hierarchyDispatch = inAppDispatchMock,
                    productExchangeResponse =
                    VariationsResponseUiModel.Result(
                        result = mockProductExchange,
                    ),
                    orderItems = listOf(orderReturnOrExchangeItemUiModel, orderReturnOrExchangeItemUiModel),
                    selectedOrderItems = listOf(orderReturnOrExchangeSelectedItemUiModel),
                    featureFlags =
                    OrderReturnOrExchangeFeatureFlags(
                        returnFlexibilityOK = true,
                        warrantyReturnOK = true,
                        exchangeFlexibilityOK = true,
                        maxDaysAfterPurchaseOK = true,
                    ),
                    order = orderReturnOrExchangeItemUiModel,
                    returnOrExchangeSetResponse =
                    ExchangeSetupResponseUiModel.Result(
                        result = createExchangeSetupMock(),
                    ),
                )
            }
            // Produces a sample delivery address for the thank-you screen.
            11 -> {
                // tile holds the whole address as one line, while state and country repeat parts
                // of that same line in separate fields. Editing one of them without the others
                // leaves the preview inconsistent. The phone number is in international format
                // with a leading plus and country code.
                ThankYouAddressUiModel(
                    firstName = "Jean",
                    fullName = "Jean Dupont",
                    tile = "123 Rue de la Paix, Appartement 4B, Paris, 75001, Ile-de-France, France",
                    phoneNumber = "+33123456789",
                    state = "Ile-de-France",
                    country = "France",
                )
            }
            // Produces a sample cart price.
            12 -> {
                // The numeric total and the display string are set independently, and nothing here
                // derives formatted from total or currencyCode. Changing 199.0 therefore also
                // needs "199€" changed by hand to keep them in step. The currency code follows the
                // three-letter ISO 4217 form.
                CartPriceUiModel(
                    total = 199.0,
                    formatted = "199€",
                    currencyCode = "EUR",
                )
            }
            // Produces a sample shipping method that carries an additional information block.
            13 -> {
                // cost is the integer 10 while costFormatted is null, so this sample exercises the
                // case where no preformatted cost string is supplied. The title and subtitle are
                // English text and the additional information is French, giving a mixed-language
                // preview.
                ShippingMethodUiModel(
                    title = "Standard Delivery - Estimated on 5/25",
                    subTitle = "Delivered between 9 AM - 6 PM",
                    cost = 10,
                    costFormatted = null,
                    additionalInformation =
                    ShippingMethodAdditionalInformationUiModel(
                        label = "Information livraison",
                        value = "Livraison premium avec créneau proposé après confirmation.",
                    ),
                )
            }
            // Produces a delivery timeline with two states in display order.
            14 -> {
                // The overall validation is VALIDATED. The first state is CURRENT with count 0 and
                // showCount true, and the second is FUTURE with count 1 and showCount false. In
                // both states count equals previousCount (0 and 0, then 1 and 1), so the sample
                // holds no change between the two counts. The ids "id" and "id2" are distinct
                // across the two states.
                TimelineUiModel(
                    validateState = ValidationUiModel.VALIDATED,
                    states = listOf(
                        DeliveryStateUiModel(
                            id = "id",
                            count = 0,
                            previousCount = 0,
                            title = DeliveryStateTitle(
                                value = "current",
                            ),
                            showCount = true,
                            state = StateUiModel.CURRENT,
                        ),
                        DeliveryStateUiModel(
                            id = "id2",
                            count = 1,
                            previousCount = 1,
                            title = DeliveryStateTitle(
                                value = "future",
                            ),
                            showCount = false,
                            state = StateUiModel.FUTURE,
                        ),
                    ),
                )
            }
            // Produces a single return item in its unselected, unquantified state.
            15 -> {
                // quantity is null and availableQuantities is an empty mutable set, so the sample
                // offers no quantity to choose. isSelected is false while alreadyAddHistory is
                // true. shipping is null. price and priceValue hold plain text rather than
                // numbers, so any code that parses them would not get a numeric value from this
                // sample. The SKU comes from SkuIdUiModel.from with a literal string.
                OrderReturnItemUiModel(
                    title = "Name",
                    skuId = SkuIdUiModel.from("skuId"),
                    color = "Color",
                    price = "tristique",
                    imageAssetUrl = "Image",
                    priceValue = "Amount",
                    shippingGroupId = "shippingGroupId",
                    alreadyAddHistory = true,
                    isSelected = false,
                    quantity = null,
                    availableQuantities = mutableSetOf(),
                    shipping = null,
                )
            }

            // Produces a single transaction set up for click-and-collect.
            16 -> {
                // The shipping type is CLICK_COLLECT, yet both pickupStoreId and shippingAddress
                // are null, so neither a store nor an address is available to show. It holds one
                // item built by createTransactionItemMock on each call. productExchangeUpdates is
                // null and backOrderDeliveryDue is false, so no exchange updates or back-order
                // notice appear.
                TransactionUiModel(
                    transactionId = "reprimique",
                    shippingGroupId = "shippingGroupId",
                    shippingType = ShippingTypeUiModel.CLICK_COLLECT,
                    pickupStoreId = null,
                    transactionItems = listOf(createTransactionItemMock()),
                    channel = "graeci",
                    shippingAddress = null,
                    productExchangeUpdates = null,
                    backOrderDeliveryDue = false,
                )
            }

            // Produces a product exchange variation tree, where each option may carry a
            // subCategory that opens the next level of choice.
            17 -> {
                // The root is a TEXT "size" category with a SKU, while nested categories have a
                // null skuId. Each option's subCategory either opens another level or is null, and
                // code walking the tree must stop at null. The size options are not sorted: 80,
                // 85, 90, 110, 100 and 95 CM, then 75 CM. Most sizes lead to an IMAGE "color"
                // level of leaf options. 90 CM is unavailable and its color category is also
                // unavailable with an empty options list. 75 CM instead goes through a TEXT
                // "thickness" level ("35 CM") before color, which makes that branch three levels
                // deep. Under 80 CM, two of the six colors are unavailable; under 85 CM, one of
                // six is. A child SKU can differ from its parent option's SKU: under 95 CM the
                // Black option uses M0565T, not M0322T. The colors under 75 CM reuse those same
                // two SKUs.
                ProductExchangeCategoryUiModel(
                    id = "size",
                    title = "Select a size",
                    type = CategoryTypeUiModel.TEXT,
                    available = true,
                    skuId = "nvprod3950161v",
                    options = listOf(
                        CategoryOptionUiModel(
                            id = "80 CM",
                            skuId = "M0696W",
                            imageUrl = null,
                            available = true,
                            subCategory = ProductExchangeCategoryUiModel(
                                id = "color",
                                title = "Select a color",
                                type = CategoryTypeUiModel.IMAGE,
                                available = true,
                                skuId = null,
                                options = listOf(
                                    CategoryOptionUiModel(
                                        id = "Beige",
                                        skuId = "M0696W",
                                        imageUrl = "https://images.example/products/belt--M0696W_PM2_Front view.jpg",
                                        available = true,
                                        subCategory = null,
                                    ),
                                    CategoryOptionUiModel(
                                        id = "Rose Poudre",
                                        skuId = "M0321W",
                                        imageUrl = "https://images.example/products/belt--M0321W_PM2_Front view.jpg",
                                        available = false,
                                        subCategory = null,
                                    ),
                                    CategoryOptionUiModel(
                                        id = "Red",
                                        skuId = "M0322W",
                                        imageUrl = "https://images.example/products/belt--M0322W_PM2_Front view.jpg",
                                        available = true,
                                        subCategory = null,
                                    ),
                                    CategoryOptionUiModel(
                                        id = "Brown",
                                        skuId = "M0363W",
                                        imageUrl = "https://images.example/products/belt--M0363W_PM2_Front view.jpg",
                                        available = true,
                                        subCategory = null,
                                    ),
                                    CategoryOptionUiModel(
                                        id = "Black",
                                        skuId = "M0565W",
                                        imageUrl = "https://images.example/products/belt--M0565W_PM2_Front view.jpg",
                                        available = true,
                                        subCategory = null,
                                    ),
                                    CategoryOptionUiModel(
                                        id = "Khaki Marine",
                                        skuId = "M8380W",
                                        imageUrl = "https://images.example/products/belt--M8380W_PM2_Front view.jpg",
                                        available = false,
                                        subCategory = null,
                                    ),
                                ),
                            ),
                        ),
                        CategoryOptionUiModel(
                            id = "85 CM",
                            skuId = "M0696V",
                            imageUrl = null,
                            available = true,
                            subCategory = ProductExchangeCategoryUiModel(
                                id = "color",
                                title = "Select a color",
                                type = CategoryTypeUiModel.IMAGE,
                                available = true,
                                skuId = null,
                                options = listOf(
                                    CategoryOptionUiModel(
                                        id = "Beige",
                                        skuId = "M0696V",
                                        imageUrl = "https://images.example/products/belt--M0696V_PM2_Front view.jpg",
                                        available = true,
                                        subCategory = null,
                                    ),
                                    CategoryOptionUiModel(
                                        id = "Rose Poudre",
                                        skuId = "M0321V",
                                        imageUrl = "https://images.example/products/belt--M0321V_PM2_Front view.jpg",
                                        available = true,
                                        subCategory = null,
                                    ),
                                    CategoryOptionUiModel(
                                        id = "Red",
                                        skuId = "M0322V",
                                        imageUrl = "https://images.example/products/belt--M0322V_PM2_Front view.jpg",
                                        available = true,
                                        subCategory = null,
                                    ),
                                    CategoryOptionUiModel(
                                        id = "Brown",
                                        skuId = "M0363V",
                                        imageUrl = "https://images.example/products/belt--M0363V_PM2_Front view.jpg",
                                        available = true,
                                        subCategory = null,
                                    ),
                                    CategoryOptionUiModel(
                                        id = "Black",
                                        skuId = "M0565V",
                                        imageUrl = "https://images.example/products/belt--M0565V_PM2_Front view.jpg",
                                        available = true,
                                        subCategory = null,
                                    ),
                                    CategoryOptionUiModel(
                                        id = "Khaki Marine",
                                        skuId = "M8380V",
                                        imageUrl = "https://images.example/products/belt--M8380V_PM2_Front view.jpg",
                                        available = false,
                                        subCategory = null,
                                    ),
                                ),
                            ),
                        ),
                        CategoryOptionUiModel(
                            id = "90 CM",
                            skuId = "M0696U",
                            imageUrl = null,
                            available = false,
                            subCategory = ProductExchangeCategoryUiModel(
                                id = "color",
                                title = "Select a color",
                                type = CategoryTypeUiModel.IMAGE,
                                available = false,
                                skuId = null,
                                options = emptyList(),
                            ),
                        ),
                        CategoryOptionUiModel(
                            id = "110 CM",
                            skuId = "M0565Q",
                            imageUrl = null,
                            available = true,
                            subCategory = ProductExchangeCategoryUiModel(
                                id = "color",
                                title = "Select a color",
                                type = CategoryTypeUiModel.IMAGE,
                                available = true,
                                skuId = null,
                                options = listOf(
                                    CategoryOptionUiModel(
                                        id = "Black",
                                        skuId = "M0565Q",
                                        imageUrl = "https://images.example/products/belt--M0565Q_PM2_Front view.jpg",
                                        available = true,
                                        subCategory = null,
                                    ),
                                ),
                            ),
                        ),
                        CategoryOptionUiModel(
                            id = "100 CM",
                            skuId = "M0565S",
                            imageUrl = null,
                            available = true,
                            subCategory = ProductExchangeCategoryUiModel(
                                id = "color",
                                title = "Select a color",
                                type = CategoryTypeUiModel.IMAGE,
                                available = true,
                                skuId = null,
                                options = listOf(
                                    CategoryOptionUiModel(
                                        id = "Black",
                                        skuId = "M0565S",
                                        imageUrl = "https://images.example/products/belt--M0565S_PM2_Front view.jpg",
                                        available = true,
                                        subCategory = null,
                                    ),
                                ),
                            ),
                        ),
                        CategoryOptionUiModel(
                            id = "95 CM",
                            skuId = "M0322T",
                            imageUrl = null,
                            available = true,
                            subCategory = ProductExchangeCategoryUiModel(
                                id = "color",
                                title = "Select a color",
                                type = CategoryTypeUiModel.IMAGE,
                                available = true,
                                skuId = null,
                                options = listOf(
                                    CategoryOptionUiModel(
                                        id = "Red",
                                        skuId = "M0322T",
                                        imageUrl = "https://images.example/products/belt--M0322T_PM2_Front view.jpg",
                                        available = true,
                                        subCategory = null,
                                    ),
                                    CategoryOptionUiModel(
                                        id = "Black",
                                        skuId = "M0565T",
                                        imageUrl = "https://images.example/products/belt--M0565T_PM2_Front view.jpg",
                                        available = true,
                                        subCategory = null,
                                    ),
                                ),
                            ),
                        ),
                        CategoryOptionUiModel(
                            id = "75 CM",
                            skuId = "M0322X",
                            imageUrl = null,
                            available = true,
                            subCategory = ProductExchangeCategoryUiModel(
                                id = "thickness",
                                title = "Select thickness",
                                type = CategoryTypeUiModel.TEXT,
                                available = true,
                                skuId = null,
                                options = listOf(
                                    CategoryOptionUiModel(
                                        id = "35 CM",
                                        skuId = "M0322X",
                                        imageUrl = null,
                                        available = true,
                                        subCategory = ProductExchangeCategoryUiModel(
                                            id = "color",
                                            title = "Select a color",
                                            type = CategoryTypeUiModel.IMAGE,
                                            available = true,
                                            skuId = null,
                                            options = listOf(
                                                CategoryOptionUiModel(
                                                    id = "Red",
                                                    skuId = "M0322T",
                                                    imageUrl = "https://images.example/products/belt--M0322T_PM2_Front view.jpg",
                                                    available = true,
                                                    subCategory = null,
                                                ),
                                                CategoryOptionUiModel(
                                                    id = "Black",
                                                    skuId = "M0565T",
                                                    imageUrl = "https://images.example/products/belt--M0565T_PM2_Front view.jpg",
                                                    available = true,
                                                    subCategory = null,
                                                ),
                                            ),
                                        ),
                                    ),
                                ),
                            ),
                        ),
                    ),
                )
            }
            else -> Unit
        }
    }
}
