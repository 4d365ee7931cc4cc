/*
 * Runs the same three click actions as RepairListBffCallback, but for RepairListFragment and its
 * RepairsViewState: 0 opens the process page in a web view, 1 shows the distant repair form, and
 * any other callbackType opens a promotion screen. Case 0 and the default case cast the view
 * model's current state to RepairsViewState and track the click before navigating.
 */
package app.repairs.actions

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.list.RepairListFragment
import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState

class RepairListCallback(
    private val fragment: RepairListFragment,
    private val callbackType: Int
) : () -> Unit {

    override fun invoke() {
        // 0: how-to-create page, 1: distant repair form, otherwise: discover services card
        when (callbackType) {
            0 -> {
                RepairListFragment.viewModelOf(fragment)
                    .trackDistantRepair(DistantRepairTrackingUiModel.RepairListHowToCreateClickedEvent)

                val url = (RepairListFragment.viewModelOf(fragment)
                    .viewState.value as RepairsViewState)
                    .cyleTraConfig.processPageUrl

                // The how-to-create click is already tracked here, so a missing process page URL
                // only suppresses the web view.
                if (url != null) {
                    val router = fragment.repairRouter
                    val activity = fragment.requireActivity()
                    if (activity != null) {
                        router.webViewRouter.openWebView(
                            activity,
                            url,
                            false
                        )
                    }
                }
            }

            1 -> {
                // Needs no view state: the form opens directly from the fragment's activity.
                fragment.repairRouter
                    .showDistantRepairForm(
                        fragment.requireActivity()
                    )
            }

            else -> {
                val promotionKey = (RepairListFragment.viewModelOf(fragment)
                    .viewState.value as RepairsViewState)
                    .cyleTraConfig.careServicePromotionKey

                // A null promotion key is tracked as an empty string; the navigator is called only
                // when the key exists, wrapping it in ValmeFenUiModel.TelneTix.
                RepairListFragment.viewModelOf(fragment)
                    .trackDistantRepair(
                        DistantRepairTrackingUiModel.DiscoverServicesCardClickEvent(promotionKey ?: "")
                    )
                if (promotionKey != null) {
                    val navigator = fragment.valmeFenNavigator
                    val activity = fragment.requireActivity()
                    navigator.navigate(
                        activity,
                        ValmeFenUiModel.TelneTix(promotionKey),
                        null,
                        null
                    )
                }
            }
        }
    }
}
