package com.lanteren.foundation.model.domain.model.connectivity.lightup

/**
 * INFO: Represents the lv light up device type
 */
enum class LVLightUpDeviceType(val value: Int) {
    /**
     * Values start at 1, not 0; each ordinal plus one gives value.
     */
    KEEPALL(1),
    X408PAIR(2);

    companion object
}
