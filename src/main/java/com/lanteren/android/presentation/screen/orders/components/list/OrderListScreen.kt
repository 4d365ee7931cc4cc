/*
 * Renders the orders screen as a scaffold around a lazy list of order cards, each with a header,
 * optional parcel headings, items grouped by timeline and, for ongoing orders, a status block.
 * Ongoing and history purchases are merged into one list, and a saveable set of "already seen"
 * order identifiers decides which cards show the expanded status variant. Orders off screen on
 * first entry are marked seen at once, and visible ones after a 1200 ms pause. Item clicks pass up
 * through parcel and card levels, each adding its context, so the top callback gets the order,
 * transaction and item together.
 */
package com.lanteren.android.presentation.screen.orders.components.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVTag
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.presentation.screen.orders.models.OrderPageUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderStatusUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderViewState
import com.lanteren.android.presentation.screen.orders.models.PurchasedOrderUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.android.presentation.screen.orders.models.channelLabelRes
import com.lanteren.android.presentation.screen.orders.models.mockOrders
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.delay

/**
 * Shows nothing in the content slot while viewState.orders is null. isRemoteLoading becomes
 * showFooter and then showVat further down, so it toggles the VAT lines. The return flag drives
 * item highlighting and the redesign flag drives the expanded status variant.
 */
@Composable
fun OrderListScreen(
    viewState: OrderViewState,
    snackbarHostState: SnackbarHostState,
    topBar: @Composable () -> Unit,
    onItemCLick: (
        order: PurchasedOrderUiModel,
        transaction: TransactionUiModel,
        transactionItem: TransactionItemUiModel,
    ) -> Unit,
) {
    Scaffold(
        topBar = topBar,
        snackbarHost = {
            LVSnackbar(
                snackbarHostState = snackbarHostState,
            )
        },
    ) { innerPadding ->
        viewState.orders?.let { orders ->
            OrderList(
                modifier = Modifier.padding(innerPadding),
                model = orders,
                showFooter = viewState.isRemoteLoading,
                selectable = viewState.orderFeatureFlags.isOrderReturnEnabled,
                expanded = viewState.orderFeatureFlags.isOngoingOrdersFeedRedesign,
                onTransactionClick = onItemCLick,
            )
        }
    }
}

/**
 * Flattens both purchase lists, tracks which orders have been seen, and emits one keyed card per
 * order.
 */
@Composable
private fun OrderList(
    modifier: Modifier = Modifier,
    model: OrderPageUiModel,
    showFooter: Boolean,
    selectable: Boolean,
    expanded: Boolean,
    onTransactionClick: (
        order: PurchasedOrderUiModel,
        transaction: TransactionUiModel,
        transactionItem: TransactionItemUiModel,
    ) -> Unit,
) {
    // Newest orders first
    val orders = (model.ongoing.purchases + model.history.purchases).sortedByDescending { order -> order.purchaseDate }

    // The list state is read by both seen-tracking effects below, so it must be the same state
    // given to the LazyColumn.
    val listState = rememberLazyListState()

    // Orders that are not visible at first count as already seen
    var alreadySeenItems by rememberSaveable { mutableStateOf(setOf<String>()) }
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the list enters composition. It marks every
        // identifier except those whose lazy key is on screen; the keys are order identifiers
        // because items keys by it.identifier. Example: five orders with two visible, so three are
        // marked seen.
        alreadySeenItems = alreadySeenItems + (orders.map { it.identifier } - listState.layoutInfo.visibleItemsInfo.mapNotNull { it.key as? String }.toSet())
    }

    // Visible orders stay expanded for a moment before they count as seen
    if (alreadySeenItems.size < orders.size) {
        // Created only while some orders are unseen. snapshotFlow re-emits the visible keys
        // whenever layout info changes, and filterIsInstance drops any non-String keys.
        val isItemVisible by snapshotFlow {
            listState.layoutInfo.visibleItemsInfo.map { it.key }.filterIsInstance<String>()
        }.collectAsState(initial = emptyList())

        // This is a plain mutable set, so adding to it does not recompose. It only buffers keys
        // until the delay below completes.
        val alreadySeen = rememberSaveable { mutableSetOf<String>() }
        // Restarts on each change of the visible keys and cancels any pending delay before the
        // commit and clear, so buffered keys carry over. Example: A and B visible, then C scrolls
        // in 800 ms later; the first run is cancelled, the buffer holds A, B and C, and all three
        // are committed 1200 ms after the last change.
        LaunchedEffect(isItemVisible) {
            alreadySeen.addAll(isItemVisible)
            delay(1200)
            alreadySeenItems = alreadySeenItems + alreadySeen // and add them to the already seen ones.
            alreadySeen.clear() // And remove them from temp set in order not to repeat the waiting.
        }
    }

    // The theme object is read once here and used for colours and spacings throughout this
    // function.
    val theme = LVAppDalteTiaTheme

    // Cards are spaced 24 apart on a light surface with 16 horizontal padding.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(theme.colors.sem.surfaceLight)
            .padding(horizontal = theme.spacings.spacing16),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing24),
    ) {
        // Keys must be unique across ongoing and history purchases combined, because LazyColumn
        // rejects duplicate keys. A card is expanded only when the flag is on and its identifier
        // is not yet in the seen set.
        items(orders, key = { it.identifier }) { order ->
            OrderListOrderCard(
                model = order,
                showVat = showFooter,
                selectable = selectable,
                expanded = expanded && order.identifier !in alreadySeenItems,
            ) { transaction, transactionItem ->
                onTransactionClick(order, transaction, transactionItem)
            }
        }
    }
}

