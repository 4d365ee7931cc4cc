package com.lanteren.android.presentation.screen.connectivity.lightup.common.detail

import android.content.Context
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode
import com.lanteren.foundation.resources.phrase.CoreR

fun powerModeLabel(mode: LVLightUpPowerMode, context: Context): String {
    // The when is exhaustive with no else branch, so a new power mode will not compile until it is
    // given a label here.
    return when (mode) {
        // ECO is shown with the "low" label and STANDARD with the "normal" label.
        LVLightUpPowerMode.ECO -> context.getString(CoreR.string.power_mode_low)
        LVLightUpPowerMode.STANDARD -> context.getString(CoreR.string.power_mode_normal)
        LVLightUpPowerMode.STANDBY -> context.getString(CoreR.string.power_mode_standby)
        LVLightUpPowerMode.OFF -> context.getString(CoreR.string.power_mode_off)
        LVLightUpPowerMode.ALWAYS_ON -> context.getString(CoreR.string.power_mode_always_on)
        LVLightUpPowerMode.WALKING -> context.getString(CoreR.string.power_mode_walking)
        LVLightUpPowerMode.DISCREET -> context.getString(CoreR.string.power_mode_discreet)
    }
}
