package com.lanteren.android.presentation.screen.connectivity.meltalin.common

import androidx.fragment.app.DialogFragment
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.DialogUpdateMeltaLinBinding
import com.lanteren.android.presentation.extensions.viewBinding
import com.zentalia.ota2.model.OTAStatus
import dagger.hilt.android.AndroidEntryPoint

/**
 * Blocking loader shown while a trunk speaker's firmware updates; the update listener feeds it the
 * OTA progress.
 */
@AndroidEntryPoint
class TrunkUpdateLoadingDialogFragment : DialogFragment(R.layout.dialog_update_melta_lin) {

    private val binding by viewBinding(DialogUpdateMeltaLinBinding::bind)

    companion object {
        val TAG: String = TrunkUpdateLoadingDialogFragment::class.java.simpleName
    }

    init {
        isCancelable = false
    }

    fun setProgressUpdate(status: OTAStatus) {
        binding.messageText.text = "${status.progress}%"
    }
}
