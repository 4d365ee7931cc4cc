/*
 * Draws the filled shopping cart as one scrolling list with a rounded overlay pinned over its
 * bottom edge, plus the checkout footer and a card header shared by the cart cards.
 * NativeCartFilledScreen only wraps NativeCartMainView, which turns NativeCartViewState into list
 * rows: visible cart items, the gifting section once the cart exists, the samples section when
 * samples were chosen, then the order detail and reinsurance entries. These composables keep no
 * state of their own. Which item starts expanded comes from the view state, and every tap, swipe
 * or quantity change is passed up through the callbacks unchanged.
 */
package com.lanteren.android.presentation.screen.cart.components

import com.lanteren.android.presentation.screen.cart.components.sections.NativeCartItem
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVBottomRoundOverlay
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.screen.cart.components.bottomsheets.NativeCartBottomSheetScreen
import com.lanteren.android.presentation.screen.cart.models.CartItemIdUiModel
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.android.presentation.screen.cart.models.PaymentOption
import com.lanteren.android.presentation.screen.cart.models.PerfumeSampleUiModel
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModelImpl
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel
import com.lanteren.foundation.resources.phrase.CoreR.string

// Main composable for the filled cart screen
@Composable
internal fun NativeCartFilledScreen(
    modifier: Modifier = Modifier,
    viewState: NativeCartViewState,
    removedItemReinsuranceDetails: ReinsuranceUiModel?,
    reinsurance: ReinsuranceViewModelImpl.ReinsuranceState,
    openProductDetails: (CartItemUiModel) -> Unit,
    onGiftMessageClicked: () -> Unit,
    onRemoveGiftClicked: () -> Unit,
    onPackagingClicked: () -> Unit,
    onSamplesClicked: () -> Unit,
    onRemoveSampleClicked: (PerfumeSampleUiModel) -> Unit,
    requestShoppingBag: () -> Unit,
    updateQuantity: (CartItemUiModel, Int) -> Unit,
    trackReinsuranceClicked: (ReinsuranceUiModel) -> Unit,
    openSheet: (NativeCartBottomSheetScreen, CartItemUiModel?, ReinsuranceUiModel?) -> Unit,
    onItemExpanded: (CartItemIdUiModel) -> Unit,
    onItemCollapsed: (CartItemIdUiModel) -> Unit,
    removeItemFromCart: (CartItemUiModel) -> Unit,
    addItemToWishlist: (CartItemUiModel) -> Unit,
    onPackagingCardLinkClicked: (String) -> Unit,
) {
    // The Box stacks its children, so the bottom overlay can sit on top of the list instead of
    // taking space below it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = LVAppDalteTiaTheme.colors.sem.surfaceLight)
    ) {
        // Each callback is forwarded under the same name; the one renamed argument,
        // removedItemReinsuranceDetails, is passed on as the gifting section's reinsurance.
        NativeCartMainView(
            viewState = viewState,
            removedItemReinsuranceDetails = removedItemReinsuranceDetails,
            reinsurance = reinsurance,
            openProductDetails = openProductDetails,
            onGiftMessageClicked = onGiftMessageClicked,
            onRemoveGiftClicked = onRemoveGiftClicked,
            onPackagingClicked = onPackagingClicked,
            onSamplesClicked = onSamplesClicked,
            onRemoveSampleClicked = onRemoveSampleClicked,
            requestShoppingBag = requestShoppingBag,
            updateQuantity = updateQuantity,
            trackReinsuranceClicked = trackReinsuranceClicked,
            openSheet = openSheet,
            onItemExpanded = onItemExpanded,
            onItemCollapsed = onItemCollapsed,
            removeItemFromCart = removeItemFromCart,
            addItemToWishlist = addItemToWishlist,
            onPackagingCardLinkClicked = onPackagingCardLinkClicked,
        )
        // Declared after the list so it draws above it, and aligned to the bottom so only the
        // lower edge of the scrolling content is covered.
        LVBottomRoundOverlay(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        )
    }
}

