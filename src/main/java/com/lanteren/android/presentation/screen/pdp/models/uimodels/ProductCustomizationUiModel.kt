/*
 * Groups the customization options a product may offer as a Parcelable value; a null field means
 * that option is absent.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * hotStamping and perfumeEngraving share one type, so only the field tells them apart.
 */
@Parcelize
@ConsistentCopyVisibility
data class ProductCustomizationUiModel internal constructor(
  val threeKit: ThreeKitCustomizationUiModel?,
  val webOnly: WebOnlyProductCustomizationUiModel?,
  val diamond: CustomizationDiamondUiModel?,
  val hotStamping: GenericCustomizationUiModel?,
  val perfumeEngraving: GenericCustomizationUiModel?,
) : Parcelable
