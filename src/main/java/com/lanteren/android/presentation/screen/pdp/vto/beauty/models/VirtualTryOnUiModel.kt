/*
 * Wraps the beauty product type as a Parcelable, so it can travel inside a Bundle.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VirtualTryOnUiModel(val type: BeautyProductTypeUiModel) : Parcelable
