/*
 * Renders the detail page of one order item as a bottom sheet scaffold. A coloured top area holds
 * the product header and, for ongoing orders with steps, a delivery timeline; below it sits a
 * fixed-height sheet with shortcuts, order rows and product rows. OrderDetailScreen measures the
 * drag handle, the timeline and a step label through size callbacks and feeds those heights back
 * into the paddings that size the sheet, so the layout settles over a few frames. A layout
 * callback on the sheet content turns the sheet offset into a 0..1 progress that sets the header
 * row height and fades the step labels. Clicks are forwarded only when the view state holds the
 * transaction and item each callback needs.
 */
package com.lanteren.android.presentation.screen.orders.components.detail

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.getScreenHeightInDp
import com.lanteren.android.daltetia.components.components.LVLoadingOverlay
import com.lanteren.android.daltetia.components.withTestTag
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVDisclaimer
import com.lanteren.android.daltetia.ui.theme.atoms.LVDragHandle
import com.lanteren.android.daltetia.ui.theme.atoms.LVTag
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.compose.components.LVTimeline
import com.lanteren.android.presentation.compose.toColor
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.extensions.dpToPx
import com.lanteren.android.presentation.extensions.measureTextWidth
import com.lanteren.android.presentation.extensions.pxToDp
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.model.stringhandling.isBlankResource
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.orders.models.AutomationTagsOrders
import com.lanteren.android.presentation.screen.orders.models.OrderStatusUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderViewState
import com.lanteren.android.presentation.screen.orders.models.ShippingTypeUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionItemCustomization
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.android.presentation.screen.orders.models.channelLabelRes
import com.lanteren.android.presentation.utils.ImageConfiguration
import com.lanteren.android.presentation.utils.UrlFactory
import com.lanteren.foundation.model.domain.extensions.nullIfBlank
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Builds the scaffold and keeps the measured heights and sheet progress in remembered state shared
 * between the sheet and the top content. The tracking-link and image callbacks are wrapped: they
 * fire only with a non-null transaction and item, and they append the status title or an empty
 * string. The invoice and return callbacks are passed to the sheet unchanged. The loading overlay
 * is composed last.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderDetailScreen(
    viewState: OrderViewState,
    snackbarHostState: SnackbarHostState,
    onBackPressed: () -> Unit,
    onTrackingLinkClick: (String, TransactionUiModel, TransactionItemUiModel, String) -> Unit,
    onInvoiceClick: (String, String) -> Unit,
    onOrderReturnOrExchangeClick: (String, TransactionItemUiModel, Boolean) -> Unit,
    onImageClick: (List<String>, TransactionUiModel, TransactionItemUiModel, String) -> Unit
) {
    val spacings = LVAppDalteTiaTheme.spacings

    // Reused as the header padding on every side, as the timeline height and as extra top padding
    // for ongoing orders with steps, so changing it moves all three.
    val allCornerPadding = spacings.spacing24

    // Null when the item or its timeline gives no status; every later use goes through a safe
    // call.
    val status = OrderStatusUiModel.fromTimeline(viewState.currentItem?.timeline)

    val initialValue = SheetValue.PartiallyExpanded
    // Read when SheetState is built, so the sheet starts partially expanded; nothing in this
    // function writes it.
    val rememberedValue = remember { mutableStateOf(initialValue) }
    // The thresholds are written in dp and converted with the density from the surrounding
    // with-block: 56 dp of travel and 125 dp per second of fling. skipHiddenState keeps the sheet
    // from reaching a hidden state, while the partially expanded state stays allowed.
    val bottomSheetState = rememberBottomSheetScaffoldState(
        bottomSheetState = with(LocalDensity.current) {
            SheetState(
                skipPartiallyExpanded = false,
                positionalThreshold = { 56.dp.toPx() },
                velocityThreshold = { 125.dp.toPx() },
                initialValue = rememberedValue.value,
                skipHiddenState = true,
            )
        },
    )
    // Drag handle height in px, written by the handle's onSizeChanged and subtracted from the
    // sheet content height; it is 0 until the first measure.
    val dragHandleHeight = remember { mutableIntStateOf(0) }
    // Timeline height in px. It starts at 76 dp converted to px and is replaced once the timeline
    // reports its real size through topBarModifier.
    val topBarHeight = remember { mutableIntStateOf(dpToPx(76.dp.value).toInt()) }
    // Step label height in px, reported through headerModifier. While it is 0, the ongoing header
    // adds nothing beyond the 48 dp base.
    val headerHeight = remember { mutableIntStateOf(0) }
    // Latest sheet progress in the range 0..1, used as the alpha of the timeline step labels.
    val heightHeaderMinusProgress = remember { mutableFloatStateOf(0f) }
    // Passed down as the OrderHeader row height. It starts at 160 dp and is set to 160 dp times
    // progress on each sheet layout, so a progress of 0.5 gives an 80 dp header row.
    val onGoingHeaderCorners = remember { mutableStateOf(160.dp) }
    // The timeline header is only shown for ongoing orders that have delivery steps
    val isOngoingWithSteps = status?.steps != null && viewState.currentOrder?.isOngoing == true
    // The base height the ongoing header always adds. Because onGoingHeaderHeight is never below
    // 48 dp, the progress denominator below stays non-zero.
    val history = 48.dp
    // The measured label height is added only for ongoing orders with steps. For example, a 20 dp
    // label gives 68 dp; any other order gives 48 dp.
    val onGoingHeaderHeight = history + if (isOngoingWithSteps) pxToDp(headerHeight.intValue) else 0.dp
    // The height of the expanded top app bar plus the status bar inset.
    val contentTopPadding = TopAppBarDefaults.TopAppBarExpandedHeight + WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
    // The whole sum after "if" is the true branch, so with steps both the timeline height and
    // allCornerPadding are added, and otherwise neither is. Example: a 64 dp bar with a 24 dp
    // inset plus 160 dp gives 248 dp; a 40 dp timeline and 24 dp padding raise that to 312 dp.
    val topPadding = 160.dp + contentTopPadding + if (isOngoingWithSteps) pxToDp(topBarHeight.intValue) + allCornerPadding else 0.dp
    // Used as the scaffold peek height, so the resting sheet fills everything below topPadding.
    // For example, an 800 dp screen with 312 dp of topPadding gives a 488 dp peek.
    val sheetHiddenAndPeekHeightDiff = getScreenHeightInDp().dp - topPadding
    // The sheet content is taller than the peek by the ongoing header and shorter by the drag
    // handle: 488 + 68 − 16 = 540 dp with a 16 dp handle.
    val sheetContentFullHeight = sheetHiddenAndPeekHeightDiff + onGoingHeaderHeight - pxToDp(dragHandleHeight.intValue)
    // topPadding in px; progress reaches 1 once the sheet offset reaches this value.
    val initialHeaderHeight = dpToPx(topPadding.value)
    // topPadding minus the ongoing header height, in px; progress reaches 0 at this offset. Both
    // bounds are recomputed on every composition and key the remembered updater below.
    val sheetPeekHeight = dpToPx((topPadding - onGoingHeaderHeight).value)

    // Fills the screen and keeps the whole scaffold above the navigation bar.
    val navigationBarPadding = Modifier
        .fillMaxSize()
        .navigationBarsPadding()

    BottomSheetScaffold(
        modifier = navigationBarPadding,
        scaffoldState = bottomSheetState,
        sheetDragHandle = {
            Box(modifier = Modifier.onSizeChanged { dragHandleHeight.intValue = it.height }) {
                LVDragHandle()
            }
        },
        sheetPeekHeight = sheetHiddenAndPeekHeightDiff,
        sheetSwipeEnabled = false,
        sheetContainerColor = LVAppDalteTiaTheme.colors.sem.surfaceExtraLight,
        sheetContent = {
            val heightUpdater: (LayoutCoordinates) -> Unit = remember(bottomSheetState, initialHeaderHeight, sheetPeekHeight) {
                { _: LayoutCoordinates ->
                    val sheetOffset = bottomSheetState.bottomSheetState.requireOffset()
                    // 1 while the sheet rests at its peek position, 0 once it covers the ongoing header
                    val progress = ((sheetOffset - sheetPeekHeight) / (initialHeaderHeight - sheetPeekHeight)).coerceIn(0f, 1f)
                    // Example: with a lower bound of 500 px and an upper bound of 600 px, an
                    // offset of 550 px gives 0.5. Offsets under 500 px clamp to 0 and offsets over
                    // 600 px clamp to 1.
                    heightHeaderMinusProgress.floatValue = progress
                    onGoingHeaderCorners.value = 160.dp * progress
                }
            }

            OrderDetailBottomSheetContent(
                Modifier.onGloballyPositioned(heightUpdater),
                viewState,
                sheetContentFullHeight,
                {
                    // The values are read again at click time from the state this composition
                    // captured, and the click is dropped when any of them is null.
                    val transaction = viewState.currentTransaction
                    val item = viewState.currentItem
                    val trackingLink = transaction?.delivery?.trackingLink
                    if (transaction != null && item != null && trackingLink != null) {
                        // The status title falls back to an empty string, so a missing timeline
                        // does not block the click.
                        onTrackingLinkClick(trackingLink, transaction, item, status?.title.orEmpty())
                    }
                },
                onInvoiceClick,
                onOrderReturnOrExchangeClick
            )
        },
        topBar = {
            LVStandardTopBar(
                scheme = LVColorScheme.INVERT,
                title = stringResource(CoreR.string.mylv_myorders_ordernr) + viewState.currentOrder?.identifier.orEmpty(),
                onBackClick = onBackPressed
            )
        },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
        content = { _ ->
            Box(modifier = Modifier.background(LVAppDalteTiaTheme.colors.sem.accent)) {
                // Reports the size of whatever receives this modifier, the timeline, into
                // topBarHeight, which feeds topPadding.
                val topBarModifier = Modifier.onSizeChanged { topBarHeight.intValue = it.height }
                // Reports the size of a step label into headerHeight. Each label carries this
                // modifier, so the last size reported wins.
                val headerModifier = Modifier.onSizeChanged { headerHeight.intValue = it.height }
                // Reads the corner and progress state, so every change in sheet layout recomposes
                // this top area.
                OrderDetailTopContent(
                    topBarModifier, headerModifier, allCornerPadding,
                    onGoingHeaderCorners.value,
                    heightHeaderMinusProgress.floatValue, viewState, status,
                    { images ->
                        val transaction = viewState.currentTransaction
                        val item = viewState.currentItem
                        if (transaction != null && item != null) {
                            onImageClick(images, transaction, item, status?.title.orEmpty())
                        }
                    }
                )
            }
        }
    )
    // Composed after the scaffold, so it is drawn over it while the invoice loads.
    if (viewState.isInvoiceLoading) {
        LVLoadingOverlay()
    }
}