// Renders the main body of the native cart using a LazyColumn
@Composable
private fun NativeCartMainView(
    modifier: Modifier = Modifier,
    viewState: NativeCartViewState,
    removedItemReinsuranceDetails: ReinsuranceUiModel?,
    reinsurance: ReinsuranceViewModelImpl.ReinsuranceState,
    openProductDetails: (CartItemUiModel) -> Unit,
    onGiftMessageClicked: () -> Unit,
    onRemoveGiftClicked: () -> Unit,
    onPackagingClicked: () -> Unit,
    onSamplesClicked: () -> Unit,
    onRemoveSampleClicked: (PerfumeSampleUiModel) -> Unit,
    requestShoppingBag: () -> Unit,
    updateQuantity: (CartItemUiModel, Int) -> Unit,
    trackReinsuranceClicked: (ReinsuranceUiModel) -> Unit,
    openSheet: (NativeCartBottomSheetScreen, CartItemUiModel?, ReinsuranceUiModel?) -> Unit,
    onItemExpanded: (CartItemIdUiModel) -> Unit,
    onItemCollapsed: (CartItemIdUiModel) -> Unit,
    removeItemFromCart: (CartItemUiModel) -> Unit,
    addItemToWishlist: (CartItemUiModel) -> Unit,
    onPackagingCardLinkClicked: (String) -> Unit,
    ) {
    // Bundle children are hidden; only standalone items and bundle parents are listed
    val itemList = viewState.cart?.cartItems?.filterNot { it.bundle && !it.bundleParent } ?: listOf()

    // The same 24-step spacing is handed to the gifting and samples headers and to the samples
    // card, so those sections line up with one another.
    val largePadding = LVAppDalteTiaTheme.spacings.spacing24

    val context: Context = LocalContext.current

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(color = LVAppDalteTiaTheme.colors.sem.surfaceLight)
            .semantics {
                // A fixed tag so UI tests can find the list.
                testTag = "cart_itemList_lazyColumn"
                // The description is the count of the filtered list, not the raw cart: a cart with
                // one bundle parent, two of its children and one standalone item reports "2".
                contentDescription = "${itemList.size}"
            },
    ) {
        // Keying rows by identifier lets Compose keep each row's swipe and expansion state with
        // the right item when others are removed; two items with the same identifier would make
        // LazyColumn throw.
        items(
            items = itemList,
            key = { it.identifier },
        ) { item ->
            NativeCartItem(
                item = item,
                isExpandedDefault = viewState.revealedItem?.id == item.identifier,
                isSwipeEnabled = viewState.swipeItemEnabled,
                onItemExpanded = onItemExpanded,
                onItemCollapsed = onItemCollapsed,
                onRemoveItemClick = removeItemFromCart,
                onAddToWishlistClick = addItemToWishlist,
                onQuantityChanged = updateQuantity,
                openDetails = openProductDetails,
                openSheet = openSheet,
            )
        }
        // Gift section: the card edits the gift message and its cross removes the gift.
        // Gift card, shopping bag and signature box (shown when the packaging details are loaded).
        if (viewState.cart != null) {
            // The header is created with the shared padding and invoked as its receiver inside its
            // own list entry.
            item { with(NativeCartGiftingTitleItem(largePadding)) { invoke() } }
            // Called straight in the list scope rather than inside item, so it adds its own
            // entries to the list; it is skipped while the cart is null.
            NativeCartContributionsItem(
                state = viewState,
                padding = largePadding,
                onGiftClick = onGiftMessageClicked,
                onGiftEdit = onRemoveGiftClicked,
                reinsurance = removedItemReinsuranceDetails,
                // The packaging screen opened by onPackagingClicked makes the choice.
                onPackagingChange = {},
                onPackagingClick = onPackagingClicked,
                onShoppingBagClick = requestShoppingBag,
                onPackagingLinkClick = onPackagingCardLinkClicked,
            )
        }
        // The samples header and card are added together and only when samples were chosen.
        if (viewState.perfumeSampleList.isNotEmpty()) {
            // The title goes into its own entry, separate from the card below it.
            item { with(NativeCartSamplesTitleItem(largePadding)) { invoke() } }
            item {
                // The samples card receives the whole view state and both sample callbacks, so
                // tapping it and removing a sample go to different handlers.
                with(NativeCartPerfumeSamplesItem(largePadding, true, viewState, onSamplesClicked, onRemoveSampleClicked)) {
                    invoke()
                }
            }
        }
        // The order detail (subtotal, shipping, total) under the gifting and samples cards.
        NativeCartOrderDetailItem(viewState)
        // Reinsurance entries under the samples; a tap tracks it and opens its sheet.
        NativeCartReinsuranceItem(
            onReinsuranceClick = trackReinsuranceClicked,
            onReinsuranceAction = openSheet,
            state = reinsurance,
        )
    }
}

