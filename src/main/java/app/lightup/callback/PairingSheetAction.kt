/*
 * Routes the callbacks of a DeviceDetectedBottomSheet by an integer kind. Kinds 0 and 1 pass the
 * clicked view to the confirm and cancel handlers. Kind 2 takes a LightUpProduct, resets the
 * shared monitoring manager for its type to the new device, dismisses the sheet and sends a
 * LightUpActivity host to the product screen. Any other kind posts a TaskRunnable to the UI
 * thread. Because the managers are shared objects, kind 2 replaces whatever device was being
 * monitored before.
 */
package app.lightup.callback

import android.app.Activity
import android.view.View
import app.callbacks3.TaskRunnable
import com.telberia.device.devicemanagement.LightupDevice
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpProductUiModel
import com.lanteren.android.presentation.screen.connectivity.lightup.common.helper.LVLightUpHelper
import com.lanteren.android.presentation.screen.connectivity.lightup.common.manager.KeepAllMonitoringManager
import com.lanteren.android.presentation.screen.connectivity.lightup.common.manager.SneakerMonitoringManager
import com.lanteren.android.presentation.screen.connectivity.lightup.common.pairing.DeviceDetectedBottomSheet
import com.lanteren.foundation.model.domain.model.connectivity.LightUpProduct
import kotlin.NoWhenBranchMatchedException

class PairingSheetAction(
    private val sheet: DeviceDetectedBottomSheet,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> sheet.onConfirmPairingClicked(p1 as View)
        1 -> sheet.onCancelPairingClicked(p1 as View)
        2 -> {
            val product = p1 as LightUpProduct
            val device = LightupDevice(product.deviceToString)
            // Hand the detected device over to the monitoring manager of its type
            when (product.type.ordinal) {
                0 -> {
                    // Any open connection is dropped and the listener, last state and pending
                    // request are cleared before the new device is assigned.
                    if (LVLightUpHelper.isConnected()) {
                        LVLightUpHelper.disconnect()
                    }
                    KeepAllMonitoringManager.listener = null
                    KeepAllMonitoringManager.lastState = null
                    KeepAllMonitoringManager.pendingRequest = null
                    KeepAllMonitoringManager.device = device
                }
                1 -> {
                    if (LVLightUpHelper.isConnected()) {
                        LVLightUpHelper.disconnect()
                    }
                    SneakerMonitoringManager.listener = null
                    SneakerMonitoringManager.lastState = null
                    SneakerMonitoringManager.pendingRequest = null
                    // The sneaker manager also caches battery level, firmware version and preset,
                    // so these are cleared as well.
                    SneakerMonitoringManager.batteryLevel = null
                    SneakerMonitoringManager.firmwareVersion = null
                    SneakerMonitoringManager.currentPreset = null
                    SneakerMonitoringManager.device = device
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // Allowing state loss lets the dismiss go through even after the activity has saved
            // its state.
            sheet.dismissAllowingStateLoss()
            // requireActivity throws if the sheet is detached, and for any host other than
            // LightUpActivity the safe cast gives null, so only the reset and the dismiss take
            // effect.
            val activity = sheet.requireActivity() as? LightUpActivity
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK)
                // Clear the whole back stack before opening the product screen
                val popCount = activity.supportFragmentManager.backStackEntryCount + 1
                for (i in 0 until popCount) {
                    activity.supportFragmentManager.popBackStack()
                }
                val router = activity.lightUpRouter
                // Copies the product's fields into the UI model in order.
                val model = LightUpProductUiModel(
                    product.deviceId,
                    product.type,
                    product.name,
                    product.powerMode,
                    product.deviceToString,
                    product.presetName,
                    product.presetImageUrl,
                    product.presetId,
                )
                router.openProduct(activity, model)
            }
            Unit
        }
        else -> {
            // Posts the follow-up work to the UI thread instead of running it on the calling
            // thread.
            sheet.requireActivity().runOnUiThread(TaskRunnable(sheet, 3))
            Unit
        }
    }
}
