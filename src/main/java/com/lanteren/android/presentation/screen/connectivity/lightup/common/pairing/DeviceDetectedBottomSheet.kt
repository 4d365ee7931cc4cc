/*
 * Shows a bottom sheet for a detected light-up device and lets the user confirm or cancel pairing.
 * The caller sets `device` before the fragment is created. onCreate sends a result-screen tracking
 * hit. onViewCreated picks the image and title from the device type. Confirming builds a
 * LightUpProduct from the device plus the animation and power mode held by LVLightUpHelper, then
 * asks the view model to save it. The sheet closes when the view model reports either success or
 * error.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.pairing

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.telberia.device.devicemanagement.LightupDevice
import com.telberia.device.enums.DeviceMode
import com.telberia.device.enums.LightupDeviceType
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentLightUpScanBottomSheetBinding
import com.lanteren.android.presentation.extensions.onClick
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.screen.connectivity.lightup.common.helper.LVLightUpHelper
import com.lanteren.android.presentation.screen.connectivity.lightup.common.manager.toLVLightUpDeviceType
import com.lanteren.android.presentation.screen.connectivity.lightup.models.LVLightUpTrackingUiModel
import com.lanteren.foundation.model.domain.model.connectivity.LightUpProduct
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeviceDetectedBottomSheet : Hilt_DeviceDetectedBottomSheet(
    R.layout.fragment_light_up_scan_bottom_sheet
) {
    /**
     * Must be assigned before onCreate, because `type` reads it once; if it is null, no title,
     * image, tracking or save happens.
     */
    var device: LightupDevice? = null

    private val binding by viewBinding { view -> FragmentLightUpScanBottomSheetBinding.bind(view) }

    /**
     * Evaluated on first access in onCreate and cached, so reassigning `device` afterwards does
     * not change the title, image or first hit.
     */
    private val type by lazy { device?.type }

    private val viewModel by viewModels<DeviceDetectedViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hit is only posted when the type maps to a tracking device type.
        type?.let(::toLVLightUpDeviceType)?.let { deviceType ->
            viewModel.postHit(
                hit = LVLightUpTrackingUiModel.ResultScreen(productType = deviceType)
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Success and failure both just close the sheet; no error is shown here.
        viewModel.productSavedSuccess.observe(viewLifecycleOwner) {
            dismiss()
        }
        viewModel.productSavedError.observe(viewLifecycleOwner) {
            dismiss()
        }
        binding.textLightUpConfirmation.text = getString(CoreR.string.aura_scan_result_ask_confirm)
        type?.let { type ->
            binding.imageLightUpConfirmation.setImageResource(
                when (type) {
                    // Only X408PAIR gets the sneakers image; KEEPALL and every other type get the
                    // keep-all image.
                    LightupDeviceType.X408PAIR -> R.drawable.image_sneakers_detected
                    else -> R.drawable.image_light_up_keep_all_detected
                }
            )
            // Types other than KEEPALL and X408PAIR get a null title and content description.
            val title = when (type) {
                LightupDeviceType.KEEPALL -> getString(CoreR.string.light_up_new_keepall_detected)
                LightupDeviceType.X408PAIR -> getString(CoreR.string.light_up_new_trainers_detected)
                else -> null
            }
            binding.textDeviceFoundTitle.text = title
            binding.textDeviceFoundTitle.contentDescription = title
        }

        binding.buttonConfirmPairing.onClick {
            device?.let { device ->
                val animation = LVLightUpHelper.currentAnimation
                // Reads `device.type` again rather than the cached `type`, and saves nothing if it
                // has no tracking mapping.
                device.type?.let(::toLVLightUpDeviceType)?.let { deviceType ->
                    viewModel.postHit(hit = LVLightUpTrackingUiModel.ConfirmPairingButtonClickEvent(deviceType))
                    val product = LightUpProduct(
                        deviceId = device.uniqueId.toString(),
                        type = deviceType,
                        name = device.name,
                        // Unknown, merchandising and missing modes are stored as eco
                        powerMode = when (LVLightUpHelper.powerMode) {
                            DeviceMode.STANDARD -> LVLightUpPowerMode.STANDARD
                            DeviceMode.ECO, DeviceMode.UNKNOWN, null, DeviceMode.MERCH -> LVLightUpPowerMode.ECO
                            DeviceMode.ALWAYS_ON -> LVLightUpPowerMode.ALWAYS_ON
                            DeviceMode.WALKING -> LVLightUpPowerMode.WALKING
                            DeviceMode.DISCREET -> LVLightUpPowerMode.DISCREET
                        },
                        deviceToString = device.toString(),
                        presetName = animation?.name,
                        presetImageUrl = animation?.imageUrl,
                        presetId = animation?.id
                    )
                    // The sheet stays open until productSavedSuccess or productSavedError fires.
                    viewModel.insertLightUpProduct(lightUpProduct = product)
                }
            }
        }

        binding.buttonCancelPairing.onClick {
            device?.type
                ?.let(::toLVLightUpDeviceType)
                ?.let { deviceType ->
                    viewModel.postHit(hit = LVLightUpTrackingUiModel.CancelPairingWhenDeviceFoundButtonClickEvent(deviceType))
                }
            // Dismisses even when no tracking hit could be posted.
            dismiss()
        }
    }

    companion object {
        /**
         * Holds the class's simple name as a string constant.
         */
        val TAG: String = DeviceDetectedBottomSheet::class.java.simpleName
    }
}
