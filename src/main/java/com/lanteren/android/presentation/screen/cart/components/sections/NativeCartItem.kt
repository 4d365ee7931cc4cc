/*
 * Renders one cart line as a card that can slide sideways to uncover a row of Save and Remove
 * actions, and animates the whole line in and out with the item's visibility flag. NativeCartItem
 * holds an AnchoredDraggableState with two anchors: Start at 0 and End at minus the total width of
 * the actions. Dragging the card, or asking to remove from inside it, moves it to End and uncovers
 * NativeCartItemActionRow underneath. Each change of the settled anchor goes to the parent through
 * onItemExpanded or onItemCollapsed, and the parent's isExpandedDefault pulls the card back to
 * Start when it turns false. NativeCartItemCard lays out the header, customization, stock or
 * disclaimer notice, quantity, price and optional tag.
 */
package com.lanteren.android.presentation.screen.cart.components.sections

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.gestures.snapTo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.components.withTestTag
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVDisclaimer
import androidx.compose.ui.platform.LocalDensity
import com.lanteren.android.presentation.extensions.withSemanticsHandler
import com.lanteren.android.presentation.model.stringhandling.isBlankResource
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.cart.components.NativeCartItemHeaderRow
import com.lanteren.android.presentation.screen.cart.components.NativeCartPrice
import com.lanteren.android.presentation.screen.cart.components.NativeCartQuantity
import com.lanteren.android.presentation.screen.cart.components.bottomsheets.NativeCartBottomSheetScreen
import com.lanteren.android.presentation.screen.cart.models.CartItemIdUiModel
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.CustomizationCardState
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.CustomizationConfigurationCard
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlin.math.roundToInt

/**
 * Used both as the width of each action column and as the drag distance per action, so the swipe
 * offset lines up exactly with the action row.
 */
private val ThumbnailSize = 90.dp

/**
 * The caller owns the expanded state: it passes isExpandedDefault in and is told about swipe
 * changes through onItemExpanded and onItemCollapsed, so it must feed the new value back for the
 * callbacks to stay balanced.
 */
