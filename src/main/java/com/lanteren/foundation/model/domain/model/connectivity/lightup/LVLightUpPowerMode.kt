package com.lanteren.foundation.model.domain.model.connectivity.lightup

/**
 * INFO: Represents the lv light up power mode
 */
enum class LVLightUpPowerMode(val modeIdentifier: Int) {
    /**
     * Identifiers run 0 to 6 in declaration order, matching each ordinal exactly.
     */
    ECO(0),
    STANDARD(1),
    STANDBY(2),
    OFF(3),
    ALWAYS_ON(4),
    WALKING(5),
    DISCREET(6);

    companion object
}