/**
 * Previews the list from mock data with every flag off.
 */
@Preview
@Composable
private fun OrderListPreview() {
    LVAppDalteTiaTheme {
        // If the mock state has no orders, the preview draws nothing.
        mockOrders.orders?.let { orders ->
            OrderList(
                model = orders,
                showFooter = true,
                selectable = false,
                expanded = false,
                onTransactionClick = { _, _, _ -> },
            )
        }
    }
}

/**
 * Draws one rounded card: the header, then one shipping group per transaction. The transaction is
 * attached to the item callback before it goes up.
 */
@Composable
private fun OrderListOrderCard(
    model: PurchasedOrderUiModel,
    showVat: Boolean,
    selectable: Boolean,
    expanded: Boolean,
    onTransactionClick: (
        transaction: TransactionUiModel,
        transactionItem: TransactionItemUiModel,
    ) -> Unit,
) {
    val theme = LVAppDalteTiaTheme

    Column(
        modifier = Modifier
            .clip(theme.shapes.radius8)
            .fillMaxWidth()
            .background(theme.colors.sem.surfaceExtraLight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The VAT note in the header follows the same showVat flag as the items.
        OrderListOrderHeader(model, showVat)

        Column(
            modifier = Modifier.padding(theme.spacings.spacing16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // pair is the 1-based position and the total count. Example: three transactions give
            // (1,3), (2,3) and (3,3).
            model.transactions.forEachIndexed { index, detail ->
                OrderListShippingGroup(
                    model = detail,
                    pair = index + 1 to model.transactions.size,
                    ongoing = model.isOngoing,
                    showVat = showVat,
                    selectable = selectable,
                    expanded = expanded,
                ) { transactionItem ->
                    onTransactionClick(detail, transactionItem)
                }
            }
        }
    }
}

/**
 * Draws one parcel: an optional heading, items grouped by timeline with a status per group for
 * ongoing orders, and a divider unless it is the last parcel.
 */
@Composable
private fun OrderListShippingGroup(
    model: TransactionUiModel,
    pair: Pair<Int, Int>,
    ongoing: Boolean,
    showVat: Boolean,
    selectable: Boolean,
    expanded: Boolean,
    onItemClick: (TransactionItemUiModel) -> Unit,
) {
    val theme = LVAppDalteTiaTheme

    // Remembered with the pair and ongoing flag as keys, so these update when either later
    // changes.
    val parcelHeader = remember(pair, ongoing) { pair.second > 1 && ongoing }
    // True for every parcel except the last; for example (3,3) gives false.
    val boxGroupDivider = remember(pair) { pair.first < pair.second }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Parcel heading only for ongoing orders with more than one parcel
        if (parcelHeader) {
            // Example: parcel 2 of 3 containing four items shows its position and a count of four
            // products.
            ParcelComposable(
                currentNumber = pair.first,
                totalNumber = pair.second,
                numberOfProducts = model.items.size,
            )
        }

        // Items grouped by their timeline
        val groupedByTimeline = remember(model.items) { model.items.groupBy { it.timeline } }
        // groupBy keeps the order in which timelines first appear. fromTimeline may give null, and
        // then that group has no status.
        groupedByTimeline.forEach { (timeline, items) ->
            val status = OrderStatusUiModel.fromTimeline(timeline)
            // Each timeline group is padded 8 from the content above it, and its items are spaced
            // 8 apart.
            Column(
                modifier = Modifier.padding(top = theme.spacings.spacing8),
                verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing8),
                horizontalAlignment = Alignment.Start,
            ) {
                // Every item shows a chevron. It is highlighted only when selectable, and its
                // click is wrapped with clickableOnce.
                items.forEach {
                    OrderItem(
                        modifier = Modifier.clickableOnce { onItemClick(it) },
                        orderItem = it,
                        includeVat = showVat,
                        highlighted = selectable,
                        showChevron = true,
                    )
                }
            }

            // not for history orders
            status?.let {
                // History orders skip the status block even when a status exists.
                if (ongoing) {
                    // isV2 follows expanded, so a card switches back to the regular status once
                    // its order is marked seen.
                    OrderShippingGroupStatus(
                        modifier = Modifier
                            .padding(top = theme.spacings.spacing16)
                            .conditional(boxGroupDivider) {
                                // The extra bottom padding is added only when a divider follows
                                // this parcel.
                                Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing16)
                            },
                        orderStatus = it,
                        isV2 = expanded,
                        isAnimated = true,
                    )
                }
            }
        }

        // Divider between parcels, not after the last one
        if (boxGroupDivider) {
            // The divider sits 8 below the last group and 24 above the next parcel.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = theme.spacings.spacing24,
                        top = theme.spacings.spacing8,
                    ),
                color = theme.colors.sem.borderThin,
            )
        }
    }
}

