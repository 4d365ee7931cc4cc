/*
 * Renders the items of a list of transactions either as one tappable card or as a horizontal pager
 * of such cards, with an animated entry. OrderWidget counts the items across all transactions. It
 * draws nothing for zero items, one OrderCarouselItem for one item, and OrderCarousel otherwise.
 * OrderCarousel flattens the transactions into (transaction, item) pairs so each item gets its own
 * page, and it reports the first swipe away from the starting page once. Each card derives its
 * status from the item timeline and passes the transaction, the item and the tracking step to the
 * shared click callback, while a saveable flag records that the entry animation has finished.
 */
package com.lanteren.android.presentation.screen.orders.components

import app.ui.remember.accentColor
import app.ui.remember.chevronRightPainter
import app.ui.remember.surfaceExtraLightColor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import com.lanteren.android.daltetia.components.shadowCustom
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVCapsulePageControl
import com.lanteren.android.presentation.compose.components.AccessibilityPagerButtons
import com.lanteren.android.presentation.screen.orders.components.list.OrderItem
import com.lanteren.android.presentation.screen.orders.components.list.OrderShippingGroupStatus
import com.lanteren.android.presentation.screen.orders.models.OrderStatusUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Draws one item card with a trailing chevron, and the whole card is a single click target.
 * isExpanded chooses between a flat light surface and a full-width card with a shadow.
 */
@Composable
private fun OrderCarouselItem(
    modifier: Modifier = Modifier,
    transactionUiModel: TransactionUiModel,
    orderItem: TransactionItemUiModel,
    isDelivered: Boolean,
    isExpanded: Boolean,
    dividerColor: Long,
    onOrderCardClick: (TransactionUiModel, TransactionItemUiModel, String) -> Unit,
) {
    // fromTimeline may return null, and the tracking step then falls back to an empty string, so
    // the click callback always gets a non-null String.
    val currentStatusUiModel = OrderStatusUiModel.fromTimeline(orderItem.timeline)
    val currentTrackingIdStep = currentStatusUiModel?.trackingIdStep.orEmpty()

    with(LVAppDalteTiaTheme) {
        // Both variants apply clip, background, clickableOnce and padding in that order. The
        // background and ripple therefore stay inside the rounded shape, and the padding lies
        // inside the clickable area. Only the collapsed variant fills the width and adds a shadow,
        // and it places the shadow before the clip.
        val storageContentModifier = if (isExpanded) {
            Modifier
                .clip(shapes.radius8)
                .background(colors.sem.surfaceLight)
                .clickableOnce {
                    onOrderCardClick(
                        transactionUiModel,
                        orderItem,
                        currentTrackingIdStep,
                    )
                }
                .padding(spacings.spacing16)
        } else {
            Modifier
                .fillMaxWidth()
                .shadowCustom(
                    accentColor.copy(alpha = 0.06f),
                    dimens.dimens0,
                    dimens.dimens12,
                    dimens.dimens8,
                )
                .clip(shapes.radius8)
                .background(surfaceExtraLightColor)
                .clickableOnce {
                    onOrderCardClick(
                        transactionUiModel,
                        orderItem,
                        currentTrackingIdStep,
                    )
                }
                .padding(spacings.spacing16)
        }

        // The caller's modifier comes first, so semantics set by OrderCarousel or OrderWidget wrap
        // the whole styled card.
        Box(
            modifier = modifier.then(storageContentModifier),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(spacings.spacing8),
                horizontalAlignment = Alignment.Start,
            ) {
                OrderItem(
                    orderItem = orderItem,
                    highlighted = isDelivered,
                )
                // The status row appears only when the timeline maps to a status, and it is drawn
                // without animation.
                OrderStatusUiModel.fromTimeline(orderItem.timeline)?.let { status ->
                    OrderShippingGroupStatus(
                        orderStatus = status,
                        isV2 = true,
                        isAnimated = false,
                    )
                }
            }

            // The chevron has no content description and is aligned to the centre end of the Box,
            // so it overlays the column instead of taking width from it.
            Icon(
                painter = chevronRightPainter(),
                contentDescription = null,
                modifier = Modifier
                    .size(dimens.dimens16)
                    .align(Alignment.CenterEnd),
            )
        }
    }
}

