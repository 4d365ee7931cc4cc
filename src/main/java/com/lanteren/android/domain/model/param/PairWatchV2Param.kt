/*
 * Three-string value object that implements java.io.Serializable, so Java serialization can write
 * and read it.
 */
package com.lanteren.android.domain.model.param

import java.io.Serializable

data class PairWatchV2Param(
    val serialNumber: String,
    val iotKey: String,
    val watchPublicKey: String
) : Serializable
