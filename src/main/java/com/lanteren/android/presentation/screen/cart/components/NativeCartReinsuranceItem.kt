/*
 * Adds one lazy-list item for the cart's reinsurance section, driven by a ReinsuranceState. Only
 * the Loaded state yields a list. In that case the section is drawn with vertical padding, and the
 * two callbacks are handed through unchanged: one for tracking a tapped entry and one for opening
 * a bottom sheet. Any other state leaves a plain spacer.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.cart.components.bottomsheets.NativeCartBottomSheetScreen
import com.lanteren.android.presentation.screen.cart.components.sections.NativeCartReinsurance
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModelImpl
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel

@Suppress("FunctionName")
fun LazyListScope.NativeCartReinsuranceItem(
    onReinsuranceClick: (ReinsuranceUiModel) -> Unit,
    onReinsuranceAction: (NativeCartBottomSheetScreen, CartItemUiModel?, ReinsuranceUiModel) -> Unit,
    state: ReinsuranceViewModelImpl.ReinsuranceState,
) = item {
    // Remembered per state, so the list is read again when the state changes (for example from
    // loading to loaded) while the item stays composed.
    val reinsuranceList = remember(state) {
        (state as? ReinsuranceViewModelImpl.ReinsuranceState.Loaded)?.reinsuranceList
    }
    if (reinsuranceList != null) {
        NativeCartReinsurance(
            modifier = Modifier.padding(vertical = LVAppDalteTiaTheme.spacings.spacing24),
            reinsurances = reinsuranceList,
            trackReinsuranceClicked = onReinsuranceClick,
            openSheet = onReinsuranceAction,
        )
    } else {
        // Uses spacing24, the same step as the section's vertical padding, so a gap remains while
        // no list is available.
        Spacer(Modifier.height(LVAppDalteTiaTheme.spacings.spacing24))
    }
}
