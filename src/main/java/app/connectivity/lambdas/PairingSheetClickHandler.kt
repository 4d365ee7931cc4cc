/*
 * Routes clicks on the pairing bottom sheet. Cases 0, 2 and 3 install a tracked click listener on
 * a layout, and that listener is a new handler for case 5, 4 or 6 built on the same fragment.
 * Those later cases and case 1 open a screen through the fragment's router and then dismiss the
 * sheet. Cases 4 and 6 also send a tracking event first.
 */
package app.connectivity.lambdas

import android.view.View
import android.widget.LinearLayout
import com.telberia.device.enums.LightupDeviceType
import com.lanteren.android.presentation.extensions.setOnClickListenerWithTracking
import com.lanteren.android.presentation.screen.connectivity.PairingBottomSheetDialogFragment
import com.lanteren.android.presentation.screen.connectivity.lightup.models.LVLightUpTrackingUiModel
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType

/**
 * Click handlers for the pairing bottom sheet: cases 0, 2 and 3 attach a handler to a layout,
 * the other cases react to a click on a view.
 */
class PairingSheetClickHandler(
    val fragment: PairingBottomSheetDialogFragment,
    val caseIndex: Int,
) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (caseIndex) {
            // The layout's click runs case 5, which opens the scan screen.
            0 -> (arg as LinearLayout).setOnClickListenerWithTracking(PairingSheetClickHandler(fragment, 5))
            1 -> {
                arg as View
                // The router gets the fragment's activity and json. Dismissing comes after the
                // launch call, so the sheet closes only once navigation has been requested.
                fragment.connectivitySectionDetailActivityRouter.startAirPodsSection(fragment.activity, fragment.json)
                fragment.dismiss()
            }
            2 -> (arg as LinearLayout).setOnClickListenerWithTracking(PairingSheetClickHandler(fragment, 4))
            3 -> (arg as LinearLayout).setOnClickListenerWithTracking(PairingSheetClickHandler(fragment, 6))
            4 -> {
                arg as View
                // The event is sent before the activity starts. Its device type matches the one
                // passed to the router just below.
                fragment.callback(LVLightUpTrackingUiModel.PairButtonFromBottomSheetClickEvent(LVLightUpDeviceType.X408PAIR))
                fragment.connectivitySectionDetailActivityRouter.startLightUpActivity(fragment.activity, LightupDeviceType.X408PAIR)
                fragment.dismiss()
            }
            5 -> {
                arg as View
                fragment.connectivitySectionDetailActivityRouter.startScanActivity(fragment.activity)
                fragment.dismiss()
            }
            else -> {
                // This branch covers case 6, which is installed by case 3, and any index above 6.
                arg as View
                fragment.callback(LVLightUpTrackingUiModel.PairButtonFromBottomSheetClickEvent(LVLightUpDeviceType.KEEPALL))
                fragment.connectivitySectionDetailActivityRouter.startLightUpActivity(fragment.activity, LightupDeviceType.KEEPALL)
                fragment.dismiss()
            }
        }
    }
}
