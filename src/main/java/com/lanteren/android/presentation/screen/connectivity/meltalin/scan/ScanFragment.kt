/*
 * Shows the scan screen and decides what happens next. The main button starts the activity's
 * permission check, and the image closes the activity without a result. When
 * continueFlowAfterCheckingPermissions runs, it opens ScanMainBottomSheet with this fragment as
 * the sheet's listener. finishWithResult ends the flow with success.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.View
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentMeltaLinScanBinding
import com.lanteren.android.presentation.extensions.setSafeClickListener
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.connectivity.meltalin.common.MeltaLinFragmentInterface
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanMainBottomSheet
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ScanFragment : Hilt_ScanFragment(R.layout.fragment_trunk_speaker_scan), MeltaLinFragmentInterface, ScanMainBottomSheet.Listener {

    private val binding by viewBinding(FragmentMeltaLinScanBinding::bind)


    companion object {
        val TAG: String = ScanFragment::class.java.simpleName
    }

    override fun continueFlowAfterCheckingPermissions() {
        // If the fragment is detached, activity is null and no bottom sheet is shown.
        activity?.supportFragmentManager?.let {
            val bottomSheet = ScanMainBottomSheet.newInstance(this@ScanFragment)
            bottomSheet.show(it, ScanMainBottomSheet.TAG)
        }

    }

    internal fun finishWithResult() {
        // The result has to be set before finish(), so that the launching screen receives
        // RESULT_OK.
        activity?.setResult(RESULT_OK)
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SystemBarsHandling(this@ScanFragment, SystemBarsHandling.SystemBarsConfig())
        // Type 0 calls the activity's permission check. Type 1 goes to the listener's else branch
        // and finishes the activity.
        binding.button.setSafeClickListener (
            clickListener = ScanClickListener(this, 0)
        )
        binding.image.setSafeClickListener(
            clickListener = ScanClickListener(this, 1)
        )

    }


}