/**
 * Pages through every item of every transaction. The pager, the capsule indicator and the optional
 * accessibility buttons all share one pager state, so the indicator and the buttons follow swipes.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun OrderCarousel(
    transactionsItemList: List<TransactionUiModel>,
    isDelivered: Boolean,
    isExpanded: Boolean,
    showCarouselButtons: Boolean,
    verticalDividerPadding: Dp,
    dividerColor: Long,
    onOrderCardClick: (TransactionUiModel, TransactionItemUiModel, String) -> Unit,
    onFirstTransactionNavigated: (String) -> Unit,
) {
    // Example: transaction A with items a1 and a2, plus transaction B with b1, give the pages
    // (A,a1), (A,a2), (B,b1). The list is rebuilt only when the input list changes by equality.
    val transactionItemList = remember(transactionsItemList) {
        transactionsItemList
            .flatMap { transaction ->
                transaction.items.map { item ->
                    transaction to item
                }
            }
    }
    // The page count lambda reads the flattened list, so it counts items, not transactions.
    val pagerState = rememberPagerState(pageCount = { transactionItemList.size })

    // Shared page content for both pager variants. The label receives a one-based page number:
    // page index 1 of 3 gives the arguments 2 and 3. Only the current page is exposed to
    // accessibility. It merges its children and gets the label only when isExpanded, while
    // neighbouring pages that the pager composes are hidden with invisibleToUser.
    val carouselPage: @Composable PagerScope.(Int) -> Unit = { page ->
        val contentDescription = stringResource(
            CoreR.string.alt_tab,
            page + 1,
            transactionItemList.size,
        )
        val orderItemModifier = if (page == pagerState.currentPage) {
            Modifier.semantics(mergeDescendants = true) {
                if (isExpanded) {
                    this.contentDescription = contentDescription
                }
            }
        } else {
            Modifier.semantics {
                invisibleToUser()
            }
        }
        OrderCarouselItem(
            modifier = orderItemModifier,
            transactionUiModel = transactionItemList[page].first,
            orderItem = transactionItemList[page].second,
            isDelivered = isDelivered,
            isExpanded = isExpanded,
            dividerColor = dividerColor,
            onOrderCardClick = onOrderCardClick,
        )
    }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The expanded layout keeps one extra page composed beyond the viewport and uses theme
        // spacing. The collapsed layout composes only visible pages and uses
        // verticalDividerPadding for both the side padding and the gap.
        if (isExpanded) {
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(
                    horizontal = LVAppDalteTiaTheme.spacings.spacing24,
                ),
                beyondViewportPageCount = 1,
                pageSpacing = LVAppDalteTiaTheme.spacings.spacing8,
            ) { page ->
                carouselPage(page)
            }
        } else {
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(
                    horizontal = verticalDividerPadding,
                ),
                beyondViewportPageCount = 0,
                pageSpacing = verticalDividerPadding,
            ) { page ->
                carouselPage(page)
            }
        }

        Box(
            modifier = Modifier
                .padding(top = LVAppDalteTiaTheme.spacings.spacing12),
        ) {
            LVCapsulePageControl(
                pagerState = pagerState,
                modifier = Modifier.align(Alignment.Center),
                colorScheme = LVColorScheme.DEFAULT,
            )
            // The buttons fill the Box width, end-aligned at the bottom, so they sit over the row
            // of the centred indicator.
            if (showCarouselButtons) {
                AccessibilityPagerButtons(
                    pagerState = pagerState,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .fillMaxWidth()
                        .padding(
                            end = LVAppDalteTiaTheme.spacings.spacing24,
                        ),
                    colorScheme = LVColorScheme.INVERT,
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                )
            }
        }
    }

    // initialPage is captured once on the first composition, so later page changes do not move the
    // reference point.
    val initialPage = remember { pagerState.currentPage }
    val showFirstPageEffect = remember { mutableStateOf(true) }
    // Once the flag turns false, the LaunchedEffect leaves composition and no further page changes
    // are reported. The flag uses remember, so it starts as true again whenever this composable is
    // recreated.
    if (showFirstPageEffect.value) {
        LaunchedEffect(pagerState.currentPage) {
            // Reports the first swipe away from the initial page only once
            if (pagerState.currentPage != initialPage) {
                // Reports the transaction that owns the page, so a swipe from a1 to a2 in the
                // example above reports the identifier of A.
                val currentTransaction = transactionItemList[pagerState.currentPage].first
                onFirstTransactionNavigated(currentTransaction.identifier)
                showFirstPageEffect.value = false
            }
        }
    }
}

/**
 * Shows the order items, animating in the first time the widget is displayed.
 * A single item is shown as one card; several items are shown in a pager
 * with a capsule page indicator.
 */
