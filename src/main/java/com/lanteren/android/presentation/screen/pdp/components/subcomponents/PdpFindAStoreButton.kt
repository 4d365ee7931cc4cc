/*
 * Wraps LVButton as the product page's store-locator entry: a secondary button with the
 * find-a-store label and the filled locator icon, passing taps unchanged to onFindAStoreClick.
 */
package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton

/**
 * The product page's button that opens the store locator.
 */
@Composable
fun PdpFindAStoreButton(
    modifier: Modifier = Modifier,
    onFindAStoreClick: () -> Unit,
) {
    // The caller's modifier is passed straight through, so size and placement are left to the
    // caller.
    LVButton(
        modifier = modifier,
        configuration = LVAppDalteTiaTheme.buttons.secondary,
        text = stringResource(R.string.pdp_find_a_store),
        icon = LVAppDalteTiaTheme.icons.locatorFilled,
        onClick = onFindAStoreClick,
    )
}