/**
 * A fixed-height row with the product image on the left and a caller-supplied column of texts on
 * the right. allCornerPadding applies on every side, so the content only gets height when
 * historyHeight exceeds twice that padding; with 24 dp padding, any height under 48 dp leaves it
 * none.
 */
@Composable
private fun OrderHeader(
    historyHeight: Dp,
    allCornerPadding: Dp,
    urlFactory: UrlFactory,
    mainTransaction: TransactionItemUiModel,
    onImageClick: (List<String>) -> Unit,
    onOrderStatusContent: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(historyHeight)
            .padding(allCornerPadding)
            .withSemanticsId("MyOrder_ProductDeliveryDateItem_view"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Builds a square image URL at size 112 with a transparent background from the item's main
        // image.
        val imageUrl = UrlFactory.buildSquareImageUrl(mainTransaction.mainImage, 112, ImageConfiguration.Background.Transparent)
        // The aspect ratio is matched against the height first, so the image is as wide as the
        // row's inner height. The default product drawable is painted under the loaded image. A
        // click passes the main image as a one-element list, or an empty list when it is null.
        ImageLoader(
            modifier =
                Modifier
                    .clip(LVAppDalteTiaTheme.shapes.radius8)
                    .aspectRatio(1f, true)
                    .fillMaxSize()
                    .paint(
                        painterResource(R.drawable.background_product_default),
                        contentScale = ContentScale.FillWidth
                    )
                    .clickableOnce { onImageClick(listOfNotNull(mainTransaction.mainImage)) }
                    .withSemanticsId("MyOrder_ProductDeliveryImageItem_image"),
            data = ImageData(raw = imageUrl)
        )
        // The spacing4-spaced column that hosts the caller's header texts.
        Column(
            modifier = Modifier.padding(start = LVAppDalteTiaTheme.spacings.spacing16),
            verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing4),
            horizontalAlignment = Alignment.Start
        ) {
            onOrderStatusContent.invoke()
        }
    }
}

