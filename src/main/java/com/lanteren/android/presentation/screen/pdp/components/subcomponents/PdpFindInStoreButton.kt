/*
 * Wraps LVButton as the product page's find-in-store entry, with the same secondary style and
 * locator icon as the find-a-store button but its own label.
 */
package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton

/**
 * The product page's button that opens the product's stock in the stores around a place.
 */
@Composable
fun PdpFindInStoreButton(
    modifier: Modifier = Modifier,
    onFindInStoreClick: () -> Unit,
) {
    // Taps go straight to onFindInStoreClick, and the button holds no state of its own.
    LVButton(
        modifier = modifier,
        configuration = LVAppDalteTiaTheme.buttons.secondary,
        text = stringResource(R.string.pdp_find_in_store),
        icon = LVAppDalteTiaTheme.icons.locatorFilled,
        onClick = onFindInStoreClick,
    )
}
