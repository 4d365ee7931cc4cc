/*
 * Opens the cart bottom sheet on a chosen screen. It stores the screen, the optional cart item and
 * the optional reinsurance model in the shared Compose states, then shows the sheet.
 */
package app.mocks

import androidx.compose.runtime.MutableState
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.cart.components.bottomsheets.NativeCartBottomSheetScreen
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel

class CartSheetSelectionCallback(
    val sheetState: LVModalBottomSheetState,
    val selectedScreen: MutableState<NativeCartBottomSheetScreen?>,
    val selectedItem: MutableState<CartItemUiModel?>,
    val selectedReinsurance: MutableState<ReinsuranceUiModel?>,
) : Function3<NativeCartBottomSheetScreen, CartItemUiModel?, ReinsuranceUiModel?, Unit> {
    override fun invoke(
        p1: NativeCartBottomSheetScreen,
        p2: CartItemUiModel?,
        p3: ReinsuranceUiModel?,
    ) {
        // A null item or reinsurance argument overwrites, and so clears, any earlier selection
        // rather than keeping it.
        selectedScreen.value = p1
        selectedItem.value = p2
        selectedReinsurance.value = p3
        // Runs only after all three states are written, so the sheet content reads the new
        // selection when it appears.
        sheetState.show()
    }
}
