/*
 * Three certificate states, parcelable so they travel inside the parcelable certificate models.
 */
package com.lanteren.android.presentation.screen.certificates.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class CertificateStatusUiModel : Parcelable {
    LOCKED,
    UNLOCKED,
    PENDING
}
