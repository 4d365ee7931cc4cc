/*
 * Turns a grid-mode change into a layout-change tracking event on the view model, with kind
 * telling whether it came from the button, a pinch-out or a pinch-in.
 */
package app.quarovo

import com.lanteren.android.presentation.screen.catalog.quarovo.models.GridModes
import com.lanteren.android.presentation.screen.catalog.quarovo.tracking.QuaroVoTrackingUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel.QuaroVoViewModel

class QuaroVoLayoutModeBlock(
    private val viewModel: QuaroVoViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(first: Any?) {
        // Cast before branching, so every kind throws on an argument that is not a GridModes.
        val gridMode = first as GridModes
        when (kind) {
            0 -> viewModel.trackView(QuaroVoTrackingUiModel.ChangeLayoutButtonClickedEvent(gridMode))
            1 -> viewModel.trackView(QuaroVoTrackingUiModel.ChangeLayoutPinchOutEvent(gridMode))
            else -> viewModel.trackView(QuaroVoTrackingUiModel.ChangeLayoutPinchInEvent(gridMode))
        }
    }
}
