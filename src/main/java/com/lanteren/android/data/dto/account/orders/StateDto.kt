/*
 * Decodes the JSON strings "past", "current" and "future" into matching enum constants through
 * SerialName.
 */
package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StateDto {
    @SerialName("past")
    PAST,
    @SerialName("current")
    CURRENT,
    @SerialName("future")
    FUTURE
}
