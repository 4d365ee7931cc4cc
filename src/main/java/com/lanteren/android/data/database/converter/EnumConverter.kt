/*
 * Resolves a light-up power mode from its stored integer identifier, through one shared stateless
 * object.
 */
package com.lanteren.android.data.database.converter

import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode

/**
 * Enum converter, object can be shared.
 */
object EnumConverter {
    /**
     * Returns the first matching mode in declaration order, and throws NoSuchElementException when
     * none matches.
     */
    fun findPowerModeByIdentifier(identifier: Int) =
        LVLightUpPowerMode.values().first { it.modeIdentifier == identifier }
}
