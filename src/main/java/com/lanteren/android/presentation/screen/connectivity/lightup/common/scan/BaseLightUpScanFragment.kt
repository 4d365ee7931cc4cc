/*
 * Base for the light-up scan screens. It registers itself as the view of a LightUpScanViewModel
 * for the lifetime of its view, and it stops the scan when the screen stops. It also shows bottom
 * sheets for a detected device or for a failed detection. Subclasses supply the hooks for clearing
 * the loader animation and for tracking. The shared anim is what a subclass can run as the loader.
 * In the failure sheet, retry goes through LightUpActivity.checkForPermissions and cancel finishes
 * the activity.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.scan

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import com.telberia.device.devicemanagement.LightupDevice
import com.telberia.device.enums.LightupDeviceType
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.common.helper.LVLightUpHelper
import com.lanteren.android.presentation.screen.connectivity.lightup.common.interfaces.LightUpScanFragmentInterface
import com.lanteren.android.presentation.screen.connectivity.lightup.common.pairing.DeviceDetectedBottomSheet
import com.lanteren.android.presentation.utils.PermissionUtils
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint

/**
 * The base fragment for the Light Up Scan screen
 */
@AndroidEntryPoint
abstract class BaseLightUpScanFragment(@LayoutRes layoutId: Int) :
    Hilt_BaseLightUpScanFragment(layoutId),
    LightUpScanView,
    LightUpScanFragmentInterface {

    /**
     * Scoped to this fragment by viewModels(), so it survives view recreation; the view is
     * attached in onViewCreated and detached in onDestroyView.
     */
    val viewModel: LightUpScanViewModel by viewModels()

    /**
     * Clear the loader animation
     */
    abstract fun clearAnimation()

    /**
     * Track the pairing screen
     */
    abstract fun trackPairingScreen()

    /**
     * Track the device not found screen
     */
    abstract fun trackDeviceNotFound()

    /**
     * Track the cancel button on the Device Not Found screen
     */
    abstract fun trackDeviceNotFoundCancelButtonClick()

    override fun onDestroyView() {
        // Pairs with addView in onViewCreated, detaching with the same view lifecycle owner.
        viewModel.removeView(viewLifecycleOwner)

        super.onDestroyView()
    }

    override fun onStop() {
        // Runs only while attached to an activity. The scan is stopped only if location is
        // enabled, but the animation is cleared in both cases.
        activity?.let {
            if (PermissionUtils.isLocationEnabled(it)) {
                LVLightUpHelper.stopScan()
            }

            clearAnimation()
        }

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applies the default system bars configuration to this fragment.
        SystemBarsHandling(
            this,
            systemBarsConfig = SystemBarsHandling.SystemBarsConfig()
        )

        // Registered against the view lifecycle owner rather than the fragment itself.
        viewModel.addView(viewLifecycleOwner, this)
    }

    override fun showDetectionFailedBottomSheet() {
        // Returns early when detached, since the getString calls below need a context.
        context ?: return

        trackDeviceNotFound()

        clearAnimation()

        // Arguments in order: message, negative label, positive label, a false flag, then title.
        val genericBottomSheet = GenericBottomSheet.newInstance(
            getString(CoreR.string.light_up_pairing_long_message),
            getString(CoreR.string.light_up_detection_failed_negative_label),
            getString(CoreR.string.retrysynchro_btn_firstTime),
            false,
            getString(CoreR.string.light_up_detection_failed_title)
        )

        // Retry re-runs the permission check only when the host is LightUpActivity; under any
        // other host the click does nothing.
        genericBottomSheet.positiveClickListener = object : GenericBottomSheet.OnPositiveClickListener {
            override fun onPositiveClick() {
                val activity: Activity? = this@BaseLightUpScanFragment.activity
                if (activity is LightUpActivity) {
                    activity.checkForPermissions()
                }
            }
        }

        // Cancel tracks the click and then finishes the whole activity, not just the sheet.
        genericBottomSheet.negativeClickListener = object : GenericBottomSheet.OnNegativeClickListener {
            override fun onNegativeClick() {
                trackDeviceNotFoundCancelButtonClick()

                activity?.finish()
            }
        }

        // Shown on the activity's fragment manager; if the activity is already gone, nothing is
        // shown.
        activity?.let {
            genericBottomSheet.show(it.supportFragmentManager, GenericBottomSheet.TAG)
        }
    }

    /**
     * Clears the loader before showing the sheet, so the animation does not keep running behind
     * it.
     */
    override fun showDeviceDetectedBottomSheet(device: LightupDevice, deviceType: LightupDeviceType) {
        clearAnimation()

        activity?.let {
            val bottomSheet = DeviceDetectedBottomSheet()

            // Only the device type goes into the arguments bundle; the device object is assigned
            // to the sheet's field instead.
            bottomSheet.setArguments(Bundle().apply {
                putSerializable("LIGHT_UP_DEVICE_TYPE", deviceType)
            })

            bottomSheet.device = device

            bottomSheet.show(
                it.supportFragmentManager,
                DeviceDetectedBottomSheet.TAG
            )
        }
    }

    /**
     * Loader fade from full opacity down to 0.10 and back, each pass lasting 1000 ms at a linear
     * rate, repeating until a subclass clears it.
     */
    val anim: AlphaAnimation =
        AlphaAnimation(1.0f, 0.10f).apply {
            interpolator = LinearInterpolator()

            repeatCount = Animation.INFINITE

            repeatMode = Animation.REVERSE

            duration = 1000
        }
}
