/*
 * Holds a size as a Double value with an optional unit string.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SizeUiModel(
    val value: Double,
    val unit: String?
): Parcelable
