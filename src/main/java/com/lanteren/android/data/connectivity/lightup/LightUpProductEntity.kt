package com.lanteren.android.data.connectivity.lightup

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode

/**
 * A paired light-up product, one row of the LightUp table keyed by its device id.
 */
@Entity(tableName = "LightUp")
data class LightUpProductEntity(
    @PrimaryKey @ColumnInfo(name = "DEVICE_ID") val deviceId: String,
    @ColumnInfo(name = "TYPE") val type: LVLightUpDeviceType,
    @ColumnInfo(name = "NAME") val name: String?,
    @ColumnInfo(name = "POWER_MODE") val powerMode: LVLightUpPowerMode,
    @ColumnInfo(name = "PRESET_NAME") val presetName: String?,
    @ColumnInfo(name = "PRESET_IMAGE") val presetImageUrl: String?,
    @ColumnInfo(name = "PRESET_ID") val presetId: String?,
    @ColumnInfo(name = "DEVICE_TO_STRING") val deviceToString: String,
)
