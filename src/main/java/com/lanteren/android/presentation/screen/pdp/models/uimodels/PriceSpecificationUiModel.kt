/*
 * Pairs a currency code string with a numeric Double price as a Parcelable value.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
@ConsistentCopyVisibility
data class PriceSpecificationUiModel internal constructor(
  val priceCurrency: String,
  val price: Double,
) : Parcelable