/**
 * Draws nothing until both the order and the item are present, then picks the ongoing or the
 * history layout by isOngoing. In both layouts, onGoingHeaderCorners becomes the header row
 * height.
 */
@Composable
private fun OrderDetailTopContent(@SuppressLint("ModifierParameter") topBarModifier: Modifier, headerModifier: Modifier, allCornerPadding: Dp, onGoingHeaderCorners: Dp, heightHeaderMinusProgress: Float, viewState: OrderViewState, status: OrderStatusUiModel?, onImageClick: (List<String>) -> Unit) {
    if (viewState.currentOrder != null && viewState.currentItem != null) {
        if (viewState.currentOrder.isOngoing) {
            OrderDetailTopOnGoingContent(topBarModifier, headerModifier, allCornerPadding, onGoingHeaderCorners, heightHeaderMinusProgress, viewState, viewState.currentItem, status, onImageClick)
        } else {
            // The history layout gets no measuring modifiers, so topBarHeight and headerHeight
            // keep their starting values for finished orders.
            OrderDetailTopHistoryContent(allCornerPadding, onGoingHeaderCorners, viewState.currentItem, onImageClick)
        }
    }
}

/**
 * The history layout is the header alone, with the SKU id as its label and the product name as its
 * value.
 */
@Composable
private fun OrderDetailTopHistoryContent(allCornerPadding: Dp, historyHeight: Dp, mainTransaction: TransactionItemUiModel, onImageClick: (List<String>) -> Unit) {
    val wrapper = LocalContext.current.createWrapper()
    // Remembered on first composition from the context wrapper and handed to OrderHeader.
    val urlFactory = remember { UrlFactory(wrapper) }
    OrderHeader(historyHeight, allCornerPadding, urlFactory, mainTransaction, onImageClick) {
        OrderStandardHeader(mainTransaction.sku.id, mainTransaction.name)
    }
}

/**
 * The ongoing layout: a header whose texts depend on status and flags, then the delivery timeline
 * when the status has steps.
 */
@Composable
private fun OrderDetailTopOnGoingContent(
    @SuppressLint("ModifierParameter") topBarModifier: Modifier,
    headerModifier: Modifier,
    allCornerPadding: Dp,
    historyHeight: Dp,
    heightHeaderMinusProgress: Float,
    viewState: OrderViewState,
    mainTransaction: TransactionItemUiModel,
    status: OrderStatusUiModel?,
    onImageClick: (List<String>) -> Unit
) {
    val wrapper = LocalContext.current.createWrapper()
    val urlFactory = remember { UrlFactory(wrapper) }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OrderHeader(historyHeight, allCornerPadding, urlFactory, mainTransaction, onImageClick) {
            // The header texts are chosen in this order. A status title without steps shows the
            // product name with a coloured status dot. Otherwise, with the redesign flag and a
            // delivery date, the delivery date string is shown. Otherwise the SKU id is shown over
            // the name. Example: a status with both a title and steps, with the flag off, falls
            // through to the SKU header.
            if (status?.title != null && status?.steps == null) {
                OrderStatusHeader(mainTransaction.name, status?.title!!, status?.color!!)
            } else if (viewState.orderFeatureFlags.isOngoingOrdersFeedRedesign && viewState.currentTransaction?.delivery?.date != null) {
                OrderStandardHeader(
                    stringResource(CoreR.string.my_order_delivery_date),
                    viewState.currentTransaction?.delivery?.date!!, AutomationTagsOrders.OrderHeaderType.DELIVERY_DATE
                )
            } else {
                OrderStandardHeader(mainTransaction.sku.id, mainTransaction.name)
            }
        }
        if (status?.steps != null) {
            // max is the number of steps and target is the current step index. Each label is
            // highlighted only when its index equals current, and uses progress as its alpha, so
            // all labels fade out as progress falls to 0. Labels are 152 dp wide, with 40 dp of
            // end padding inside that width.
            LVTimeline(
                itemWidth = 152.dp, height = allCornerPadding,
                max = status?.steps!!.size,
                target = status?.currentStep!!, modifier = topBarModifier
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
                    .withSemanticsId("MyOrder_OrderDeliveryStatus_view")
            ) { it, current ->
                Text(
                    modifier = headerModifier
                        .fillMaxWidth()
                        .padding(top = LVAppDalteTiaTheme.spacings.spacing16, end = LVAppDalteTiaTheme.spacings.spacing40),
                    text = status?.steps!![it], textAlign = TextAlign.Start,
                    style = LVAppDalteTiaTheme.typography.bodyS,
                    color = (if (current == it) {
                        LVAppDalteTiaTheme.colors.sem.invertContentIntense
                    } else {
                        LVAppDalteTiaTheme.colors.sem.invertContentSubtle
                    }).copy(alpha = heightHeaderMinusProgress)
                )
            }
        }
    }
}

