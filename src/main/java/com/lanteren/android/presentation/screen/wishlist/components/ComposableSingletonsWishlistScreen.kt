/*
 * Supplies a spacer for wishlist list items, an empty slot and preview content for the wishlist
 * screen. The preview builds a view state from the in-app dispatch mock, with loading off and a
 * null wishlist. It disables the product-without-accents flag, hides add-product and wires every
 * callback to a no-op.
 */
package com.lanteren.android.presentation.screen.wishlist.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.wishlist.model.WishlistViewState

/**
 * Declared on LazyItemScope so it can be emitted inside a lazy list item; its height is the
 * theme's spacing8 token.
 */
internal val wishlistScreenItemSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(
            height = LVAppDalteTiaTheme.spacings.spacing8
        )
    )
}

/**
 * Renders nothing; the preview passes it as the screen's content.
 */
internal val wishlistScreenEmptySlot: @Composable () -> Unit = {

}

// Preview content for the wishlist screen built from mock data
internal val wishlistScreenPreviewContent: @Composable () -> Unit = {
    WishlistScreen(
        snackbarHostState = remember { SnackbarHostState() },
        viewState = WishlistViewState(
            inAppDispatch = inAppDispatchMock,
            isLoading = false,
            wishlist = null
        ),
        content = wishlistScreenEmptySlot,
        isProductWithoutAccentsEnabled = false,
        isHideAddProduct = true,
        onCtaClick = {},
        onShowDeleteDialog = { _, _ -> },
        onWishlistClick = {},
        onAddToBag = {},
        onDeleteProduct = {}
    )
}
