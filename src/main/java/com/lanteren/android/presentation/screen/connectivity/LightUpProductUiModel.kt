/*
 * Parcelable UI model for one light-up device. @Parcelize generates the parcel code, so it can
 * travel in Intents or Bundles. The three preset fields default to null when no preset is given.
 */
package com.lanteren.android.presentation.screen.connectivity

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
    val presetId: String? = null
) : ConnectedObjectUiModel(), Parcelable
