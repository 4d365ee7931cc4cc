package com.lanteren.android.presentation.screen.connectivity.meltalin.details

import android.os.Bundle

/** Arguments of the speaker equalizer screen: the id of the speaker it controls. */
data class MeltaLinEqualizerFragmentArgs(val deviceId: String?) {
    companion object {
        fun getFromBundle(bundle: Bundle) = MeltaLinEqualizerFragmentArgs(bundle.getString("deviceId"))
    }
}
