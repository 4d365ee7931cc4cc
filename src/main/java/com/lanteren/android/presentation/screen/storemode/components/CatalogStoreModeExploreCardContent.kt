/*
 * Builds the wishlist explore card: a push card inset by spacing16 at the sides and spacing24
 * below, whose inner content is drawn by CatalogStoreModeWishlistCard from the same view state.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCard
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState

internal class CatalogStoreModeExploreCardContent(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val state: StoreModeViewState
) {

    /**
     * The item scope argument is not read.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        val padding = LVAppDalteTiaTheme.spacings.spacing16
        // The content lambda runs with the card's RowScope as receiver, and that scope is handed
        // to the wishlist card's invoke.
        LVPushCard(
            modifier = modifier
                .padding(horizontal = padding)
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
            onClick = onClick,
            content = { CatalogStoreModeWishlistCard(state = state)(this) }
        )
    }
}
