package app.pdp.handlers

import com.lanteren.android.presentation.screen.pdp.components.PdpBottomSheetType
import com.lanteren.foundation.model.domain.model.product.universal.VariationType

/**
 * Helper for opening the variations bottom sheet
 */
class VariationsSheetAction(
    val onVariations: (PdpBottomSheetType.Variations) -> Unit,
    val onColorsSelected: (colors: List<*>, variationType: VariationType) -> Unit,
    val selectable: Boolean
): (Any, Any) -> Unit {
    /**
     * The cast to List<Nothing> is unchecked; only the list itself is checked, never its elements.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(colors: Any, variationType: Any) {
        // The element type is left open so the same list fits both the callback and the bottom sheet
        onColorsSelected(colors as List<Nothing>, variationType as VariationType)
        // The bottom sheet gets the same list as the callback, after the callback has run.
        val bottomSheetModelType = PdpBottomSheetType.Variations(colors, selectable)
        onVariations(bottomSheetModelType)
    }
}
