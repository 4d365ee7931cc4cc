/*
 * Renders one swipeable wishlist row: a card that slides sideways over a remove action, and that
 * leaves with a slide and fade once the item turns invisible. An AnchoredDraggableState with two
 * anchors drives the card's offset: Start at 0 and End at minus the delete button width in pixels.
 * Dragging, the cross button and the isDresserDeleteMode flag all move the card between those
 * anchors. Anchor changes go up through onExpand and onCollapse, filtered by a remembered
 * last-reported value. WishlistActionRow draws the remove action underneath, using the same width
 * as the End anchor.
 */
package com.lanteren.android.presentation.screen.wishlist.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableDefaults
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.gestures.snapTo
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.withTestTag
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistItemUiModel
import com.lanteren.android.presentation.utils.ImageConfiguration
import com.lanteren.android.presentation.utils.UrlFactory
import com.lanteren.foundation.resources.phrase.CoreR
import kotlin.math.roundToInt

/**
 * Compose component that displays a single wishlist product item
 */
@Composable
@OptIn(ExperimentalFoundationApi::class)
fun WishlistProductItem(
    modifier: Modifier = Modifier,
    item: WishlistItemUiModel,
    showPrice: Boolean,
    isDresserDeleteMode: Boolean,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
    openDetail: (skuId: SkuIdUiModel) -> Unit,
    deleteProduct: (skuId: SkuIdUiModel) -> Unit,
    isReadOnly: Boolean = false,
) {
    // Sizes the product image box, and its value also sets the requested image size, so changing
    // it affects both.
    val deleteIconWidth = remember { 104.dp }
    // Serves as both the remove column's width and the drag distance; keeping one value means the
    // open card stops right at the button's edge.
    val deleteButtonWidth = remember { 90.dp }
    // Milliseconds, shared by the exit slide and the fade so both finish together.
    val animeDuration = remember { 500 }
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    // For example, 90.dp at density 2.0 gives 180 px, so the End anchor sits at -180f.
    val deleteButtonPx = with(LocalDensity.current) { deleteButtonWidth.toPx() }
    // Negative so that End lies on the opposite side of Start from the remove column, uncovering
    // it. Being remembered without a key, the initial pixel value is kept for the row's lifetime.
    val swipeAmount = remember { mutableFloatStateOf(deleteButtonPx * -1) }

    // Remembered without a key, so the drag position survives recomposition; every row starts
    // closed.
    val anchoredDraggableState = remember {
        AnchoredDraggableState(initialValue = DragAnchors.Start)
    }
    // Runs on every recomposition during composition, so the anchors exist before layout reads the
    // offset.
    anchoredDraggableState.updateAnchors(
        DraggableAnchors {
            DragAnchors.Start at 0f
            DragAnchors.End at swipeAmount.floatValue
        }
    )
    // One-shot trigger that the cross button sets.
    val revealDelete = remember { mutableStateOf(false) }

    // reset state
    LaunchedEffect(Unit) {
        if (anchoredDraggableState.currentValue == DragAnchors.End) {
            anchoredDraggableState.snapTo(DragAnchors.Start)
        }
    }

    // animateTo suspends until the card reaches End. Only after that does the flag drop back to
    // false, so a later tap flips the key again and relaunches the effect.
    LaunchedEffect(revealDelete.value) {
        if (revealDelete.value) {
            anchoredDraggableState.animateTo(DragAnchors.End)
            revealDelete.value = false
        }
    }

    // Only leaving delete mode closes an open card here; entering delete mode leaves the card
    // where it is.
    LaunchedEffect(isDresserDeleteMode) {
        if (!isDresserDeleteMode && anchoredDraggableState.currentValue == DragAnchors.End) {
            anchoredDraggableState.animateTo(DragAnchors.Start)
        }
    }

    // Seeded with the starting anchor, so the first run of the next effect, keyed on Start,
    // returns early and reports nothing.
    val reportedValue = remember { mutableStateOf(anchoredDraggableState.currentValue) }
    // Example: with delete mode off, a drag that settles at End calls onExpand. Returning to Start
    // while delete mode is on calls onCollapse. Reaching End while delete mode is already on only
    // updates reportedValue.
    LaunchedEffect(anchoredDraggableState.currentValue) {
        if (reportedValue.value == anchoredDraggableState.currentValue) return@LaunchedEffect
        reportedValue.value = anchoredDraggableState.currentValue
        if (anchoredDraggableState.currentValue == DragAnchors.End) {
            if (!isDresserDeleteMode) {
                onExpand()
            }
        } else if (anchoredDraggableState.currentValue == DragAnchors.Start) {
            if (isDresserDeleteMode) {
                onCollapse()
            }
        }
    }

    val currentDeleteMode = rememberUpdatedState(isDresserDeleteMode)
    // When the row leaves composition, for instance after it is removed, onCollapse is called
    // once, and only if delete mode was on at that moment.
    DisposableEffect(Unit) {
        onDispose {
            // The value read here is the latest isDresserDeleteMode, kept up to date across
            // recompositions even though the effect is keyed on Unit.
            if (currentDeleteMode.value) {
                onCollapse()
            }
        }
    }

    // Share of the item width by which the item slides out when removed
    val exitOffsetFactor = remember { 1.5 }

    // The exit runs when item.isVisible turns false, and the content stays composed until it ends.
    // Example: with a 400 px wide item, LTR moves it to +600 px and RTL to -600 px, past its own
    // width, while it fades.
    AnimatedVisibility(
        visible = item.isVisible,
        exit = slideOutHorizontally(
            animationSpec = tween(durationMillis = animeDuration),
            targetOffsetX = { fullWidth ->
                ((if (isRtl) -fullWidth else fullWidth) * exitOffsetFactor).toInt()
            }
        ) + fadeOut(
            animationSpec = tween(durationMillis = animeDuration)
        ),
    ) {
        // Children stack in order, so the action row is drawn first and the card covers it until
        // dragged aside.
        Box(
            modifier = Modifier
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing16)
                .withTestTag("wishlist_item_view"),
        ) {
            // Remove action revealed under the dragging card
            WishlistActionRow(
                modifier = Modifier.matchParentSize(),
                width = deleteButtonWidth,
                deleteProduct = { deleteProduct(item.skuId) },
            )

            // The caller's modifier applies to this card, not to the outer box. With a 180 px
            // travel, releasing past 90 px, half the distance, settles at End; otherwise the card
            // returns to Start.
            Box(
                modifier = modifier
                    .clip(LVAppDalteTiaTheme.shapes.radius4)
                    .offset {
                        // requireOffset needs anchors to be set, which the updateAnchors call
                        // during composition ensures.
                        IntOffset(
                            x = anchoredDraggableState.requireOffset().roundToInt(),
                            y = 0,
                        )
                    }
                    .anchoredDraggable(
                        state = anchoredDraggableState,
                        reverseDirection = isRtl,
                        orientation = Orientation.Horizontal,
                        // A read-only row cannot be swiped open to its remove action.
                        enabled = !isReadOnly,
                        flingBehavior = AnchoredDraggableDefaults.flingBehavior(
                            state = anchoredDraggableState,
                            positionalThreshold = { totalDistance: Float ->
                                totalDistance * 0.5f
                            },
                            animationSpec = tween(),
                        ),
                    ),
            ) {
                // Remembered so the same source is kept across recompositions; with indication
                // null, a tap opens the detail without a ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // The opaque background is what hides the remove action beneath while the card is
                // closed.
                Row(
                    modifier = Modifier
                        .background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { openDetail(item.skuId) },
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The default background drawable is painted behind the loaded image, so the
                    // box is not empty when the image is missing.
                    Box(
                        modifier = Modifier
                            .spectralViewGradientBackgroundModifier()
                            .size(deleteIconWidth)
                            .clip(LVAppDalteTiaTheme.shapes.radius4)
                            .paint(
                                painter = painterResource(id = R.drawable.background_product_default),
                                contentScale = ContentScale.FillBounds
                            ),
                    ) {
                        // The requested size is the dp number taken as an integer: 104.dp gives
                        // 104, not a pixel count for the current density.
                        ImageLoader(
                            Modifier
                                .fillMaxSize()
                                .clip(LVAppDalteTiaTheme.shapes.radius4)
                                .withTestTag("wishlist_item_image"),
                            ImageData(
                                UrlFactory.buildSquareImageUrl(
                                    item.image,
                                    deleteIconWidth.value.toInt(),
                                    ImageConfiguration.Background.Transparent
                                )
                            ),
                        )
                    }
                    // Weight 1f gives the text all width left between the image and the cross, so
                    // a long name is cut to one line with an ellipsis.
                    Column(
                        modifier = Modifier
                            .weight(1f),
                    ) {
                        Text(
                            text = item.name,
                            modifier = Modifier.withTestTag("wishlist_item_text"),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = LVAppDalteTiaTheme.typography.labelXSRegular,
                        )
                        // The price line and its top padding appear only when showPrice is true.
                        if (showPrice) {
                            Text(
                                modifier = Modifier
                                    .padding(
                                        top = LVAppDalteTiaTheme.spacings.spacing8,
                                    ),
                                text = item.price,
                                style = LVAppDalteTiaTheme.typography.labelXSRegular,
                            )
                        }
                    }

                    // The cross does not delete; it only opens the card to show the remove action,
                    // which the user then confirms. A read-only row has no cross.
                    if (!isReadOnly) IconButton(
                        modifier = Modifier.align(Alignment.Top),
                        onClick = { revealDelete.value = true },
                        content = {
                            Icon(
                                painter = painterResource(LVAppDalteTiaTheme.icons.close),
                                contentDescription = null,
                            )
                        },
                    )
                }
            }
        }
    }
}