/**
 * Two stacked texts: a subtle label and a heading value cut to one ellipsized line. Test tags come
 * from type and are null when type is omitted.
 */
@Composable
private fun OrderStandardHeader(title: String, value: String, type: AutomationTagsOrders.OrderHeaderType? = null) {
    Text(
        text = title,
        modifier = Modifier.withTestTag(type?.labelTag),
        style = LVAppDalteTiaTheme.typography.bodyS,
        color = LVAppDalteTiaTheme.colors.sem.invertContentSubtle
    )
    Text(
        text = value,
        modifier = Modifier.withTestTag(type?.titleTag),
        style = LVAppDalteTiaTheme.typography.headingS,
        overflow = TextOverflow.Ellipsis,
        color = LVAppDalteTiaTheme.colors.sem.invertContentIntense,
        maxLines = 1
    )
}

@Composable
private fun OrderStatusHeader(title: String, status: String, statusColor: Color) {
    Text(
        text = title,
        style = LVAppDalteTiaTheme.typography.headingS,
        overflow = TextOverflow.Ellipsis,
        color = LVAppDalteTiaTheme.colors.sem.invertContentIntense,
        maxLines = 1
    )
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // The dot is dimens8 square, with a corner radius of the same size, so it draws as a
        // circle.
        Box(
            modifier = Modifier
                .padding(end = LVAppDalteTiaTheme.spacings.spacing8)
                .size(LVAppDalteTiaTheme.dimens.dimens8)
                .background(statusColor, RoundedCornerShape(LVAppDalteTiaTheme.dimens.dimens8))
        )
        Text(
            text = status,
            style = LVAppDalteTiaTheme.typography.labelSRegular,
            overflow = TextOverflow.Ellipsis,
            color = LVAppDalteTiaTheme.colors.sem.invertContentIntense,
            maxLines = 1
        )
    }
}

@Composable
private fun OrderDetailShortcuts(
    shortcutsLabels: Set<ShortcutDisplayUiModel>,
    onTrackOrderClick: () -> Unit,
    onDownloadInvoiceClick: () -> Unit,
    onReturnClick: (Boolean) -> Unit
) {
    // An empty set renders nothing at all, not even the title or the divider.
    if (shortcutsLabels.isNotEmpty()) {
        Text(
            text = stringResource(CoreR.string.my_orders_actions_title),
            style = LVAppDalteTiaTheme.typography.labelSRegular,
            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
            modifier = Modifier.withSemanticsId("order_shortcutTitle_text")
        )

        // Row width in px from onSizeChanged; it is 0 on the first composition.
        val rowSize = remember { mutableIntStateOf(0) }
        // The widest word seen so far. It is only ever raised, never lowered, while this
        // composable stays in the composition.
        val itemMaxSize = remember { mutableStateOf(0.dp) }
        val minSpacing = LVAppDalteTiaTheme.spacings.spacing40
        val availableWidth = pxToDp(rowSize.intValue)
        // The leftover width is shared between the gaps, never less than minSpacing. Example: a
        // 360 dp row with three 80 dp items gives (360 − 240) / 2 = 60 dp. With 120 dp items the
        // result is 0, which becomes spacing40. On the first frame the width is 0, so minSpacing
        // applies.
        val spacing = if (shortcutsLabels.size > 1) {
            ((availableWidth - itemMaxSize.value * shortcutsLabels.size) / (shortcutsLabels.size - 1)).coerceAtLeast(minSpacing)
        } else {
            minSpacing
        }
        val rowModifier = Modifier
            .fillMaxWidth()
            .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
        Row(
            modifier = rowModifier.onSizeChanged { rowSize.intValue = it.width },
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.Top
        ) {
            // The minimum and maximum are both itemMaxSize, which fixes every item to the same
            // width.
            val itemModifier = Modifier.widthIn(itemMaxSize.value, itemMaxSize.value)

            // Every item gets the width of the widest single word among all labels
            val labels = shortcutsLabels.map { stringResource(it.label) }
            // Labels are split on single spaces, so each word is measured alone. The item is as
            // wide as its longest word, and longer labels wrap between words.
            val words = labels.flatMap { it.split(" ") }
            words.forEach { word ->
                val width = measureTextWidth(word, LVAppDalteTiaTheme.typography.labelSRegular).coerceIn(56.dp, 126.dp)
                if (itemMaxSize.value < width) {
                    itemMaxSize.value = width
                }
            }

            // Items always render in this fixed order, whatever the set's order: return,
            // return-or-exchange, track, invoice. The plain return passes false as the exchange
            // flag.
            if (shortcutsLabels.contains(ShortcutDisplayUiModel.REQUEST_RETURN)) {
                ShortcutItem(
                    modifier = itemModifier,
                    icon = LVAppDalteTiaTheme.icons.forward,
                    label = stringResource(ShortcutDisplayUiModel.REQUEST_RETURN.label),
                    type = AutomationTagsOrders.ShortcutType.RETURN,
                    onClick = { onReturnClick(false) }
                )
            }
            // This item passes true, marking the request as an exchange.
            if (shortcutsLabels.contains(ShortcutDisplayUiModel.REQUEST_RETURN_OR_EXCHANGE)) {
                ShortcutItem(
                    modifier = itemModifier,
                    icon = LVAppDalteTiaTheme.icons.exchange,
                    label = stringResource(ShortcutDisplayUiModel.REQUEST_RETURN_OR_EXCHANGE.label),
                    type = AutomationTagsOrders.ShortcutType.RETURN_OR_EXCHANGE,
                    onClick = { onReturnClick(true) }
                )
            }
            if (shortcutsLabels.contains(ShortcutDisplayUiModel.TRACK_ORDER)) {
                ShortcutItem(
                    modifier = itemModifier,
                    icon = LVAppDalteTiaTheme.icons.orders,
                    label = stringResource(ShortcutDisplayUiModel.TRACK_ORDER.label),
                    type = AutomationTagsOrders.ShortcutType.TRACK_ORDER,
                    onClick = onTrackOrderClick
                )
            }
            if (shortcutsLabels.contains(ShortcutDisplayUiModel.DOWNLOAD_INVOICE)) {
                ShortcutItem(
                    modifier = itemModifier,
                    icon = LVAppDalteTiaTheme.icons.download,
                    label = stringResource(ShortcutDisplayUiModel.DOWNLOAD_INVOICE.label),
                    type = AutomationTagsOrders.ShortcutType.DOWNLOAD_INVOICE,
                    onClick = onDownloadInvoiceClick
                )
            }
        }

        HorizontalDivider(
            color = LVAppDalteTiaTheme.colors.sem.borderThin,
            modifier = Modifier.padding(vertical = LVAppDalteTiaTheme.spacings.spacing24)
        )
    }
}