@Suppress("LongParameterList", "LongMethod", "CyclomaticComplexMethod")
@Composable
fun NativeCartItem(
    modifier: Modifier = Modifier,
    item: CartItemUiModel,
    itemTag: String? = null,
    isExpandedDefault: Boolean,
    isSwipeEnabled: Boolean,
    onItemExpanded: (CartItemIdUiModel) -> Unit,
    onItemCollapsed: (CartItemIdUiModel) -> Unit,
    onRemoveItemClick: (CartItemUiModel) -> Unit,
    onAddToWishlistClick: (CartItemUiModel) -> Unit,
    onQuantityChanged: (CartItemUiModel, Int) -> Unit,
    openDetails: (CartItemUiModel) -> Unit,
    openSheet: (NativeCartBottomSheetScreen, CartItemUiModel, ReinsuranceUiModel?) -> Unit,
) {
    val itemHeight = remember { ThumbnailSize }
    // Milliseconds shared by the slide and fade of both the enter and the exit transition.
    val animationDuration = remember { 500 }
    val isRtlEnabled = LocalLayoutDirection.current == LayoutDirection.Rtl
    // Decides the number of swipe actions and which accessibility actions are offered, so the
    // visible row and the screen-reader actions always match.
    val hasWishlistAction = !item.isBaby && item.isWishlistEligible
    val anchorCount by rememberUpdatedState(if (hasWishlistAction) 2 else 1)
    // The card slides left by the width of every visible action
    val anchorOffset = rememberUpdatedState(with(LocalDensity.current) { itemHeight.toPx() } * -anchorCount)
    val draggableState = remember { AnchoredDraggableState(initialValue = DragAnchors.Start) }
    // Runs on every recomposition, so End follows changes in anchorCount or density. For example,
    // at density 2.0 one action puts End at 90 × 2 × -1 = -180px, and two actions put it at
    // -360px.
    draggableState.updateAnchors(
        DraggableAnchors {
            DragAnchors.Start at 0f
            DragAnchors.End at anchorOffset.value
        }
    )
    // One-shot request set by the card's remove callback; the effect below consumes it.
    var isDragging by remember { mutableStateOf(false) }
    // Runs once on entering composition and snaps to Start if the state already reports End, so a
    // newly shown card starts closed.
    LaunchedEffect(Unit) {
        if (draggableState.currentValue == DragAnchors.End) {
            draggableState.snapTo(DragAnchors.Start)
        }
    }
    // Resets the flag after the animation, so that a later tap flips it from false to true and
    // starts the effect again; a tap while it is still true would not relaunch the effect.
    LaunchedEffect(isDragging) {
        if (isDragging) {
            draggableState.animateTo(DragAnchors.End)
            isDragging = false
        }
    }
    // Closes the card when the parent clears the expanded flag while this card is resting at End;
    // a card already at Start is left alone.
    LaunchedEffect(isExpandedDefault) {
        if (!isExpandedDefault && draggableState.currentValue == DragAnchors.End) {
            draggableState.animateTo(DragAnchors.Start)
        }
    }
    // Reports only transitions that disagree with the parent's current flag, so a settle at End
    // while isExpandedDefault is false calls onItemExpanded once, and a settle at Start while it
    // is true calls onItemCollapsed once.
    LaunchedEffect(draggableState.currentValue) {
        if (draggableState.currentValue == DragAnchors.End) {
            if (!isExpandedDefault) onItemExpanded(CartItemIdUiModel(item.identifier))
        } else if (draggableState.currentValue == DragAnchors.Start && isExpandedDefault) {
            onItemCollapsed(CartItemIdUiModel(item.identifier))
        }
    }
    // The dispose block is registered once, so it reads this updated holder instead of the value
    // captured at first composition.
    val isExpandedLatest by rememberUpdatedState(isExpandedDefault)
    DisposableEffect(Unit) {
        onDispose {
            // isExpandedLatest holds the most recent isExpandedDefault, so an item that is marked
            // expanded when it leaves composition reports a collapse.
            if (isExpandedLatest) onItemCollapsed(CartItemIdUiModel(item.identifier))
        }
    }
    // Turning this false plays the exit transition; turning it true plays the enter transition.
    val isVisible by rememberUpdatedState(item.isVisible)
    // Slides 1.5 times the content width, so a 400px-wide line starts or ends 600px away, fully
    // off screen.
    val animationScale = remember { 1.5 }
    // Enters from the end side: a positive offset in left-to-right layouts and a negative one in
    // right-to-left layouts.
    val enterTransition = slideInHorizontally(tween(durationMillis = animationDuration)) { fullWidth ->
        val distance = (fullWidth * animationScale).toInt()
        if (isRtlEnabled) -distance else distance
    } + fadeIn(tween(durationMillis = animationDuration))
    // Exits toward the start side, the opposite edge from where it entered.
    val exitTransition = slideOutHorizontally(tween(durationMillis = animationDuration)) { fullWidth ->
        val distance = (fullWidth * animationScale).toInt()
        if (isRtlEnabled) distance else -distance
    } + fadeOut(tween(durationMillis = animationDuration))
    AnimatedVisibility(
        visible = isVisible,
        enter = enterTransition,
        exit = exitTransition,
    ) {
        // The action row is drawn first and the card second, so the card covers the actions until
        // it is offset.
        Box(modifier = modifier) {
            // matchParentSize gives the row the card's size without the row taking part in
            // measuring the Box.
            NativeCartItemActionRow(
                modifier = Modifier
                    .matchParentSize()
                    .withSemanticsHandler { },
                width = itemHeight,
                isWishlistVisible = hasWishlistAction,
                onRemove = { onRemoveItemClick(item) },
                onWishlist = { onAddToWishlistClick(item) },
            )
            // Reading the offset inside the lambda applies drag movement at layout time without
            // recomposing; requireOffset needs the anchors to be in place, which the updateAnchors
            // call above provides.
            Box(
                modifier = Modifier
                    .clip(LVAppDalteTiaTheme.shapes.radius4)
                    .offset { IntOffset(draggableState.requireOffset().roundToInt(), 0) }
                    .anchoredDraggable(
                        state = draggableState,
                        reverseDirection = isRtlEnabled,
                        orientation = Orientation.Horizontal,
                        enabled = true,
                    )
            ) {
                // Resolved here because the semantics block below is not composable.
                val actionSave = stringResource(CoreR.string.save)
                val actionRemove = stringResource(CoreR.string.global_remove)
                NativeCartItemCard(
                    headerModifier = Modifier
                        .semantics {
                            // Gives screen-reader users the same actions the swipe uncovers; each
                            // lambda returns true to report that the action was handled.
                            customActions = if (hasWishlistAction) {
                                listOf(
                                    CustomAccessibilityAction(actionSave) { onAddToWishlistClick(item); true },
                                    CustomAccessibilityAction(actionRemove) { onRemoveItemClick(item); true },
                                )
                            } else {
                                listOf(
                                    CustomAccessibilityAction(actionRemove) { onRemoveItemClick(item); true },
                                )
                            }
                        },
                    item = item,
                    isSwipeEnabled = isSwipeEnabled,
                    tag = itemTag,
                    // Removing from the card reveals the action row instead of removing directly
                    removeItem = { isDragging = true },
                    onQuantityChanged = onQuantityChanged,
                    openDetails = openDetails,
                    openSheet = openSheet,
                )
            }
        }
    }
}

