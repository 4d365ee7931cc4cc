/*
 * Acts as a one-argument click callback that sends a clicked asset to one of two injected
 * callbacks. Mode 0 treats the asset as a reinsurance item. Any other mode treats it as a
 * wardrobing board asset, and its picture or video type picks the callback.
 */
package com.lanteren.android.presentation.screen.cart.components.sections

import com.lanteren.android.presentation.screen.cart.components.bottomsheets.NativeCartBottomSheetScreen
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingAssetTypeUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardProductUiModel

// mode 0 handles reinsurance items, any other value handles wardrobing assets
class ReinsuranceAssetClickHandler(
    private val onPrimaryClick: (Any?) -> Unit,
    private val onSecondaryClick: (Any?, Any?, Any?) -> Unit,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(asset: Any?) {
        when (mode) {
            0 -> {
                // If the asset has any other type, this cast throws ClassCastException, and so
                // does the cast in the other branch.
                val reinsuranceItem = asset as ReinsuranceUiModel
                onPrimaryClick.invoke(reinsuranceItem)
                // Runs after the primary call and passes the reinsurance bottom sheet first, with
                // the item as the third argument.
                onSecondaryClick.invoke(NativeCartBottomSheetScreen.BottomSheetReinsurance, null, reinsuranceItem)
            }
            else -> {
                val boardAsset = asset as WardrobingBoardProductUiModel
                when (boardAsset.type) {
                    WardrobingAssetTypeUiModel.PICTURE -> {
                        onPrimaryClick.invoke(boardAsset.url)
                    }
                    WardrobingAssetTypeUiModel.VIDEO -> {
                        // Videos pass their URL with 0L and true, while pictures pass only the URL
                        // to the primary callback.
                        onSecondaryClick(boardAsset.url, 0L, true)
                    }
                }
            }
        }
    }
}