/**
 * A clickable column made of a 56 dp outlined circle with an icon, above a centred label. Its
 * semantics ids come from the shortcut type.
 */
@Composable
private fun ShortcutItem(
    modifier: Modifier,
    icon: Int,
    label: String,
    onClick: () -> Unit,
    type: AutomationTagsOrders.ShortcutType
) {
    // Remembered so the same interaction source is handed to clickableOnce on every recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = modifier.clickableOnce(interactionSource = interactionSource) {
            onClick()
        }.withSemanticsId(type.buttonTag),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(Color.Transparent)
                .border(1.dp, LVAppDalteTiaTheme.colors.sem.borderIntense.copy(alpha = 0.5f), CircleShape)
        ) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "Icon",
                modifier = Modifier.size(24.dp).align(Alignment.Center),
                tint = LVAppDalteTiaTheme.colors.sem.contentIntense
            )
        }
        // The label is at least 68 dp wide and centred under the circle.
        Text(
            text = label,
            modifier = Modifier
                .padding(top = LVAppDalteTiaTheme.spacings.spacing8)
                .widthIn(
                    min = 68.dp
                ).withSemanticsId(type.textTag),
            style = LVAppDalteTiaTheme.typography.labelSRegular,
            color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun OrderDetailBottomSheetContent(modifier: Modifier, viewState: OrderViewState, sheetContentHeight: Dp, onTrackOrderClick: () -> Unit, onInvoiceClick: (String, String) -> Unit, onReturnOrExchangeClick: (String, TransactionItemUiModel, Boolean) -> Unit) {
    val spacings = LVAppDalteTiaTheme.spacings

    // Equal min and max in heightIn fix the height at sheetContentHeight; anything taller scrolls.
    // The caller's modifier comes first, so its layout callback sees the whole column.
    Column(
        modifier = modifier
            .heightIn(sheetContentHeight, sheetContentHeight)
            .padding(horizontal = spacings.spacing24)
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val currentItem = viewState.currentItem
        // Without a current item, the sheet stays empty at its fixed height.
        if (currentItem != null) {
            // Shortcut rules: track needs a non-blank tracking link and an item that is not
            // returned. The invoice needs its flag and a non-empty invoice link. Return options
            // need the transaction to allow returns and an item that is not returned.
            val shortcutsLabels = buildSet {
                val trackingLinkEnabled = !viewState.currentTransaction?.delivery?.trackingLink.isNullOrBlank()
                if (trackingLinkEnabled && !currentItem.isReturned) {
                    add(ShortcutDisplayUiModel.TRACK_ORDER)
                }
                if (viewState.orderFeatureFlags.isInvoiceEnabled && !viewState.currentTransaction?.invoiceLink.isNullOrEmpty()) {
                    add(ShortcutDisplayUiModel.DOWNLOAD_INVOICE)
                }
                if (viewState.currentTransaction?.isOrderReturnEnabled == true && !currentItem.isReturned) {
                    val returnEnabled = viewState.orderFeatureFlags.isOrderReturnEnabled
                    // The !! holds because isOrderReturnEnabled == true already implies a non-null
                    // transaction. Exchange also requires exactly one item in the transaction.
                    val exchangeEnabled = viewState.orderFeatureFlags.isOrderExchangeEnabled && viewState.currentTransaction!!.items.size == 1
                    // Return and exchange both enabled gives the combined shortcut; return alone
                    // gives the plain return; exchange alone, with the return flag off, gives no
                    // return shortcut.
                    if (returnEnabled && exchangeEnabled) {
                        add(ShortcutDisplayUiModel.REQUEST_RETURN_OR_EXCHANGE)
                    } else if (returnEnabled) {
                        add(ShortcutDisplayUiModel.REQUEST_RETURN)
                    }
                }
            }
            // Keyed on the callback and the state. It does nothing without an invoice link, and it
            // sends an empty identifier when the order is null.
            val downloadInvoice: () -> Unit = remember(onInvoiceClick, viewState) {
                {
                    viewState.currentTransaction?.invoiceLink?.let { invoiceLink ->
                        onInvoiceClick(invoiceLink, viewState.currentOrder?.identifier.orEmpty())
                    }
                }
            }
            // Reads the current item from the state at click time and forwards the exchange flag
            // unchanged.
            val returnItem: (Boolean) -> Unit = remember(onReturnOrExchangeClick, viewState) {
                { isExchange: Boolean ->
                    viewState.currentItem?.let { item ->
                        onReturnOrExchangeClick(viewState.currentOrder?.identifier.orEmpty(), item, isExchange)
                    }
                }
            }
            OrderDetailShortcuts(shortcutsLabels, onTrackOrderClick, downloadInvoice, returnItem)
            // The tag appears only when a channel exists and maps to a label resource. It reuses
            // the sheet's modifier, so the sheet's layout callback is attached to the tag too.
            viewState.currentOrder?.channel?.let { channelLabelRes(it) }?.let { labelRes ->
                LVTag(
                    modifier.withSemanticsId("MyOrder_OrderingMethodName_text"),
                    text = stringResource(labelRes)
                )
            }
            // Ongoing orders get the full detail rows; other orders show only the purchase date.
            if (viewState.currentOrder?.isOngoing == true) {
                OrderOngoingDetails(viewState, currentItem)
            } else {
                OrderDetailRow(
                    stringResource(CoreR.string.mylv_myorders_date),
                    viewState.currentOrder?.purchaseFormattedDate,
                    AutomationTagsOrders.OrderDetailRowType.ORDER_DATE
                )
            }
            HorizontalDivider(
                color = LVAppDalteTiaTheme.colors.sem.borderThin,
                modifier = Modifier.padding(vertical = spacings.spacing24)
            )
            Column(
                modifier = Modifier.withSemanticsId("MyOrder_ProductDetailsItem_view"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(CoreR.string.my_orders_product_details_title),
                    style = LVAppDalteTiaTheme.typography.headingS,
                    color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                    modifier = Modifier.withSemanticsId("MyOrder_ProductDetailsText_text")
                )
                // The item's display price is used unless it is blank; then the transaction amount
                // is used. The row is omitted when both are missing.
                val priceValue = currentItem.price.display.nullIfBlank() ?: viewState.currentTransaction?.transactionAmount
                if (priceValue != null) {
                    ProductDetailRow(
                        label = stringResource(CoreR.string.my_orders_price_label),
                    ) {
                        Column(
                            modifier = Modifier.withSemanticsId(AutomationTagsOrders.ProductDetailRowType.PRICE.valueTag),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.End
                        ) {
                            Text(
                                text = priceValue,
                                style = LVAppDalteTiaTheme.typography.bodyS,
                                color = LVAppDalteTiaTheme.colors.sem.contentIntense
                            )
                            // The VAT-included line appears under the price only when its flag is
                            // on.
                            if (viewState.orderFeatureFlags.isVatAvailable) {
                                Text(
                                    text = stringResource(CoreR.string.global_vat_included),
                                    style = LVAppDalteTiaTheme.typography.bodyS,
                                    color = LVAppDalteTiaTheme.colors.sem.contentSubtle
                                )
                            }
                        }
                    }
                }
                // These rows disappear when their value is null or empty.
                ProductDetailRow(
                    stringResource(CoreR.string.mylv_myorders_sku),
                    currentItem.sku.id,
                    AutomationTagsOrders.ProductDetailRowType.REFERENCE
                )
                ProductDetailRow(
                    stringResource(CoreR.string.my_order_size),
                    currentItem.size,
                    AutomationTagsOrders.ProductDetailRowType.SIZE
                )
                ProductDetailRow(
                    stringResource(CoreR.string.my_order_color),
                    currentItem.color,
                    AutomationTagsOrders.ProductDetailRowType.COLOR
                )
                Spacer(modifier = Modifier.height(spacings.spacing24))
            }
        }
    }
}

@Composable
private fun OrderOngoingDetails(
    viewState: OrderViewState,
    currentItem: TransactionItemUiModel,
) {
    val isClickCollect = viewState.currentTransaction?.shippingType == ShippingTypeUiModel.CLICK_COLLECT
    val delivery = viewState.currentTransaction?.delivery
    val name = delivery?.name

    // With a delivery name, the method is that name, followed by " - " and the additional
    // information when it is present. For example, name "Express" with info "Tomorrow" gives
    // "Express - Tomorrow".
    val shippingMethod = if (viewState.currentTransaction != null && delivery != null && name != null) {
        buildString {
            append(name)
            if (delivery.additionalInformation != null) {
                append(" - ")
                append(delivery.additionalInformation)
            }
        }
    } else {
        // Without a delivery name, click and collect gives the store method string joined to the
        // disclaimer string by " - ", and anything else gives the home delivery string.
        if (isClickCollect) {
            buildString {
                append(stringResource(CoreR.string.my_order_method_store))
                append(" - ")
                append(stringResource(CoreR.string.my_order_disclaimer))
            }
        } else {
            stringResource(CoreR.string.my_order_method_home)
        }
    }

    OrderDetailRow(stringResource(CoreR.string.my_orders_product_name_label), currentItem.name, AutomationTagsOrders.OrderDetailRowType.PRODUCT_NAME)
    // The address row is skipped for click and collect; a blank address becomes null and its row
    // hides.
    if (!isClickCollect) {
        val shippingAddress = viewState.currentTransaction?.delivery?.address?.nullIfBlank()
        OrderDetailRow(stringResource(CoreR.string.mylv_myorders_shippingaddress), shippingAddress, AutomationTagsOrders.OrderDetailRowType.SHIPPING_ADDRESS)
    }
    // The shipping method is never null here, but blank text turns into null so the row hides.
    OrderDetailRow(stringResource(CoreR.string.mylv_myorders_shippingmethod), shippingMethod.nullIfBlank(), AutomationTagsOrders.OrderDetailRowType.SHIPPING_METHOD)
    // The store row has no row type, so it carries null test tags.
    OrderDetailRow(stringResource(CoreR.string.my_orders_store_label), viewState.currentTransaction?.delivery?.storeName)
    OrderDetailRow(stringResource(CoreR.string.mylv_myorders_date), viewState.currentOrder?.purchaseFormattedDate, AutomationTagsOrders.OrderDetailRowType.ORDER_DATE)
    val customizations = currentItem.customizations
    // Personalized items always show a disclaimer, then a divider, a title and one row per
    // customization.
    if (!customizations.isNullOrEmpty()) {
        val disclaimer = viewState.currentItem?.disclaimer
        LVDisclaimer(
            Modifier
                .fillMaxWidth()
                .padding(top = LVAppDalteTiaTheme.spacings.spacing24),
            text = disclaimer?.resolve(LocalContext.current) ?: stringResource(CoreR.string.my_orders_non_returnable_disclaimer)
        )

        HorizontalDivider(
            color = LVAppDalteTiaTheme.colors.sem.borderThin,
            modifier = Modifier.padding(vertical = LVAppDalteTiaTheme.spacings.spacing24)
        )
        Text(
            text = stringResource(CoreR.string.my_orders_personalization_title),
            style = LVAppDalteTiaTheme.typography.headingS,
            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
            modifier = Modifier.withSemanticsId("myOrders_personalizationTitle_text")
        )
        Customization(customizations)
    } else {
        val disclaimer = viewState.currentItem?.disclaimer
        // Without customizations, the disclaimer shows only when it is present and not a blank
        // resource.
        if (disclaimer != null && !disclaimer.isBlankResource) {
            LVDisclaimer(
                Modifier
                    .fillMaxWidth()
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing24),
                text = disclaimer.resolve(LocalContext.current)
            )
        }
    }
}