/**
 * Red strip filling the item box, with a tappable column of the given width pushed to its end edge
 * by Arrangement.End. Because padding comes before background, the red starts spacing16 in from
 * the start edge.
 */
@Composable
private fun WishlistActionRow(
    modifier: Modifier,
    width: Dp,
    deleteProduct: () -> Unit,
) {
    Row(
        modifier = modifier
            .clip(LVAppDalteTiaTheme.shapes.radius4)
            .padding(
                start = LVAppDalteTiaTheme.spacings.spacing16,
            )
            .background(LVAppDalteTiaTheme.colors.sem.error),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // The only place in this row that calls deleteProduct; the card's cross only reveals this
        // column.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(width)
                .clickable(
                    onClick = deleteProduct
                )
                .withTestTag("wishlist_remove_button"),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon has no content description, so the label text below carries the meaning.
            Icon(
                painter = painterResource(LVAppDalteTiaTheme.icons.trash),
                contentDescription = null,
                tint = LVAppDalteTiaTheme.colors.sem.invertContentIntense,
            )
            // Uses a shared resource string, so the label follows the app's locale.
            Text(
                text = stringResource(CoreR.string.global_remove),
                modifier = Modifier
                    .padding(
                        top = LVAppDalteTiaTheme.spacings.spacing4,
                    ),
                color = LVAppDalteTiaTheme.colors.sem.invertContentIntense,
                style = LVAppDalteTiaTheme.typography.labelXSRegular,
            )
        }
    }
}

/**
 * Preview with an empty image, price and id, so only the name and image placeholder show; price is
 * hidden.
 */
@Composable
@Preview
private fun WishlistProductItemPreview() {
    LVAppDalteTiaTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = LVAppDalteTiaTheme.colors.sem.error),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Delete mode is off and all callbacks are empty, so a preview interaction changes
            // nothing outside the row.
            WishlistProductItem(
                item = WishlistItemUiModel(
                    name = "DRESS WITH DISNEY TM ALEX MARTIN",
                    image = "",
                    price = "",
                    skuId = SkuIdUiModel(id = "")
                ),
                showPrice = false,
                isDresserDeleteMode = false,
                onExpand = { },
                onCollapse = { },
                openDetail = { },
                deleteProduct = { },
            )
        }
    }
}
