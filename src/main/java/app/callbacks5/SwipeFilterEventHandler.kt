package app.callbacks5

import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel

// Every mode reports the same swipe event, so mode is never read.
class SwipeFilterEventHandler(
    private val viewModel: QuickAccessFiltersViewModel,
    private val mode: Int,
) : (String) -> Unit {
    /**
     * The swipe event carries only the url passed in; nothing about the handler's mode or the
     * filter state is added.
     */
    override fun invoke(url: String) {
        viewModel.trackHit(
            QuickAccessFiltersTrackingUiModel.SwipeSimpleFiltersEvent(
                url,
            ),
        )
    }
}
