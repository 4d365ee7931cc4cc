/*
 * Handles taps on repair list rows, chosen by actionKind: 0 treats the argument as a
 * CareServiceUiModel, tracks the click and pushes a RepairDetailsFragment over the list, while any
 * other value treats it as a shipment String and opens it through a configured tracking URL
 * template. Both paths send a tracking event first, using RepairListFragment's view model.
 */
package app.repairs.actions

import com.lanteren.android.R
import android.os.Bundle
import com.lanteren.android.presentation.extensions.removeVisibleFragments
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.repairs.detail.RepairDetailsFragment
import com.lanteren.android.presentation.screen.repairs.list.RepairListFragment
import com.lanteren.android.presentation.screen.repairs.models.CareServiceUiModel
import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState

class RepairListItemHandler(
    private val fragment: RepairListFragment,
    private val actionKind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // 0: open the repair detail screen, otherwise: open the shipment tracking page
        when (actionKind) {
            0 -> {
                val careService = p1 as CareServiceUiModel
                val skuId = careService.sku.value
                // An empty SKU gives no SkuIdUiModel and so no tracking event, but the detail
                // screen below still opens.
                val skuIdUiModel = if (skuId.length > 0) SkuIdUiModel(skuId) else null
                val skuValue = skuIdUiModel?.value
                if (skuValue != null) {
                    RepairListFragment.viewModelOf(fragment)
                        .trackDistantRepair(
                            DistantRepairTrackingUiModel.RepairListItemClickedEvent(
                                skuValue,
                                careService.isOnGoing,
                                null
                            )
                        )
                }

                val router = fragment.repairRouter
                val activity = fragment.requireActivity()
                if (activity != null) {
                    val fm = activity.supportFragmentManager
                    if (fm != null) {
                        val transaction = fm.beginTransaction()
                        run {
                            // Arguments are the enter, exit, pop-enter and pop-exit animations;
                            // the pop pair plays when the back stack entry added below is popped.
                            transaction.setCustomAnimations(
                                R.anim.push_left_in, R.anim.fade_out, R.anim.no_animation, R.anim.push_right_out
                            )
                            val frag = RepairDetailsFragment()
                            val args = Bundle()
                            // The care service itself is passed as a Parcelable under
                            // CARE_SERVICE, and the fragment is tagged and back-stacked with
                            // RepairDetailsFragment.TAG.
                            args.putParcelable("CARE_SERVICE", careService)
                            frag.arguments = args
                            transaction.add(R.id.fragment_container, frag, RepairDetailsFragment.TAG)
                            transaction.addToBackStack(RepairDetailsFragment.TAG)
                        }
                        // removeVisibleFragments gets the open transaction before transaction.f()
                        // runs.
                        removeVisibleFragments(transaction, activity)
                        transaction.f()
                    }
                }
            }
            else -> {
                val shipment = p1 as String
                RepairListFragment.viewModelOf(fragment)
                    .trackDistantRepair(
                        DistantRepairTrackingUiModel.RepairListTrackShipmentClickedEvent
                    )

                val viewState = RepairListFragment.viewModelOf(fragment)
                    .viewState.value as RepairsViewState
                val trackingUrl = viewState.cyleTraConfig.trackingUrl
                // The shipment click is tracked even when no tracking URL is configured; in that
                // case nothing opens.
                if (trackingUrl != null) {
                    val router = fragment.repairRouter
                    val activity = fragment.requireActivity()
                    // The shipment fills the template's format specifier, e.g. template "track/%s"
                    // with shipment "AB12" gives "track/AB12"; a template without a specifier
                    // drops the shipment, as extra format arguments are ignored.
                    val shipment2 = String.format(trackingUrl, shipment)
                    router.openTrackingUrl(activity, shipment2)
                }
            }
        }
    }
}
