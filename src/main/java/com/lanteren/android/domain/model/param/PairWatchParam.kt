/*
 * Holds a device id and an iot string; equality compares both fields.
 */
package com.lanteren.android.domain.model.param

data class PairWatchParam(
    val deviceId: String,
    val iot: String
)
