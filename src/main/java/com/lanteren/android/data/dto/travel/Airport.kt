package com.lanteren.android.data.dto.travel

import com.lanteren.android.core.platform.serialization.NoSecondsDateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class Airport(
    @Serializable(with = NoSecondsDateSerializer::class)
    val dateTime: Date? = null,
    val code: String? = null,
    val city: String? = null,
    val terminal: String? = null,
    val gate: String? = null
)
