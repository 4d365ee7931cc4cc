/*
 * Dialog fragment that shows the alert layout, whose views it reaches through
 * LVAlertViewBindingFactory. The negative and close buttons dismiss it. The positive button dials
 * whatever text it shows. When the host passes the IS_FISH_ACTIVITY_WHEN_CLOSE argument as true,
 * destroying the dialog also finishes the host activity.
 */
package com.lanteren.android.presentation.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.AlertViewBinding
import com.lanteren.android.presentation.extensions.handleButton
import com.lanteren.android.presentation.extensions.handleButtons
import com.lanteren.android.presentation.extensions.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LVAlertView : Hilt_LVAlertView(R.layout.alert_view) {

    /**
     * Binding is created on first access from the fragment's view, so it is only read from
     * onViewCreated onward.
     */
    private val binding: AlertViewBinding by viewBinding(LVAlertViewBindingFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LV_Widget_Styled_EmptyCart)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.negativeButton.handleButton {
            dismiss()
        }

        binding.closeButton.handleButton {
            dismiss()
        }

        // handleButtons gets a not-blank check on the button's label as well as the action. The
        // action dials that label, so a label of 0123 opens the dialer with tel:0123.
        binding.positiveButton.handleButtons({ binding.positiveButton.text.isNotBlank() }) {
            val tvPhone = binding.positiveButton.text
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tvPhone")))
        }
    }

    override fun onDestroy() {
        // A missing argument bundle or key reads as false, so the host activity is left running.
        if (arguments?.getBoolean("IS_FISH_ACTIVITY_WHEN_CLOSE") == true) {
            activity?.finish()
        }

        super.onDestroy()
    }

    companion object
}