/**
 * Columns are packed toward the end edge and each is `width` wide, so sliding the card by width ×
 * column count uncovers exactly these buttons.
 */
@Composable
private fun NativeCartItemActionRow(
    modifier: Modifier = Modifier,
    width: Dp,
    isWishlistVisible: Boolean,
    onRemove: () -> Unit,
    onWishlist: () -> Unit,
) = with(LVAppDalteTiaTheme) {
    Row(
        modifier = modifier
            .clip(shapes.radius4)
            .padding(start = spacings.spacing16),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // Placed before Remove, so in a left-to-right layout it sits on the inner side, closer to
        // the card.
        if (isWishlistVisible) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(width)
                    .background(colors.sem.highlight)
                    .clickableOnce { onWishlist() }
                    .withTestTag("cart_wishlist_button")
            ) {
                Icon(
                    painter = painterResource(icons.wishlist),
                    contentDescription = null,
                    tint = colors.sem.invertContentIntense,
                )
                Text(
                    text = stringResource(CoreR.string.save),
                    modifier = Modifier.padding(top = spacings.spacing4),
                    color = colors.sem.invertContentIntense,
                    style = typography.labelXSRegular,
                )
            }
        }
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxHeight()
                .width(width)
                .background(colors.sem.accent)
                .clickableOnce { onRemove() }
        ) {
            Icon(
                painter = painterResource(icons.close),
                contentDescription = null,
                tint = colors.sem.invertContentIntense,
            )
            Text(
                text = stringResource(CoreR.string.global_remove),
                modifier = Modifier.padding(top = spacings.spacing4),
                color = colors.sem.invertContentIntense,
                style = typography.labelXSRegular,
            )
        }
    }
}

@Preview
@Composable
private fun NativeCartItemActionRowPreview() {
    LVAppDalteTiaTheme {
        NativeCartItemActionRow(
            width = ThumbnailSize,
            isWishlistVisible = true,
            onRemove = {},
            onWishlist = {},
        )
    }
}


