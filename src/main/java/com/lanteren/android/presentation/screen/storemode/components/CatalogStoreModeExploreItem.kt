/*
 * Draws the catalog explore entry as a clickable image card with a fixed drawable and label. It
 * uses the same side and bottom spacing as the wishlist explore card, and it forwards the click
 * handler unchanged, so the caller decides where a tap leads.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.LVClickableImageCard
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Holds the modifier and click callback, and each invoke builds a new card from them.
 */
internal class CatalogStoreModeExploreItem(
    private val modifier: Modifier,
    private val onClick: () -> Unit
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {

        // The horizontal inset is added first and the bottom inset second, on top of whatever the
        // caller's modifier already sets.
        val padding = LVAppDalteTiaTheme.spacings.spacing16
        // The item scope passed to invoke is unused. The card shows the catalog drawable, its
        // label taken from the shared string resources.
        LVClickableImageCard(
            modifier = modifier
                .padding(horizontal = padding)
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
            imageRes = R.drawable.explore_catalog,
            text = stringResource(id = CoreR.string.store_mode_home_catalog_image),
            onCardClicked = onClick
        )
    }
}
