/*
 * Handles taps on BFF repair list rows, chosen by actionKind: 0 treats the argument as a
 * CareServiceShortUiModel, tracks the click and pushes a RepairDetailBffFragment over the list,
 * while any other value treats it as a shipment String, tracks that and hands it unchanged to the
 * router's openTrackingUrl.
 */
package app.repairs.actions

import android.os.Bundle
import com.lanteren.android.R
import com.lanteren.android.presentation.extensions.removeVisibleFragments
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.repairs.detail.RepairDetailBffFragment
import com.lanteren.android.presentation.screen.repairs.list.RepairListBffFragment
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceShortUiModel
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceCategory

class RepairListBffItemHandler(
    private val fragment: RepairListBffFragment,
    private val actionKind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // 0: open the repair detail screen, otherwise: open the shipment tracking URL
        when (actionKind) {
            0 -> {
                val careService = p1 as CareServiceShortUiModel
                val product = careService.product
                // A null product or an empty SKU skips only the tracking event; the detail screen
                // still opens. For example, SKU "" yields no SkuIdUiModel, so skuValue is null.
                if (product != null) {
                    val skuId = product.sku.value
                    val skuIdUiModel = if (skuId.length > 0) SkuIdUiModel(skuId) else null
                    val skuValue = skuIdUiModel?.value
                    if (skuValue != null) {
                        // The ongoing flag is true only when the category is the
                        // CareServiceCategory.OnGoing instance, compared by identity.
                        RepairListBffFragment.viewModelOf(fragment)
                            .trackDistantRepair(
                                DistantRepairTrackingUiModel.RepairListItemClickedEvent(
                                    skuValue,
                                    careService.category === CareServiceCategory.OnGoing,
                                    null
                                )
                            )
                    }
                }

                val router = fragment.repairRouter
                val activity = fragment.requireActivity()
                if (activity != null) {
                    val fm = activity.supportFragmentManager
                    if (fm != null) {
                        val transaction = fm.beginTransaction()
                        run {
                            // Arguments are the enter, exit, pop-enter and pop-exit animations, in
                            // that order; the pop pair applies when the back stack entry added
                            // below is popped.
                            transaction.setCustomAnimations(
                                R.anim.push_left_in, R.anim.fade_out, R.anim.no_animation, R.anim.push_right_out
                            )
                            val frag = RepairDetailBffFragment()
                            val args = Bundle()
                            // The whole care service travels to the detail fragment as a
                            // Parcelable argument under the CARE_SERVICE key.
                            args.putParcelable("CARE_SERVICE", careService)
                            frag.arguments = args
                            transaction.add(R.id.fragment_container, frag, RepairDetailBffFragment.TAG)
                            // Adding to the back stack lets back navigation pop the detail
                            // fragment and return to the list.
                            transaction.addToBackStack(RepairDetailBffFragment.TAG)
                        }
                        // removeVisibleFragments receives the still-open transaction and the
                        // activity, so it runs before transaction.f().
                        removeVisibleFragments(transaction, activity)
                        transaction.f()
                    }
                }
            }
            else -> {
                val shipment = p1 as String
                RepairListBffFragment.viewModelOf(fragment)
                    .trackDistantRepair(
                        DistantRepairTrackingUiModel.RepairListTrackShipmentClickedEvent
                    )

                run {
                    val router = fragment.repairRouter
                    val activity = fragment.requireActivity()
                    router.openTrackingUrl(activity, shipment)
                }
            }
        }
    }
}
