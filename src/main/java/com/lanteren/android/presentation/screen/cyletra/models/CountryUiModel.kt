/*
 * Parcelable country record; @Parcelize generates the Parcel code, and only callingCode may be
 * null.
 */
package com.lanteren.android.presentation.screen.cyletra.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountryUiModel(
    val regionCodeIso31661Alpha2: String,
    val name: String,
    val callingCode: String?
): Parcelable