// Header row of a cart card: title on the left, optional subtitle on the right
@Composable
internal fun NativeCartCardHeader(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
) {
    // Merging descendants makes a screen reader announce the title and subtitle as one element.
    Row(
        modifier = modifier.semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
            style = LVAppDalteTiaTheme.typography.labelMRegular,
        )
        // With a null subtitle only the title is drawn, and SpaceBetween still keeps it at the
        // start of the row.
        if (subtitle != null) {
            Text(
                text = subtitle,
                color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
                style = LVAppDalteTiaTheme.typography.labelSRegular,
            )
        }
    }
}

// Footer view with the proceed to checkout button
@Composable
internal fun NativeCartStickyBottomView(
    modifier: Modifier,
    isCartHasProduct:Boolean,
    viewState: NativeCartViewState,
    openSheet: (NativeCartBottomSheetScreen, CartItemUiModel?, ReinsuranceUiModel?) -> Unit,
    proceedToOrder: (PaymentOption) -> Unit,
    ) {
    // The modifier has no default here, so the caller decides where this footer is placed.
    Box(
        modifier = modifier
            .background(
                color = LVAppDalteTiaTheme.colors.sem.surfaceExtraLight,
            ),
    ) {
        // The padding is applied after fillMaxWidth, so the button's visible width is the full
        // width minus 24 on each side.
        LVButton(
            configuration = LVAppDalteTiaTheme.buttons.primaryInvert,
            modifier = Modifier.fillMaxWidth().align(Alignment.Center)
                .padding(
                    start = LVAppDalteTiaTheme.spacings.spacing24,
                    top = LVAppDalteTiaTheme.spacings.spacing16,
                    end = LVAppDalteTiaTheme.spacings.spacing24,
                    bottom = LVAppDalteTiaTheme.spacings.spacing12,
                ).withSemanticsId("cart_proceedToCheckout_button"),
            text = stringResource(id = string.shoppingcart_proceedtocheckout),
            onClick = {
                if (isCartHasProduct) {
                    // takeUnless gives ClassicCheckout only when the PayPal native flag is off;
                    // with the flag on it gives null.
                    val selectedPaymentOption = PaymentOption.ClassicCheckout.takeUnless { viewState.featureFlags.isPayPalNativeEnabled }
                    // A non-null option means the checkout can start at once, without asking the
                    // user how to pay.
                    if (selectedPaymentOption != null) {
                        proceedToOrder(selectedPaymentOption)
                    } else {
                        // With the PayPal flag on, the tap opens the proceed-checkout sheet
                        // instead; no item or reinsurance belongs to it, so both are null. The
                        // button is disabled while the cart is loading, and when the cart has no
                        // product a tap does nothing.
                        openSheet(NativeCartBottomSheetScreen.BottomSheetProceedCheckout, null, null)
                    }
                }
            },
            enabled = !viewState.isCartLoading,
        )
    }
}

@Preview
@Composable
private fun NativeCartFilledScreenPreview() {
    LVAppDalteTiaTheme {

    }
}
