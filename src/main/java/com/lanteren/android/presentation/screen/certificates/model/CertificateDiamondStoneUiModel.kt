/*
 * Pairs a diamond stone identifier with a detail identifier, parcelable so it can go into a
 * Bundle.
 */
package com.lanteren.android.presentation.screen.certificates.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CertificateDiamondStoneUiModel(
    val identifier: String,
    val detailIdentifier: String,
) : Parcelable