@Composable
fun OrderWidget(
    orderList: List<TransactionUiModel>,
    isExpanded: Boolean,
    isDelivered: Boolean,
    showCarouselButtons: Boolean,
    isOnStack: Boolean,
    verticalDividerPadding: Dp = LVAppDalteTiaTheme.spacings.spacing16,
    onClick: (TransactionUiModel, TransactionItemUiModel, String) -> Unit,
    onFirstSwipe: (String) -> Unit,
) {
    // This is the only use of isExpanded. The value survives recreation and becomes true once the
    // entry animation settles.
    var expandedPreference by rememberSaveable { mutableStateOf(isExpanded) }

    // Starts visible when the entry animation already ran, otherwise animates in
    val transitionState = remember {
        // When expandedPreference is true, the state starts at its target, so the content shows
        // immediately. When it is false, the content animates from hidden to shown.
        MutableTransitionState(expandedPreference).apply {
            targetState = true
        }
    }
    // Keyed on both the idle flag and the current state so that it re-runs when the animation
    // settles. The condition holds only once the content is fully visible and idle.
    LaunchedEffect(transitionState.isIdle, transitionState.currentState) {
        if (transitionState.isIdle && transitionState.currentState) {
            expandedPreference = true
        }
    }
    // No delay once the entry animation has run
    val dividerColor = if (expandedPreference) {
        // Example: a first display with isExpanded false yields 1300L until the animation settles,
        // then 0L. 1300 equals the 1000 ms expand plus the 300 ms fade below.
        0L
    } else {
        1300L
    }
    // Counts items, not transactions. Two transactions with one item each give 2 and take the
    // carousel path.
    val size = orderList.flatMap { it.items }.size
    // With zero items nothing is drawn, but the transition state, the saved flag and the effect
    // above have already been set up.
    if (size == 0) {
        return
    }
    // The fade waits 1000 ms until the expand finishes, then runs for 300 ms, ending at 1300 ms.
    AnimatedVisibility(
        visibleState = transitionState,
        enter =
        expandVertically(expandFrom = Alignment.Top, animationSpec = tween(1000)) +
            fadeIn(animationSpec = tween(300, 1000)),
    ) {
        // The child's isExpanded receives showCarouselButtons, and the carousel's
        // showCarouselButtons receives isOnStack.
        if (size == 1) {
            // Item card with animation
            val transaction = orderList.firstOrNull()
                ?: return@AnimatedVisibility
            // If the first transaction or its first item is missing, the block returns and draws
            // nothing.
            val item =
                transaction.items.firstOrNull()
                    ?: return@AnimatedVisibility
            OrderCarouselItem(
                modifier = Modifier.semantics(mergeDescendants = true) {
                    isTraversalGroup = true
                },
                transactionUiModel = orderList.first(),
                orderItem = item,
                isDelivered = isDelivered,
                isExpanded = showCarouselButtons,
                onOrderCardClick = onClick,
                dividerColor = dividerColor,
            )
        } else {
            // Carousel widget with animation
            OrderCarousel(
                transactionsItemList = orderList,
                isExpanded = showCarouselButtons,
                isDelivered = isDelivered,
                showCarouselButtons = isOnStack,
                verticalDividerPadding = verticalDividerPadding,
                dividerColor = dividerColor,
                onOrderCardClick = onClick,
                onFirstTransactionNavigated = onFirstSwipe,
            )
        }
    }
}
