/*
 * Sealed Parcelable base for product media, so a when over its subtypes can be exhaustive.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable

sealed class ProductMediaUiModel : Parcelable
