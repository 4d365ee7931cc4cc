/*
 * Parcelable holder for the serial number, IoT key and public key of a watch being paired.
 */
package com.lanteren.android.presentation.screen.connectivity.watch

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PairWatchV2Ui(
    val serialNumber: String,
    val iotKey: String,
    val watchPublicKey: String
) : Parcelable
