/*
 * Routes a tap to one of three fragment actions, picked by the action code fixed at construction.
 * Code 0 asks the user to confirm unpairing through a bottom sheet while LVLightUpHelper reports a
 * connection, and otherwise shows the switched-off dialog. Code 1 refreshes the fragment's
 * animations, and every other code opens the version sheet.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.detail

import android.view.View
import com.lanteren.android.presentation.screen.connectivity.lightup.common.helper.LVLightUpHelper
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Implements the (View) -> Unit function type, so an instance can be passed wherever a lambda
 * click handler is expected; the clicked view itself is never read.
 */
class LightUpDetailClickListener(

    private val fragment: LightUpDetailFragment,

    val action: Int

) : (View) -> Unit {

    override fun invoke(view: View) {

        when (action) {

            // with(fragment) makes getString, requireActivity and showSwitchedOffDialog resolve on
            // the fragment.
            0 -> with(fragment) {

                if (LVLightUpHelper.isConnected) {

                    GenericBottomSheet.newInstance(

                        title = getString(CoreR.string.lightup_unpair_popup_areyousure),

                        message = getString(CoreR.string.p12_lvpass_unpair_popup_areyousure_staypaired),

                        positiveButtonText = getString(CoreR.string.p12_lvpass_unpair_popup_areyousure_yes)

                    ).also { bottomSheet ->

                        bottomSheet.positiveClickListener = UnPairDialogListener(this)

                        // Shown on the activity's fragment manager under GenericBottomSheet.TAG,
                        // not on the fragment's child manager.
                        bottomSheet.show(

                            requireActivity().supportFragmentManager,

                            GenericBottomSheet.TAG
                        )

                    }

                } else {

                    showSwitchedOffDialog()
                }
            }

            1 -> fragment.updateAnimations()

            else -> fragment.showVersionSheet()
        }
    }
}