/**
 * The card itself does no removing: every remove entry point calls removeItem, which
 * NativeCartItem turns into a swipe to End.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
fun NativeCartItemCard(
    modifier: Modifier = Modifier,
    headerModifier: Modifier = Modifier,
    item: CartItemUiModel,
    isSwipeEnabled: Boolean,
    tag: String?,
    removeItem: () -> Unit,
    onQuantityChanged: (CartItemUiModel, Int) -> Unit,
    openDetails: (CartItemUiModel) -> Unit,
    openSheet: (NativeCartBottomSheetScreen, CartItemUiModel, ReinsuranceUiModel?) -> Unit,
) = with(LVAppDalteTiaTheme) {
    val context = LocalContext.current
    Column(
        modifier = modifier
            .clip(shapes.radius4)
            .background(colors.sem.surfaceExtraLight)
            .padding(spacings.spacing16),
    ) {
        // The header's actions entry reuses removeItem, so it also uncovers the swipe row rather
        // than removing the item.
        NativeCartItemHeaderRow(
            itemInfoModifier = headerModifier,
            item = item,
            openActions = removeItem,
            openDetails = openDetails,
        )
        if (item.customization != null) {
            Spacer(modifier = Modifier.height(spacings.spacing16))
            CustomizationConfigurationCard(
                Modifier.fillMaxWidth(),
                item.customization,
                CustomizationCardState.Expand(false),
            )
        }
        // Out of stock takes precedence over any disclaimer, so at most one notice is shown, and
        // its Remove link goes through removeItem.
        if (!item.isAvailable) {
            Spacer(modifier = Modifier.height(spacings.spacing16))
            LVDisclaimer(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(CoreR.string.shoppingcart_outofstock),
                linkText = stringResource(CoreR.string.global_remove),
                onLinkClick = removeItem,
            )
        } else if (item.disclaimer != null) {
            Spacer(modifier = Modifier.height(spacings.spacing16))
            // Resolved with the Context because this string handle is not read through
            // stringResource.
            val disclaimerText = item.disclaimer.disclaimerStringResource.resolve(context)
            val readMoreLabel = stringResource(CoreR.string.gdpr_read_more)
            val openDisclaimer = {
                openSheet(NativeCartBottomSheetScreen.BottomSheetDisclaimer, item, null)
            }
            // Without pop-in content there is nothing to open, so no action is shown
            LVDisclaimer(
                modifier = Modifier.fillMaxWidth(),
                text = disclaimerText,
                linkText = when {
                    // The link is hidden only when both pop-in title and content are blank; for
                    // example, a blank title with non-blank content still shows Read more.
                    item.disclaimer.popInTitle.isBlankResource && item.disclaimer.popInContent.isBlankResource -> null
                    else -> readMoreLabel
                },
                onLinkClick = when {
                    // Uses the same test as linkText, so the label and its click handler appear or
                    // disappear together.
                    item.disclaimer.popInTitle.isBlankResource && item.disclaimer.popInContent.isBlankResource -> null
                    else -> openDisclaimer
                },
            )
        }
        // Quantity, price and tag appear only for available items, so an out-of-stock card ends at
        // its notice.
        if (item.isAvailable) {
            Spacer(modifier = Modifier.height(spacings.spacing24))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Box stays even when the quantity is not editable; with SpaceBetween, a lone
                // price would otherwise sit at the start instead of the end.
                Box {
                    if (item.isQuantityEditable) {
                        NativeCartQuantity(
                            quantity = item.quantity,
                            onQuantityChanged = { quantity -> onQuantityChanged(item, quantity) }
                        )
                    }
                }
                NativeCartPrice(item.priceInfo, isSwipeEnabled)
            }
            // Shown only for a non-null, non-empty tag, in the error colour.
            if (!tag.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(spacings.spacing16))
                Text(
                    text = tag,
                    color = colors.sem.error,
                    style = typography.labelXSRegular
                )
            }
        }
    }
}

@Preview
@Composable
private fun NativeCartSingleItemCardPreview() {
    LVAppDalteTiaTheme {
    }
}

@Preview
@Composable
private fun NativeCartSingleItemCardWithDisclaimerPreview() {
    LVAppDalteTiaTheme {
    }
}

@Preview
@Composable
private fun NativeCartSingleItemOutOfStockCardPreview() {
    LVAppDalteTiaTheme {
    }
}

@Preview
@Composable
private fun NativeCartSingleItemWithCustomizationsCardPreview() {
    LVAppDalteTiaTheme {
    }
}
