/*
 * Drives the KeepAll pairing scan screen by overriding hooks of BaseLightUpScanFragment. Tapping
 * the start button asks the hosting LightUpActivity to check permissions.
 * continueFlowAfterCheckingPermissions then asks the shared viewModel for already paired objects,
 * and onLightUpPairedObjectListReceived starts the scan with that list. While it runs, the button
 * is disabled and the pairing visual animates. clearAnimation reverses both, and the tracking
 * overrides report screen and no-device events tagged with the KEEPALL device type.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.keepall

import android.os.Bundle
import android.view.View

import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentLightUpKeepAllScanBinding
import com.lanteren.android.presentation.extensions.applyAccessibilityHeading
import com.lanteren.android.presentation.extensions.setOnSafeClickListener
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.common.helper.LVLightUpHelper
import com.lanteren.android.presentation.screen.connectivity.lightup.models.LVLightUpTrackingUiModel
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.resources.phrase.CoreR

import com.lanteren.android.presentation.screen.connectivity.lightup.common.scan.BaseLightUpScanFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The Fragment containing the pairing visual and the pairing button
 * related logic. From this screen the KeepAll devices scan is started.
 */
@AndroidEntryPoint
class KeepAllScanFragment : BaseLightUpScanFragment(R.layout.fragment_light_up_keep_all_scan) {

    /**
     * Binds to the view inflated from the layout passed to the base class constructor.
     */
    private val binding by viewBinding(FragmentLightUpKeepAllScanBinding::bind)

    override fun clearAnimation() {
        // Re-enables the button that onLightUpPairedObjectListReceived disabled, so the user can
        // start another scan.
        binding.buttonStartPairing.isEnabled = true
        binding.imagePairingVisual.clearAnimation()
    }

    override fun continueFlowAfterCheckingPermissions() {
        // Paired objects are fetched before scanning because LVLightUpHelper.startScan takes them
        // as pairedObjectList.
        viewModel.getPairedObjects()
    }

    override fun onLightUpPairedObjectListReceived(
        list: List<String?>
    ) {
        // Disabling the button stops a second scan from being started while this one runs; anim
        // comes from the base class.
        binding.buttonStartPairing.isEnabled = false
        binding.imagePairingVisual.startAnimation(anim)
        (activity as? LightUpActivity)?.let {
            LVLightUpHelper.startScan(activity = it, pairedObjectList = list)
        }
        getString(CoreR.string.light_up_pairing_message).run {
            // Speaks the pairing message for screen reader users, since the animation alone gives
            // them no feedback.
            binding.buttonStartPairing.announceForAccessibility(this)
        }
    }

    /**
     * Called when View and Fragment are created.
     *
     * @param savedInstanceState the Bundle variable holding the saved instance state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textPairingTitle.applyAccessibilityHeading()
        // Screen readers read this searching text instead of the visible title text.
        binding.textPairingTitle.contentDescription = getString(CoreR.string.light_up_searching_for_keepall)
        // The permission check is handed to the activity; the flow resumes in
        // continueFlowAfterCheckingPermissions.
        binding.buttonStartPairing.setOnSafeClickListener { (activity as? LightUpActivity)?.checkForPermissions() }
        binding.imageCloseScreen.setOnSafeClickListener { (activity as? LightUpActivity)?.finish() }
    }

    override fun trackPairingScreen() {
        viewModel.trackHit(LVLightUpTrackingUiModel.PairingScreen(productType = LVLightUpDeviceType.KEEPALL))
    }

    override fun trackDeviceNotFound() {
        viewModel.trackHit(LVLightUpTrackingUiModel.PairNoDeviceFoundBottomSheetEvent(LVLightUpDeviceType.KEEPALL))
    }

    override fun trackDeviceNotFoundCancelButtonClick() {
        viewModel.trackHit(LVLightUpTrackingUiModel.PairNoDeviceFoundCancelButtonClickEvent(LVLightUpDeviceType.KEEPALL))
    }

    companion object {
        /**
         * Evaluates to "KeepAllScanFragment", usable as a fragment tag.
         */
        val TAG: String = KeepAllScanFragment::class.java.simpleName
    }
}