@Composable
private fun Customization(customizations: List<TransactionItemCustomization>) {
    customizations.forEach { item ->
        when (item) {
            is TransactionItemCustomization.Text -> ProductDetailRow(item.title, item.label, AutomationTagsOrders.ProductDetailRowType.PERSONALIZATION)
            is TransactionItemCustomization.Color -> item.hexCode.toColor()?.let { colorValue ->
                ProductDetailRow(item.title, colorValue, AutomationTagsOrders.ProductDetailRowType.PERSONALIZATION)
            }
        }
    }
}

@Composable
private fun OrderDetailRow(label: String, value: String?, type: AutomationTagsOrders.OrderDetailRowType? = null) {
    if (!value.isNullOrBlank()) {
        Column(
            modifier = Modifier.withTestTag(type?.viewTag),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                label,
                modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing24).withTestTag(type?.titleTag),
                style = LVAppDalteTiaTheme.typography.bodyS,
                color = LVAppDalteTiaTheme.colors.sem.contentSubtle
            )
            Text(
                value,
                modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing4).withTestTag(type?.valueTag),
                style = LVAppDalteTiaTheme.typography.bodyS,
                color = LVAppDalteTiaTheme.colors.sem.contentIntense
            )
        }
    }
}

@Composable
private fun ProductDetailRow(label: String, value: String?, type: AutomationTagsOrders.ProductDetailRowType? = null) {
    if (!value.isNullOrEmpty()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LVAppDalteTiaTheme.spacings.spacing8),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = label,
                modifier = Modifier.weight(1f).withTestTag(type?.titleTag),
                color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
                style = LVAppDalteTiaTheme.typography.bodyS,
            )
            Text(
                text = value,
                modifier = Modifier.withTestTag(type?.valueTag),
                color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                style = LVAppDalteTiaTheme.typography.bodyS,
            )
        }
    }
}

