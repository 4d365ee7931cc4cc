/*
 * Runs one of three click actions on the BFF repair list, chosen by callbackKind at construction:
 * 0 opens the configured process page in a web view, 1 shows the distant repair form, and any
 * other value opens a promotion screen. Case 0 and the default case read cyleTraConfig from the
 * view model's current state, which must be a RepairsBffViewState for the cast to hold, and send a
 * tracking event before navigating.
 */
package app.repairs.actions

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.list.RepairListBffFragment
import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState

class RepairListBffCallback(
    private val fragment: RepairListBffFragment,
    private val callbackKind: Int
) : () -> Unit {

    override fun invoke() {
        // 0: how-to-create page, 1: distant repair form, otherwise: discover services card
        when (callbackKind) {
            0 -> {
                RepairListBffFragment.viewModelOf(fragment).trackDistantRepair(
                    DistantRepairTrackingUiModel.RepairListHowToCreateClickedEvent
                )

                // Tracking above runs before this null check, so the click is recorded even when
                // no process page URL is configured and nothing opens.
                val url = ((RepairListBffFragment.viewModelOf(fragment)
                    .viewState.value as RepairsBffViewState)
                    .cyleTraConfig.processPageUrl)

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
                fragment.repairRouter.showDistantRepairForm(
                    fragment.requireActivity()
                )
            }

            else -> {
                val bffCyleTraViewState =
                    RepairListBffFragment.viewModelOf(fragment).viewState.value as RepairsBffViewState
                val promotionKey = bffCyleTraViewState
                    .cyleTraConfig.careServicePromotionKey
                // A missing promotion key is tracked as an empty string, while navigation below
                // happens only when the key is present.
                RepairListBffFragment.viewModelOf(fragment).trackDistantRepair(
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
