/*
 * Confirms switching power off: it hands LVLightUpPowerMode.OFF, with a null second argument, to
 * the power-management sheet's callback and then dismisses that sheet.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.detail

import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode

internal class ModeOffClickListener(private val sheet: PowerManagementBottomSheet) : GenericBottomSheet.OnPositiveClickListener {

    override fun onPositiveClick() {

        LVLightUpPowerMode.OFF.let {

            sheet.onPowerModeClick(it, null)

            sheet.dismiss()
        }
    }
}