@Composable
private fun ProductDetailRow(label: String, content: @Composable () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LVAppDalteTiaTheme.spacings.spacing8),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .withSemanticsId(AutomationTagsOrders.ProductDetailRowType.PRICE.titleTag),
            color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
            style = LVAppDalteTiaTheme.typography.bodyS
        )
        content()
    }
}

@Composable
private fun ProductDetailRow(label: String, colorValue: Color, type: AutomationTagsOrders.ProductDetailRowType? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LVAppDalteTiaTheme.spacings.spacing8),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .withTestTag(type?.titleTag),
            color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
            style = LVAppDalteTiaTheme.typography.bodyS
        )
        Box(
            modifier = Modifier
                .size(LVAppDalteTiaTheme.dimens.dimens24)
                .border(
                    BorderStroke(LVAppDalteTiaTheme.dimens.dimens1, LVAppDalteTiaTheme.colors.sem.borderSubtle),
                    LVAppDalteTiaTheme.shapes.radius4
                ).withTestTag(type?.valueTag)
        ) {
            // The fill is inset by spacing4 and clipped to a small radius, so the border stays
            // visible around the colour.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(LVAppDalteTiaTheme.spacings.spacing4)
                    .clip(LVAppDalteTiaTheme.shapes.radius2)
                    .background(colorValue)
            )
        }
    }
}

