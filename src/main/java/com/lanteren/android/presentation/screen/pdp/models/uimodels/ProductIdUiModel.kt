/*
 * Wraps a product id string in a parcelable inline value class with companion factories.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable

import kotlin.jvm.JvmInline

import kotlinx.parcelize.Parcelize

@Parcelize
 @JvmInline
value class ProductIdUiModel(val id: String) : Parcelable {
  /**
   * Returns the bare id, so string templates show it without the class wrapper.
   */
  override fun toString(): String = id

  companion object {
    val EMPTY = ProductIdUiModel("")

    fun String.toUiModel(): ProductIdUiModel = ProductIdUiModel(this)

    fun validateId(id: String): ProductIdUiModel = ProductIdUiModel(id)
  }
}
