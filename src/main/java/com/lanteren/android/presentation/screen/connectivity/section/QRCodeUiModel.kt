/*
 * Parcelable copy of a scanned QR code's type and content, returned as an activity result.
 */
package com.lanteren.android.presentation.screen.connectivity.section

import android.os.Parcelable
import com.lanteren.foundation.model.domain.model.connectivity.QRCode
import kotlinx.parcelize.Parcelize

@Parcelize
data class QRCodeUiModel(
    val type: QRCode.Type,
    val code: String
) : Parcelable
