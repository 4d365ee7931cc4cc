/*
 * Shows the cart's reinsurance entries as a list with chevron icons on the theme's intense content
 * colour. A tap on an entry first reports it through trackReinsuranceClicked. It then opens the
 * reinsurance bottom sheet with no cart item and the tapped entry.
 */
package com.lanteren.android.presentation.screen.cart.components.sections

import app.ui.remember.contentIntenseColor
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.cart.components.bottomsheets.NativeCartBottomSheetScreen
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.reinsurance.components.ReinsuranceList
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel

import kotlinx.collections.immutable.ImmutableList

@Composable
fun NativeCartReinsurance(
    modifier: Modifier = Modifier,
    reinsurances: ImmutableList<ReinsuranceUiModel>,
    trackReinsuranceClicked: (ReinsuranceUiModel) -> Unit,
    openSheet: (NativeCartBottomSheetScreen, CartItemUiModel?, ReinsuranceUiModel) -> Unit,
) {
    val theme = LVAppDalteTiaTheme
    ReinsuranceList(
        modifier = modifier.background(theme.contentIntenseColor),
        items = reinsurances,
        icon = theme.icons.chevronRight,
        onItemClick = remember(trackReinsuranceClicked, openSheet) {
            { reinsurance: ReinsuranceUiModel ->
                trackReinsuranceClicked(reinsurance)
                // The model carries no video, so every entry opens the reinsurance sheet.
                openSheet(NativeCartBottomSheetScreen.BottomSheetReinsurance, null, reinsurance)
            }
        },
    )
}