@Preview(name = "Order Headers - All cases", showBackground = true)
@Composable
private fun OrderHeadersAllCasesPreview() {
    LVAppDalteTiaTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp)
            ) {
                Text("1) PDP", style = LVAppDalteTiaTheme.typography.labelSRegular)

                OrderStandardHeader("Référence", "12345678")
                Spacer(modifier = Modifier.height(8.dp))

                Text("2) Panier", style = LVAppDalteTiaTheme.typography.labelSRegular)

                OrderStandardHeader("Name", "Monogram Bum Bag M43644_B12_U MEK0SM161233")
                Spacer(modifier = Modifier.height(8.dp))

                Text("3) Checkout MM", style = LVAppDalteTiaTheme.typography.labelSRegular)

                OrderStatusHeader("Livraison en magasin", "Shipped", Color.Green)
                Spacer(modifier = Modifier.height(8.dp))

                OrderStandardHeader("Name", "Monogram Bum Bag M43663_B09_U MEK0SM161233")
                Spacer(modifier = Modifier.height(8.dp))

                Text("4) Checkout Luxperience", style = LVAppDalteTiaTheme.typography.labelSRegular)

                OrderStatusHeader(
                    "You’ll head until the 23rd doll…",
                    "Ready to ...", Color.Red
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text("5) Banner", style = LVAppDalteTiaTheme.typography.labelSRegular)

                OrderStandardHeader("En-tête", "Titre", null)
                Spacer(modifier = Modifier.height(8.dp))

                Text("Exemples de valeurs / cas limites", style = LVAppDalteTiaTheme.typography.labelSRegular)

                // OrderStandardHeader does not filter values, so the label still shows above an
                // empty heading.
                OrderStandardHeader("Vide", "")
                Spacer(modifier = Modifier.height(4.dp))

                OrderStandardHeader("Days left", "7")
                Spacer(modifier = Modifier.height(4.dp))

                OrderStandardHeader("En-tête très longue", "Exemple de titre tronqué sur une ligne")
                Spacer(modifier = Modifier.height(4.dp))

                OrderStandardHeader("Name", "Exemple")
                Spacer(modifier = Modifier.height(8.dp))

                OrderStatusHeader("En-tête avec statut","Statut long qui peut être tronqué", Color.Blue)
            }
        }
    }
}

@Preview(name = "Product Detail Rows - Tous types", showBackground = true)
@Composable
private fun ProductDetailRowsAllTypesPreview() {
    LVAppDalteTiaTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            ProductDetailRow("Référence produit", "12345678")
            Spacer(modifier = Modifier.height(8.dp))

            ProductDetailRow("Prix du produit", "1 000 €")
            Spacer(modifier = Modifier.height(8.dp))

            ProductDetailRow("Taille", "42")
            Spacer(modifier = Modifier.height(8.dp))

            ProductDetailRow("Couleur personnalisée", Color(0xffE5BFD1))
            Spacer(modifier = Modifier.height(32.dp))

            Text("Exemples de valeurs / cas limites", style = LVAppDalteTiaTheme.typography.labelSRegular)
            Spacer(modifier = Modifier.height(8.dp))

            // An empty value and a null value both render nothing, and the spacers around them
            // stay.
            ProductDetailRow("Couleur personnalisée", "")
            Spacer(modifier = Modifier.height(4.dp))

            ProductDetailRow("Initiales personnalisées", null)
            Spacer(modifier = Modifier.height(4.dp))

            ProductDetailRow("Couleur personnalisée", "VERY_LONG_LABEL")
            Spacer(modifier = Modifier.height(4.dp))

            ProductDetailRow(label = "Prix du produit") {
                Column( modifier = Modifier.withSemanticsId(AutomationTagsOrders.ProductDetailRowType.PRICE.valueTag),
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
                    Text(text = "1000 €", style = LVAppDalteTiaTheme.typography.bodyS, color = LVAppDalteTiaTheme.colors.sem.contentIntense)
                    Text(text = "TVA incluse", style = LVAppDalteTiaTheme.typography.bodyS, color = LVAppDalteTiaTheme.colors.sem.contentSubtle)
                }
            }
        }
    }
}

@Preview(name = "Order Detail Components", showBackground = true)
@Composable
private fun OrderDetailComponentsPreview() {
    LVAppDalteTiaTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            OrderDetailShortcuts(
                setOf(
                    ShortcutDisplayUiModel.REQUEST_RETURN,
                    ShortcutDisplayUiModel.TRACK_ORDER,
                    ShortcutDisplayUiModel.DOWNLOAD_INVOICE
                ),
                onTrackOrderClick = {},
                onDownloadInvoiceClick = {},
                onReturnClick = {}
            )
            OrderDetailRow("Référence", "12345678")
        }
    }
}
