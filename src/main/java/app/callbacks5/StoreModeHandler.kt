/*
 * Forwards a callback argument to the store-mode view model, as a search query for mode 0 and as
 * content to apply for any other mode.
 */
package app.callbacks5

import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPStoreModeViewModel

class StoreModeHandler(private val viewModel: PSPStoreModeViewModel, private val mode: Int) :
    (Any?) -> Any {
    override fun invoke(model: Any?) {
        when (mode) {
            0 -> {
                // The cast sits inside the check, so a mismatched argument only fails while store
                // mode is enabled.
                if (viewModel.isStoreModeEnabled()) {
                    viewModel.searchQuery(model as String)
                }
            }
            else -> {
                if (viewModel.isStoreModeEnabled()) {
                    viewModel.updateStoreMode(model as StoreModeContentUIModel)
                }
            }
        }
    }
}
