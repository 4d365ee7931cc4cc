/*
 * Holds the string resources for a disclaimer text and for the title and content of its pop-in, as
 * a Parcelable value.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel

import kotlinx.parcelize.Parcelize

@Parcelize
@ConsistentCopyVisibility
data class ProductDisclaimerUiModel internal constructor(
  val disclaimerStringResource: StringResourceUiModel,
  val popInTitle: StringResourceUiModel,
  val popInContent: StringResourceUiModel,
) : Parcelable {
  /**
   * The empty companion gives ProductDisclaimerUiModel.Companion as a receiver that extension
   * functions can target.
   */
  companion object
}
