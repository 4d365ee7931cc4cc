/*
 * Fills a push card row with the wishlist summary: the last item's image from
 * CatalogStoreModeWishlistContent, a fixed title and an item count. All of them are laid out
 * through the receiver row scope.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCardContent
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState
import com.lanteren.foundation.resources.phrase.CoreR

internal class CatalogStoreModeWishlistCard(
    private val state: StoreModeViewState
) {

    @Composable
    operator fun invoke(rawRowScope: RowScope) {
        // The wishlist size is passed twice, first to pick the plural form and then as its format
        // argument, so a wishlist of 3 selects the quantity form for 3 and shows 3 in it.
        rawRowScope.LVPushCardContent(
            content = LVAppDalteTiaTheme.pushCardsContent.content,
            imageDrawable = { CatalogStoreModeWishlistContent(state)() },
            title = stringResource(id = CoreR.string.store_mode_your_wishlist),
            description = pluralStringResource(
                id = CoreR.plurals.store_mode_number_of_items,
                state.wishlist.size,
                state.wishlist.size
            )
        )
    }
}
