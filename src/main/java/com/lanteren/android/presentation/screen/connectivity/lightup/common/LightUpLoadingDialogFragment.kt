/*
 * Full-screen loader shown during device updates. The title travels in the arguments bundle from
 * newInstance and is shown in onViewCreated. showProgress reveals and fills the message line, so
 * it writes to the view and needs the view to exist first.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common

import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.View
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.DialogLightUpBinding
import com.lanteren.android.presentation.extensions.show
import com.lanteren.android.presentation.extensions.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LightUpLoadingDialogFragment : BaseDialogFragment(R.layout.dialog_light_up) {

    private val binding by viewBinding(DialogLightUpBinding::bind)

    companion object {
        val TAG: String = LightUpLoadingDialogFragment::class.java.simpleName

        fun newInstance(title: String) =
            LightUpLoadingDialogFragment().apply { arguments = bundleOf("TITLE" to title) }
    }

    init {

        // Set in init so back presses and outside taps cannot dismiss the loader while an update
        // runs.
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenLoader)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = arguments?.getString("TITLE")
    }

    fun showProgress(progress: String) {
        binding.messageText.show()
        binding.messageText.text = progress
    }
}