// Parcel heading inside an order card, not to be mixed with the order card header
@Composable
private fun ParcelComposable(
    currentNumber: Int,
    totalNumber: Int,
    numberOfProducts: Int,
) {
    // Lays the parcel position and the product count at opposite ends of one row.
    val theme = LVAppDalteTiaTheme
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // The current and total numbers fill the format string.
        Text(
            text = stringResource(CoreR.string.my_orders_parcel_number, currentNumber, totalNumber),
            modifier = Modifier.withSemanticsId("MyOrder_ParcelNumber_text"),
            color = theme.colors.sem.contentIntense,
            style = theme.typography.labelSRegular,
        )
        // numberOfProducts selects the plural form and is also passed as its format argument.
        Text(
            text = pluralStringResource(CoreR.plurals.my_orders_number_of_products, numberOfProducts, numberOfProducts),
            modifier = Modifier.withSemanticsId("lMyOrder_ParcelsNumberProduct_text"),
            color = theme.colors.sem.contentSubtle,
            style = theme.typography.labelSRegular,
        )
    }
}

/**
 * Draws the inverted header band: order number with an optional channel tag, then the total price.
 */
@Composable
private fun OrderListOrderHeader(
    model: PurchasedOrderUiModel,
    showVat: Boolean,
) {
    val theme = LVAppDalteTiaTheme
    Column(
        modifier = Modifier
            .background(theme.colors.sem.invertSurfaceLight)
            .padding(theme.spacings.spacing16),
        verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing16),
        horizontalAlignment = Alignment.Start,
    ) {
        // Reference number and channel
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the reference text the width the tag leaves free, and long numbers
            // are cut to one line with an ellipsis.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .withSemanticsId("MyOrder_OrderReferenceNumber_text"),
                text = "${stringResource(CoreR.string.mylv_myorders_ordernr)} ${model.identifier}",
                color = theme.colors.sem.invertContentIntense,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = theme.typography.bodyM,
            )

            // The tag appears only when the order has a channel and channelLabelRes maps it to a
            // resource. Its width is capped at dimens128.
            model.channel?.let { channelLabelRes(it) }?.let { labelRes ->
                LVTag(
                    modifier = Modifier
                        .widthIn(max = theme.dimens.dimens128)
                        .padding(start = theme.spacings.spacing16)
                        .withSemanticsId("MyOrder_OrderMethodName_text"),
                    tag = theme.tags.primary.copy(
                        backgroundColor = theme.colors.sem.surfaceExtraLight
                            .copy(alpha = theme.opacity.opacity25),
                        textColor = theme.colors.sem.invertContentIntense,
                    ),
                    text = stringResource(labelRes),
                )
            }
        }

        // Order total price
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The label sits at the start of the row, and the price column is pushed to the end.
            Text(
                modifier = Modifier.withSemanticsId("MyOrder_TotalPrice_text"),
                text = stringResource(CoreR.string.order_total_label),
                color = theme.colors.sem.invertContentSubtle,
                style = theme.typography.bodyS,
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                // amountWithVat is shown exactly as given, with no formatting here.
                Text(
                    modifier = Modifier.withSemanticsId("MyOrder_TotalPriceNumber_text"),
                    text = model.amountWithVat,
                    color = theme.colors.sem.invertContentIntense,
                    style = theme.typography.bodyS,
                )
                // The "VAT included" line appears only when showVat is true, which comes from
                // isRemoteLoading.
                if (showVat) {
                    Text(
                        text = stringResource(CoreR.string.global_vat_included),
                        color = theme.colors.sem.invertContentSubtle,
                        style = theme.typography.bodyS,
                    )
                }
            }
        }
    }
}
