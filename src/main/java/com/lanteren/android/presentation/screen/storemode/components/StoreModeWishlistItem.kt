/*
 * Draws the wishlist entry of the store mode list as a push card. The card shows the latest item's
 * image, a fixed title and a pluralized item count, and clicks go straight to the given handler.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCard
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCardContent
import com.lanteren.android.presentation.compose.components.PushCardImageLoader
import com.lanteren.android.presentation.screen.wishlist.model.WishlistSummaryUiModel
import com.lanteren.foundation.resources.phrase.CoreR

internal class StoreModeWishlistItem(
    private val onClick: () -> Unit,
    private val summary: WishlistSummaryUiModel
) {
    /**
     * scope and index take the shape of lazy item content but are not read.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // No argument has to be bound, so the handler is passed as is, with no remember wrapper.
        LVPushCard(
            modifier = Modifier
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
            onClick = onClick
        ) {
            // A null lastItemImage reaches the loader as an empty string through orEmpty.
            // summary.size both picks the plural form and fills the format argument. For example,
            // a size of 3 in English selects the other quantity and shows 3.
            LVPushCardContent(
                content = LVAppDalteTiaTheme.pushCardsContent.content,
                imageDrawable = {
                    PushCardImageLoader(imageUrl = summary.lastItemImage.orEmpty())
                },
                title = stringResource(CoreR.string.store_mode_your_wishlist),
                description = pluralStringResource(
                    CoreR.plurals.store_mode_number_of_items,
                    summary.size,
                    summary.size
                )
            )
        }
    }
}
