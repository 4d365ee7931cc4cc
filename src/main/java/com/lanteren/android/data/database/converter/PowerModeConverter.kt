/*
 * Converts POWER_MODE between LVLightUpPowerMode and its int modeIdentifier. Reads look the mode
 * up through EnumConverter.
 */
package com.lanteren.android.data.database.converter

import androidx.room.TypeConverter
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode

/**
 * Stores a power mode as its mode identifier.
 */
class PowerModeConverter {
    /**
     * The identifier read from the column is resolved by EnumConverter.findPowerModeByIdentifier.
     */
    @TypeConverter
    fun toEnumType(identifier: Int): LVLightUpPowerMode = EnumConverter.findPowerModeByIdentifier(identifier)

    @TypeConverter
    fun fromEnumType(powerMode: LVLightUpPowerMode): Int = powerMode.modeIdentifier
}
