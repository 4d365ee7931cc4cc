/*
 * Provides a close icon whose content description is "delete icon". Also provides preview content
 * that renders one product item from mock wishlist data, with fixed flags and no-op callbacks for
 * all four handlers.
 */
package com.lanteren.android.presentation.screen.wishlist.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.wishlist.model.mockWishlistItem

/**
 * Size comes from the theme's dimens16 token, and withSemanticsId tags the icon with the
 * wishlist_itemClose_button identifier.
 */
internal val wishlistProductItemDeleteIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(
            id = LVAppDalteTiaTheme.icons.close
        ),
        contentDescription = "delete icon",
        modifier = Modifier
            .size(LVAppDalteTiaTheme.dimens.dimens16)
            .withSemanticsId("wishlist_itemClose_button")
    )
}

// Preview content for a wishlist product item built from mock data
internal val wishlistProductItemPreviewContent: @Composable () -> Unit = {
    WishlistProductItem(
        Modifier,
        mockWishlistItem,
        true,
        false,
        {},
        {},
        {},
        {},
    )
}
