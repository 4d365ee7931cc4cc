/*
 * Reports true only if threeKit, hotStamping or perfumeEngraving is set; webOnly and diamond are
 * not counted.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

internal fun ProductCustomizationUiModel.hasAnyCustomization() =
  null != threeKit || null != hotStamping || null != perfumeEngraving
