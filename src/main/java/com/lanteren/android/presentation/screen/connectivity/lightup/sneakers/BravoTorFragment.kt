/*
 * Shows the sneaker pairing scan screen. It registers itself with the view model for as long as
 * its view exists and reports tracking events tagged with the X408PAIR device type. The start
 * button begins a scan through LVLightUpHelper. The close button stops the animation and navigates
 * back. Once permissions are checked, the tutorial bottom sheet is shown.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.sneakers

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentLightUpSneakersScanBinding
import com.lanteren.android.presentation.extensions.setOnClickAction
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.common.helper.LVLightUpHelper
import com.lanteren.android.presentation.screen.connectivity.lightup.models.LVLightUpTrackingUiModel
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BravoTorFragment : Hilt_BravoTorFragment(R.layout.fragment_light_up_sneakers_scan) {

    companion object {
        val TAG: String = BravoTorFragment::class.java.simpleName
    }

    private val binding by viewBinding(FragmentLightUpSneakersScanBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with removeView in onDestroyView, and keyed by the same view lifecycle owner.
        viewModel.addView(viewLifecycleOwner, this)

        with(binding.textPairingTitle) {
            startAnimation(anim)
            contentDescription = getString(CoreR.string.light_up_searching_for_trainers)
        }

        // An empty list starts the scan without any already-paired objects; the animation runs and
        // the button stays disabled until the scan ends.
        binding.buttonStartPairing.setOnClickAction {
            onLightUpPairedObjectListReceived(emptyList())
        }

        binding.imageCloseScreen.setOnClickAction {
            clearAnimation()
            requireActivity().onBackPressed()
        }
    }

    override fun trackPairingScreen() {
        viewModel.trackHit(LVLightUpTrackingUiModel.PairingScreen(LVLightUpDeviceType.X408PAIR))
    }

    override fun trackDeviceNotFound() {
        viewModel.trackHit(LVLightUpTrackingUiModel.PairNoDeviceFoundBottomSheetEvent(LVLightUpDeviceType.X408PAIR))
    }

    override fun trackDeviceNotFoundCancelButtonClick() {
        viewModel.trackHit(LVLightUpTrackingUiModel.PairNoDeviceFoundCancelButtonClickEvent(LVLightUpDeviceType.X408PAIR))
    }

    /**
     * Returns the screen to idle by undoing what onLightUpPairedObjectListReceived sets: the
     * button is enabled again and the pairing animation is stopped.
     */
    override fun clearAnimation() {
        with(binding) {
            buttonStartPairing.isEnabled = true
            imagePairingVisual.clearAnimation()
        }
    }

    /**
     * Every item in the list is passed to the scan as is. The scan starts only when the host is a
     * LightUpActivity. With any other host, the button is still disabled and the animation still
     * runs.
     */
    override fun onLightUpPairedObjectListReceived(list: List<String?>) {
        binding.buttonStartPairing.isEnabled = false
        binding.imagePairingVisual.startAnimation(anim)
        (activity as? LightUpActivity)?.let { lightUpActivity ->
            LVLightUpHelper.startScan(lightUpActivity, list)
        }
        val message = getString(CoreR.string.light_up_pairing_message)
        // Screen reader users get spoken feedback that pairing has started, because the title
        // change alone is not announced.
        binding.buttonStartPairing.announceForAccessibility(message)
    }

    override fun onDestroyView() {
        // Runs before super so that the owner passed to removeView is the same one addView
        // received.
        viewModel.removeView(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun continueFlowAfterCheckingPermissions() {
        activity?.supportFragmentManager?.apply {
            // The androidx extension registers on this fragment's parent fragment manager, bound
            // to this fragment's lifecycle. Each "tutorialFinished" result shows another tutorial
            // sheet.
            this@BravoTorFragment.setFragmentResultListener("tutorialFinished") { _, _ ->
                val bottomSheet = BravoTorBottomSheet()
                bottomSheet.show(this, bottomSheet.tag)
            }
            // The first sheet is shown right away, tagged with BravoTorBottomSheet.TAG.
            BravoTorBottomSheet().show(this, BravoTorBottomSheet.TAG)
        }
    }
}
