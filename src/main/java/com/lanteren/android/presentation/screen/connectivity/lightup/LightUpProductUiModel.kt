/*
 * Parcelable UI snapshot of a light-up product, handed to detail screens through fragment
 * arguments; the preset fields stay null unless a preset is supplied.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup

import android.os.Parcelable
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode
import kotlinx.parcelize.Parcelize

@Parcelize
data class LightUpProductUiModel(
    val deviceId: String,
    val type: LVLightUpDeviceType,
    val name: String?,
    val powerMode: LVLightUpPowerMode,
    val deviceToString: String,
    val presetName: String? = null,
    val presetImageUrl: String? = null,
    val presetId: String? = null,
) : Parcelable
