/*
 * Sends PDP analytics events for editorial clicks and swipes, reading the product SKU from Compose
 * State at call time. Mode 0 treats the argument as an editorial content id. Any other mode treats
 * it as a Boolean swipe flag. No event is sent when the state has no product or the product has no
 * SKU.
 */
package app.pdp.handlers

import androidx.compose.runtime.State
import com.lanteren.android.presentation.screen.pdp.PdpViewModel
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState

/**
 * Helper for tracking pdp events
 */
class PdpTrackingAction(val state: State<PdpViewState>, val viewModel: PdpViewModel, val mode: Int): (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when(mode) {
            0 -> {
                // The cast runs before the SKU check, so a non-String argument throws even when no
                // event would be sent.
                val title = (it as String)
                // state.value is read on each call, so the SKU belongs to the product shown when
                // the event fires, not when the action was built.
                state.value.product?.sku?.let { sku ->
                    viewModel.trackPdpEvent(
                        PdpTrackingUiModel.OnEditorialContentItemClickedEvent(
                            sku = sku,
                            editorialContentId = title
                        )
                    )
                }
            }
            else -> {
                // The Boolean is passed unchanged as the event's right field.
                val left = (it as Boolean)
                state.value.product?.sku?.let { sku ->
                    viewModel.trackPdpEvent(
                        PdpTrackingUiModel.OnSwipeEvent(
                            sku = sku,
                            right = left
                        )
                    )
                }
            }
        }
    }
}
