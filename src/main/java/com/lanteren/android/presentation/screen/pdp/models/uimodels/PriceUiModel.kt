/*
 * Pairs a price string with an optional currency-and-amount specification; both travel together
 * when parcelled.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
@ConsistentCopyVisibility
data class PriceUiModel internal constructor(
  val price: String,
  val priceSpecification: PriceSpecificationUiModel?,
) : Parcelable
